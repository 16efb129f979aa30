/*
 * Binds the editor's top, bottom and tools bars and routes every button to MainActivity, which is
 * both the OnLayoutBottom and the OnLayoutTools listener. findID must run first: it looks up the
 * views, records the bars' heights, sizes the banner area and attaches the listeners, including
 * the nested tools manager's. Clicks go through a switch on the view id. Zoom and rotate use touch
 * listeners so the raw touch action reaches MainActivity. Visibility changes can fade in or out.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnLayoutBottom;
import com.GalmeDor.BlurImage.ui.interfaces.OnLayoutTools;

/**
 * The editor's top bar (back, change photo, more, save, share), its bottom bar (frame, sticker,
 * text, filter) and the tools bar that takes the bottom bar's place while an item is selected.
 * PHEIGHT_TOP and PHEIGHT_BOTTOM are the bars' heights in pixels, read from the layout.
 */
public class ManagerViewTopBottom implements View.OnClickListener {
    /**
     * Static and 0 until findID runs. It holds the layout height as given, so a match_parent or
     * wrap_content height would be stored as its negative constant.
     */
    public static int PHEIGHT_TOP = 0;
    public static int PHEIGHT_BOTTOM = 0;
    /**
     * An inner-class instance, so it can reach this object's listeners and mainActivity.
     */
    public ManagerViewTools managerViewTools = new ManagerViewTools();
    MainActivity mainActivity;
    OnLayoutBottom onLayoutBottom;
    OnLayoutTools onLayoutTools;
    View layoutBottom;
    View[] btnBottoms;

    public ManagerViewTopBottom(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        onLayoutBottom = mainActivity;
        onLayoutTools = mainActivity;
    }

    public void findID(View mView) {
        layoutBottom = mView.findViewById(R.id.layoutBottom);
        PHEIGHT_TOP = mView.findViewById(R.id.layoutTop).getLayoutParams().height;
        PHEIGHT_BOTTOM = layoutBottom.getLayoutParams().height;
        // Sizes the layoutAdomb area to MainActivity.PH_BANNER pixels.
        mView.findViewById(R.id.layoutAdomb).getLayoutParams().height = MainActivity.PH_BANNER;
        for (int id : new int[]{R.id.btnBack, R.id.btnChangePhoto, R.id.btnMore, R.id.btnSave, R.id.btnShare}) {
            mView.findViewById(id).setOnClickListener(this);
        }
        // Only these four buttons take part in setBtnBottomSelected.
        btnBottoms = new View[]{mView.findViewById(R.id.btnFrame), mView.findViewById(R.id.btnSticker),
                mView.findViewById(R.id.btnText), mView.findViewById(R.id.btnFilter)};
        for (View btn : btnBottoms) {
            btn.setOnClickListener(this);
        }
        managerViewTools.findID(mView);
    }

    @Override
    public void onClick(View v) {
        // The cases that pass a RelativeLayout need those buttons to be RelativeLayouts in the
        // layout; any other view type throws ClassCastException.
        switch (v.getId()) {
            case R.id.btnBack:
                onLayoutBottom.onBack();
                break;
            case R.id.btnChangePhoto:
                onLayoutBottom.onChangePhoto();
                break;
            case R.id.btnMore:
                onLayoutBottom.onMore();
                break;
            case R.id.btnSave:
                onLayoutBottom.onSave((RelativeLayout) v);
                break;
            case R.id.btnShare:
                onLayoutBottom.onShare((RelativeLayout) v);
                break;
            case R.id.btnFrame:
                onLayoutBottom.onFrame((RelativeLayout) v);
                break;
            case R.id.btnSticker:
                onLayoutBottom.onSticker((RelativeLayout) v);
                break;
            case R.id.btnText:
                onLayoutBottom.onText((RelativeLayout) v);
                break;
            case R.id.btnFilter:
                onLayoutBottom.onFilter((RelativeLayout) v);
                break;
        }
    }

    /** Marks view as the selected bottom button while its panel is VISIBLE; null clears them all. */
    public void setBtnBottomSelected(RelativeLayout view, int state) {
        for (View btn : btnBottoms) {
            // For example, (btnSticker, VISIBLE) selects only Sticker, while (btnSticker, GONE)
            // clears every button.
            btn.setSelected(btn == view && state == View.VISIBLE);
        }
    }

    public void setVisibleLayoutBottom(int visible, boolean isAnimation) {
        setVisible(layoutBottom, visible, isAnimation);
    }

    static void setVisible(View view, int visible, boolean isAnimation) {
        // Visibility is set first; isAnimation only adds fade_in for VISIBLE, or fade_out for any
        // other state.
        view.setVisibility(visible);
        if (isAnimation) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                    visible == View.VISIBLE ? R.anim.fade_in : R.anim.fade_out));
        }
    }

    /**
     * The tools bar: flips on a click; zoom and rotate pass each touch's action on, so that a
     * held button repeats; Done closes the bar and clears the selection.
     */
    public class ManagerViewTools implements View.OnClickListener, View.OnTouchListener {
        View layoutTools;

        void findID(View mView) {
            layoutTools = mView.findViewById(R.id.layoutTools);
            for (int id : new int[]{R.id.btnFlipV, R.id.btnFlipH, R.id.btnToolsDone}) {
                mView.findViewById(id).setOnClickListener(this);
            }
            for (int id : new int[]{R.id.btnZoomIn, R.id.btnZoomOut, R.id.btnRotateL, R.id.btnRotateR}) {
                mView.findViewById(id).setOnTouchListener(this);
            }
        }

        public void setVisibleLayoutTools(int visible, boolean isAnimation, int type) {
            setVisible(layoutTools, visible, isAnimation);
            // Tells MainActivity about every show or hide, animated or not.
            onLayoutTools.onShowHide(visible);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnFlipV:
                    onLayoutTools.onFlipV();
                    break;
                case R.id.btnFlipH:
                    onLayoutTools.onFlipH();
                    break;
                case R.id.btnToolsDone:
                    // Done first hides the selection's border and delete button through
                    // MainActivity. It then fades the bar out, which also reaches onShowHide.
                    mainActivity.rectangleTextAndSticker.hideRectangBorderAndButtonDeleted();
                    setVisibleLayoutTools(View.GONE, true, 0);
                    break;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The view shows as pressed only on ACTION_DOWN. onTouch returns true, so the view's
            // own press and click handling never runs and the pressed look is set here.
            v.setPressed(event.getAction() == MotionEvent.ACTION_DOWN);
            switch (v.getId()) {
                case R.id.btnZoomIn:
                    onLayoutTools.onZoomIn(event.getAction());
                    break;
                case R.id.btnZoomOut:
                    onLayoutTools.onZoomOut(event.getAction());
                    break;
                case R.id.btnRotateL:
                    onLayoutTools.onRotateL(event.getAction());
                    break;
                case R.id.btnRotateR:
                    onLayoutTools.onRotateR(event.getAction());
                    break;
            }
            // Consuming the down action is what lets the button receive the later move and up
            // actions.
            return true;
        }
    }
}
