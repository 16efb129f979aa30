/*
 * Wires the filter panel: findID fills a row with one thumbnail button per filter asset plus a
 * none button. Each click reports a filter index through OnFilter, with -1 for none. The seek bar
 * drives the alpha of the RectangleFilter given to setRectangleFilter, and getAlphaFilter reads
 * the same value back. findID must run before the visibility and alpha methods, which use the
 * views it finds.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnFilter;

import java.io.IOException;

import mylibsutil.util.L;

/**
 * The filter panel: "none" and the thumbnails of assets AppConst.ASSET_FOLDER_FILTER_NAME, the
 * n-th thumbnail standing for filter n. Its seek bar, shown once a filter is loaded, sets the
 * filter's alpha in percent.
 */
public class ManagerViewListFilter implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    View layoutFilter;
    SeekBar seekBarFilter;
    OnFilter onFilter;
    RectangleFilter rectangleFilter;
    MainActivity mainActivity;

    public ManagerViewListFilter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void findID(View mView) {
        layoutFilter = mView.findViewById(R.id.layoutFilter);
        seekBarFilter = (SeekBar) mView.findViewById(R.id.seekBarFilter);
        // Set before the listener is attached, so this starting value reaches no filter rectangle.
        seekBarFilter.setProgress(AppConst.ALPHA_FILTER);
        seekBarFilter.setOnSeekBarChangeListener(this);
        mView.findViewById(R.id.btnFilterNone).setOnClickListener(this);
        LinearLayout listFilter = (LinearLayout) mView.findViewById(R.id.listFilter);
        try {
            String[] names = mainActivity.getAssets().list(AppConst.ASSET_FOLDER_FILTER_NAME);
            for (int i = 0; i < names.length; i++) {
                // Each thumbnail's tag is its index i, boxed to Integer. An asset that cannot be
                // opened throws out of the loop, and the remaining assets are left out.
                ManagerViewSticker.addImageButton(listFilter, ManagerViewSticker.loadAsset(mainActivity,
                        AppConst.ASSET_FOLDER_FILTER_NAME + "/" + names[i]), i, this);
            }
        } catch (IOException e) {
            L.e("filter assets " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The none button has no tag, so it gives -1. setOnFilter must have run before any click.
        onFilter.onItemFilterClick(v.getTag() == null ? -1 : (Integer) v.getTag());
    }

    public void setOnFilter(OnFilter onFilter) {
        this.onFilter = onFilter;
    }

    public void setRectangleFilter(RectangleFilter rectangleFilter) {
        this.rectangleFilter = rectangleFilter;
    }

    public void setVisibleListFilter(int visible) {
        layoutFilter.setVisibility(visible);
    }

    public void showLayoutSeekbar() {
        seekBarFilter.setVisibility(View.VISIBLE);
    }

    public void hideLayoutSeekbar() {
        seekBarFilter.setVisibility(View.GONE);
    }

    public float getAlphaFilter() {
        // Progress divided by 100, so 75 gives 0.75.
        return seekBarFilter.getProgress() / 100f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Until setRectangleFilter is called, moving the bar changes only the bar.
        if (rectangleFilter != null) {
            rectangleFilter.setAlphaFilter(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
