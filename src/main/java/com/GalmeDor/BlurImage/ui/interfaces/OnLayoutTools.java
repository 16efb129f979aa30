package com.GalmeDor.BlurImage.ui.interfaces;

/**
 * The tools bar of a selected item. type is the button's MotionEvent action: a press repeats
 * the change until it is released. onShowHide tells the bar's new visibility.
 */
public interface OnLayoutTools {
    void onFlipV();

    void onFlipH();

    void onZoomIn(int type);

    void onZoomOut(int type);

    void onRotateL(int type);

    void onRotateR(int type);

    void onShowHide(int state);
}
