package com.GalmeDor.BlurImage.ui.interfaces;

import android.graphics.Bitmap;

/**
 * Receives the bitmap made by a dialog, such as the typed text; null when there is none.
 */
public interface IBitmap {
    void onCompleted(Bitmap mBitmap);
}
