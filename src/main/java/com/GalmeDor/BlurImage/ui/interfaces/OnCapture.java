package com.GalmeDor.BlurImage.ui.interfaces;

/**
 * Result of a capture of the photo area: the path of the PNG written, or a failure.
 */
public interface OnCapture {
    void onSuccess(String pathFile);

    void onFail();
}
