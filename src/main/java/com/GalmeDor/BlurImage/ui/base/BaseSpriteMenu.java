package com.GalmeDor.BlurImage.ui.base;

import com.GalmeDor.BlurImage.ui.interfaces.IButtonSprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A menu button drawn as a sprite. As a scene touch area it reports down, up, move, move-out (a
 * move that leaves its bounds while pressed) and click (a down then an up on it) to its
 * IButtonSprite.
 */
public class BaseSpriteMenu extends Sprite {
    private IButtonSprite mIButtonSprite;
    private boolean isPressed;

    public BaseSpriteMenu(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
                          VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }

    public void setmIButtonSprite(IButtonSprite mIButtonSprite) {
        this.mIButtonSprite = mIButtonSprite;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean isInside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX < getWidth()
                && pTouchAreaLocalY >= 0 && pTouchAreaLocalY < getHeight();
        if (pSceneTouchEvent.isActionDown()) {
            isPressed = true;
            mIButtonSprite.onDown(this);
        } else if (pSceneTouchEvent.isActionMove()) {
            if (isInside) {
                mIButtonSprite.onMove(this);
            } else if (isPressed) {
                isPressed = false;
                mIButtonSprite.onMoveOut(this);
            }
        } else if (pSceneTouchEvent.isActionUp()) {
            mIButtonSprite.onUp(this);
            if (isPressed && isInside) {
                mIButtonSprite.onClick(this);
            }
            isPressed = false;
        }
        return true;
    }
}
