package com.GalmeDor.BlurImage.ui.interfaces;

/**
 * A tap on an item of the filter list: its position, or -1 for none.
 */
public interface OnFilter {
    void onItemFilterClick(int position);
}
