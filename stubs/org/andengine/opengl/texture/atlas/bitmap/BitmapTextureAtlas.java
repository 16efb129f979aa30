package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a texture, here the Android Bitmap that
 * its regions are drawn from.
 */
public class BitmapTextureAtlas {
    private final Bitmap mBitmap;

    public BitmapTextureAtlas(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
