/*
 * Coordinates a central overlay area that hosts three panels: the tools panel, the sticker panel
 * and the filter list. Bottom-bar buttons come in through setVisibleLayoutCenter(RelativeLayout),
 * which acts as a toggle. A first press shows the matching panel, hides the other two and fades
 * the area in. A second press on the same button fades the area out, and btnBottomOld remembers
 * the last pressed button between calls. Hiding with animation also hides every panel and notifies
 * the OnManagerViewCenter listener.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnManagerViewCenter;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.UtilLib;

/**
 * class quan li lam nhiem vu chuyen hoat dong o vung trung tam
 */

public class ManagerViewCenter implements View.OnClickListener {
    RelativeLayout layoutRootCenter;
    OnManagerViewCenter onManagerViewCenter;


    public ManagerViewListFilter managerViewListFilter;
    public ManagerViewSticker managerViewSticker;
    public ManagerToolsPhoto managerToolsPhoto;
    /**
     * Last bottom button that opened a panel; it is null when the area is closed, and it is
     * compared by reference to detect a second press.
     */
    RelativeLayout btnBottomOld = null;
    MainActivity mainActivity;

    public ManagerViewCenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // The sub-managers are built here, but their views are bound only when findID runs; the
        // activity itself acts as the filter listener.
        managerViewListFilter = new ManagerViewListFilter(mainActivity);
        managerViewListFilter.setOnFilter(mainActivity);
        managerViewSticker = new ManagerViewSticker(mainActivity);
        managerToolsPhoto = new ManagerToolsPhoto(mainActivity);
    }

    public void findID(View mView) {
        layoutRootCenter = (RelativeLayout) mView.findViewById(R.id.layoutRootCenter);
        layoutRootCenter.setOnClickListener(this);

        managerViewSticker.findID(mView);
        managerViewListFilter.findID(mView);
        managerToolsPhoto.findID(mView);
    }

    public void setVisibleLayoutCenter(final int visible, final boolean isAnimation) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                layoutRootCenter.setVisibility(visible);

                // Without animation only the root visibility changes: the panels stay as they are,
                // btnBottomOld is kept and the listener is not told.
                if (isAnimation) {
                    if (visible == View.VISIBLE) {
                        Animation mAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.fade_in);
                        layoutRootCenter.startAnimation(mAnimation);

                    } else if (visible == View.GONE) {
                        Animation mAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.fade_out);
                        layoutRootCenter.startAnimation(mAnimation);

                        managerToolsPhoto.setVisibleManagerToolsPhoto(View.GONE);
                        managerViewSticker.setVisibleViewSticker(View.GONE);
                        managerViewListFilter.setVisibleListFilter(View.GONE);
                        btnBottomOld = null;
                        if (onManagerViewCenter != null)
                            onManagerViewCenter.onHideViewCenter();
                    }

                }
            }
        });


    }

    void setVisiable(RelativeLayout btnBottom) {
        switch (btnBottom.getId()) {
            case R.id.btnFrame:
                managerToolsPhoto.setVisibleManagerToolsPhoto(View.VISIBLE);
                managerViewSticker.setVisibleViewSticker(View.GONE);
                managerViewListFilter.setVisibleListFilter(View.GONE);
                break;
            case R.id.btnSticker:
                managerToolsPhoto.setVisibleManagerToolsPhoto(View.GONE);
                managerViewSticker.setVisibleViewSticker(View.VISIBLE);
                managerViewListFilter.setVisibleListFilter(View.GONE);
                break;
            case R.id.btnFilter:
                managerToolsPhoto.setVisibleManagerToolsPhoto(View.GONE);
                managerViewSticker.setVisibleViewSticker(View.GONE);
                managerViewListFilter.setVisibleListFilter(View.VISIBLE);
                break;
            // An id with no panel hides the root without animation and leaves the panels and the
            // listener untouched.
            default:
                setVisibleLayoutCenter(View.GONE, false);
                break;
        }
    }

    /**
     * Returns VISIBLE when a panel was opened and GONE when the area was closed. For example,
     * pressing btnSticker twice first shows the sticker panel and then fades the area out.
     * Pressing btnFrame and then btnFilter swaps the panels while the area stays visible.
     */
    public int setVisibleLayoutCenter(RelativeLayout btnBottom) {
        int visibility = View.GONE;
        if (btnBottom == null) {
            btnBottomOld = null;
            setVisibleLayoutCenter(View.GONE, false);

        } else if (btnBottomOld != null && btnBottomOld == btnBottom) {
            btnBottomOld = null;
            setVisibleLayoutCenter(View.GONE, true);

        } else {
            visibility = View.VISIBLE;
            btnBottomOld = btnBottom;
            setVisiable(btnBottom);
            // Fades the area in only when it was hidden, so switching between panels does not
            // replay the fade.
            if (layoutRootCenter.getVisibility() == View.GONE)
                setVisibleLayoutCenter(View.VISIBLE, true);
        }
        return visibility;
    }

    public boolean isVisible() {
        return layoutRootCenter.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Only the root registers this listener here, so a tap on the area's background closes it
        // with animation.
        if (layoutRootCenter.getId() == v.getId()) {
            setVisibleLayoutCenter(View.GONE, true);
        }

    }

    public OnManagerViewCenter getOnManagerViewCenter() {
        return onManagerViewCenter;
    }

    public void setOnManagerViewCenter(OnManagerViewCenter mOnManagerViewCenter) {
        this.onManagerViewCenter = mOnManagerViewCenter;
    }
}
