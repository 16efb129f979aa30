package com.GalmeDor.BlurImage.ui.interfaces;

/**
 * The centre area was hidden by its own toggle.
 */
public interface OnManagerViewCenter {
    void onHideViewCenter();
}
