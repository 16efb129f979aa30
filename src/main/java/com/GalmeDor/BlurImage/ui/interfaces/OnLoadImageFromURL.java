package com.GalmeDor.BlurImage.ui.interfaces;

import android.graphics.Bitmap;

/**
 * Result of loading an image from a URL.
 */
public interface OnLoadImageFromURL {
    void onCompleted(Bitmap mBitmap);

    void onFail();
}
