package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a rectangle of a texture.
 */
public interface ITextureRegion {
    BitmapTextureAtlas getTexture();

    float getTextureX();

    float getTextureY();

    float getWidth();

    float getHeight();
}
