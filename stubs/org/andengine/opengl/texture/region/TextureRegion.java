package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a rectangle of a texture.
 */
public class TextureRegion implements ITextureRegion {
    private final BitmapTextureAtlas mTexture;
    /**
     * This stub has no scale or rotation, whereas AndEngine's width and height reflect both.
     */
    private final float mX, mY, mWidth, mHeight;

    public TextureRegion(BitmapTextureAtlas texture, float x, float y, float width, float height) {
        mTexture = texture;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public BitmapTextureAtlas getTexture() {
        return mTexture;
    }

    @Override
    public float getTextureX() {
        return mX;
    }

    @Override
    public float getTextureY() {
        return mY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }
}
