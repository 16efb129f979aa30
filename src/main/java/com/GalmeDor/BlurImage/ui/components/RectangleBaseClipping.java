package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * A transparent layer of the photo area whose children are clipped to its bounds.
 */
public class RectangleBaseClipping extends Rectangle {

    public RectangleBaseClipping(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbom) {
        super(pX, pY, pWidth, pHeight, vbom);
        setColor(Color.TRANSPARENT);
    }

    /** Fits this layer to the photo sprite, so what it holds stays on the photo. */
    public void fitTo(Sprite photo) {
        setPosition(photo.getX(), photo.getY());
        setSize(photo.getWidth(), photo.getHeight());
    }

    /** A texture region showing the whole bitmap. */
    static ITextureRegion newTextureRegion(Bitmap bitmap) {
        return new TextureRegion(new BitmapTextureAtlas(bitmap), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onManagedDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, 0, mWidth, mHeight);
        super.onManagedDraw(canvas);
        canvas.restore();
    }

    /**
     * A frame of four bars drawn inside the bounds given to setBounds.
     */
    static class Border extends Entity {
        final Rectangle[] sides = new Rectangle[4];

        Border(VertexBufferObjectManager vbom) {
            for (int i = 0; i < sides.length; i++) {
                sides[i] = new Rectangle(0, 0, 0, 0, vbom);
                attachChild(sides[i]);
            }
        }

        void setBounds(float x, float y, float width, float height, float thickness) {
            sides[0].setPosition(x, y);
            sides[0].setSize(width, thickness);
            sides[1].setPosition(x, y + height - thickness);
            sides[1].setSize(width, thickness);
            sides[2].setPosition(x, y);
            sides[2].setSize(thickness, height);
            sides[3].setPosition(x + width - thickness, y);
            sides[3].setSize(thickness, height);
        }

        @Override
        public void setColor(float red, float green, float blue) {
            for (Rectangle side : sides) {
                side.setColor(red, green, blue);
            }
        }
    }
}
