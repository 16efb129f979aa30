/*
 * Callbacks for the bar buttons: the panel buttons pass the layout that was tapped, while onMore,
 * onChangePhoto and onBack pass nothing.
 */
package com.GalmeDor.BlurImage.ui.interfaces;

import android.widget.RelativeLayout;

/**
 * The buttons of the top and bottom bars.
 */
public interface OnLayoutBottom {
    void onFrame(RelativeLayout view);

    void onSticker(RelativeLayout view);

    void onText(RelativeLayout view);

    void onFilter(RelativeLayout view);

    void onSave(RelativeLayout view);

    void onShare(RelativeLayout view);

    void onMore();

    void onChangePhoto();

    void onBack();
}
