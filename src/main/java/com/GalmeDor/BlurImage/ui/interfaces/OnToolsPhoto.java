package com.GalmeDor.BlurImage.ui.interfaces;

/**
 * The frame panel: a border button (ManagerToolsPhoto codes) or the border size.
 */
public interface OnToolsPhoto {
    void OnBorderClick(int state);

    void OnSeekBarChange(int progress);
}
