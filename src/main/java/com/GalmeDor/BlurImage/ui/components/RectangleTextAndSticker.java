/*
 * Holds stickers and texts as Item sprites over the photo, and registers each one as a scene touch
 * area when it is added. One Border and one delete button are shared by all items. select moves
 * them onto the touched item and reports it to onSetSpriteForTools, and
 * hideRectangBorderAndButtonDeleted takes them off again. onLoadResource must run before onAttach,
 * which builds the button from mDeleteRegion. onAttach and setOnSetSpriteForTools must both come
 * before any touch, since select uses mBorder, btnDelete and the listener.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Bitmap;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnSetSpriteForTools;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The layer of stickers and texts over the photo. A touch on an item selects it (border and
 * delete button) and hands it to the tools; dragging moves it; the delete button removes it.
 */
public class RectangleTextAndSticker extends RectangleBaseClipping {
    /**
     * Thickness passed to Border.setBounds for the selection outline.
     */
    private static final float BORDER_SIZE = 2;
    MainActivity mainActivity;
    VertexBufferObjectManager vbom;
    OnSetSpriteForTools onSetSpriteForTools;
    ITextureRegion mDeleteRegion;
    Border mBorder;
    Sprite btnDelete;
    /**
     * The item carrying the border and delete button, or null when nothing is selected.
     */
    Item mSelected;

    public RectangleTextAndSticker(MainActivity mainActivity, float pX, float pY, float pWidth, float pHeight,
                                   VertexBufferObjectManager vbom) {
        super(pX, pY, pWidth, pHeight, vbom);
        this.mainActivity = mainActivity;
        this.vbom = vbom;
    }

    public void setOnSetSpriteForTools(OnSetSpriteForTools onSetSpriteForTools) {
        this.onSetSpriteForTools = onSetSpriteForTools;
    }

    public void onLoadResource() {
        mDeleteRegion = mainActivity.loadTextureRegion("tools/", "btnDelete.png", 48, 48,
                new ArrayList<BitmapTextureAtlas>());
    }

    /** Makes the selection border and the delete button. */
    public void onAttach() {
        mBorder = new Border(vbom);
        mBorder.setColor(1, 1, 1);
        btnDelete = new Sprite(0, 0, mDeleteRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
                if (touchEvent.isActionUp() && mSelected != null) {
                    // Hiding comes first, so the border and button leave the item before the item
                    // is unregistered and detached from this layer.
                    Item item = mSelected;
                    hideRectangBorderAndButtonDeleted();
                    mainActivity.mainScene.unregisterTouchArea(item);
                    RectangleTextAndSticker.this.detachChild(item);
                    mSelected = null;
                    onSetSpriteForTools.onDeleteSprite();
                }
                // Every touch on the button is consumed, not only the release that deletes.
                return true;
            }
        };
    }

    /** Adds the bitmap at the centre, at most half this layer's width wide. */
    public void addItem(Bitmap bitmap, int type) {
        // Width is capped at half the layer, and height keeps the bitmap's aspect. Example: a
        // 400x200 bitmap in a 320-wide layer becomes 160x80, while a smaller bitmap keeps its own
        // size.
        float width = Math.min(bitmap.getWidth(), getWidth() / 2);
        float height = width * bitmap.getHeight() / bitmap.getWidth();
        Item item = new Item((getWidth() - width) / 2, (getHeight() - height) / 2, width, height,
                newTextureRegion(bitmap), type);
        attachChild(item);
        // Without registration the scene would not pass touches to the item.
        mainActivity.mainScene.registerTouchArea(item);
    }

    void select(Item item) {
        // The single border and button must come off the previously selected item before they are
        // attached here.
        hideRectangBorderAndButtonDeleted();
        mSelected = item;
        // Bounds are in the item's own coordinates because the border is attached as the item's
        // child.
        mBorder.setBounds(0, 0, item.getWidth(), item.getHeight(), BORDER_SIZE);
        item.attachChild(mBorder);
        // Places the button at the item's top-right corner.
        btnDelete.setPosition(item.getWidth() - btnDelete.getWidth(), 0);
        item.attachChild(btnDelete);
        mainActivity.mainScene.registerTouchArea(btnDelete);
        onSetSpriteForTools.onSetSpriteForTools(item, item.type);
    }

    public void hideRectangBorderAndButtonDeleted() {
        mBorder.detachSelf();
        btnDelete.detachSelf();
        mainActivity.mainScene.unregisterTouchArea(btnDelete);
    }

    public void resizeRectangleContent(Sprite photo) {
        fitTo(photo);
    }

    class Item extends Sprite {
        final int type;
        /**
         * Scene coordinates of the previous touch, used as the origin of the next drag step.
         */
        float lastX, lastY;

        Item(float pX, float pY, float pWidth, float pHeight, ITextureRegion region, int type) {
            super(pX, pY, pWidth, pHeight, region, vbom);
            this.type = type;
        }

        @Override
        public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
            if (touchEvent.isActionDown()) {
                select(this);
            } else if (touchEvent.isActionMove()) {
                // Moves by the change since the last event. Example: last at (100, 100) and now at
                // (110, 95) moves the item 10 right and 5 up.
                setPosition(getX() + touchEvent.getX() - lastX, getY() + touchEvent.getY() - lastY);
            }
            // Updated on every event, the down included, so the first move measures from the press
            // point.
            lastX = touchEvent.getX();
            lastY = touchEvent.getY();
            return true;
        }
    }
}
