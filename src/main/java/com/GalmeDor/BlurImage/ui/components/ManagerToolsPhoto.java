/*
 * Drives a tool panel made of a seek bar and six image buttons, and turns their input into calls
 * on an OnToolsPhoto listener. findID binds the views and routes the buttons through a touch
 * handler that calls onClick on release. onClick maps each button id to one of the constants below
 * and passes it to OnBorderClick, while seek bar changes go to OnSeekBarChange. The listener must
 * be set through setOnToolsPhoto before the user touches the panel, and findID must run before any
 * visibility or progress call.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnToolsPhoto;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.UtilLib;

public class ManagerToolsPhoto implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    RelativeLayout layoutToolsPhoto;
    SeekBar seekBarToolsPhoto;
    ImageView btnColor, btnBorder_none, btnBorder_1, btnBorder_2, btnBorder_3, btnBorder_4;
    OnToolsPhoto onToolsPhoto;

    /**
     * Codes that onClick passes to OnBorderClick, one per button; the NONE button also resets the
     * seek bar to 0.
     */
    public static final int NONE = 0;
    public static final int BORDER_1 = 1;
    public static final int BORDER_2 = 2;
    public static final int BORDER_3 = 3;
    public static final int BORDER_4 = 4;
    public static final int COLOR = 5;

    MainActivity mainActivity;

    public ManagerToolsPhoto(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    public void findID(View mView) {
        layoutToolsPhoto = (RelativeLayout) mView.findViewById(R.id.layoutToolsPhoto);
        // Setting a click listener makes the panel clickable, and onClick has no case for its id,
        // so taps on the panel background are taken up without any action.
        layoutToolsPhoto.setOnClickListener(this);

        seekBarToolsPhoto = (SeekBar) layoutToolsPhoto.findViewById(R.id.seekBarToolsPhoto);
        seekBarToolsPhoto.setOnSeekBarChangeListener(this);

        btnColor = (ImageView) layoutToolsPhoto.findViewById(R.id.btnColor);
        btnBorder_none = (ImageView) layoutToolsPhoto.findViewById(R.id.btnBorder_none);
        btnBorder_1 = (ImageView) layoutToolsPhoto.findViewById(R.id.btnBorder_1);
        btnBorder_2 = (ImageView) layoutToolsPhoto.findViewById(R.id.btnBorder_2);
        btnBorder_3 = (ImageView) layoutToolsPhoto.findViewById(R.id.btnBorder_3);
        btnBorder_4 = (ImageView) layoutToolsPhoto.findViewById(R.id.btnBorder_4);

        // The buttons get only the touch handler and not setOnClickListener, so onClick reaches
        // them only through a release event.
        handlerButtonTools(btnColor);
        handlerButtonTools(btnBorder_none);
        handlerButtonTools(btnBorder_1);
        handlerButtonTools(btnBorder_2);
        handlerButtonTools(btnBorder_3);
        handlerButtonTools(btnBorder_4);
    }


    public void handlerButtonTools(View view) {
        // Takes the place of normal click handling. A press dims the button to 0.7, and a release
        // calls onClick straight away, even if the finger has moved off the button; a cancel only
        // restores the opacity. Returning true uses up every event, so no separate click listener
        // on the view ever fires.
        view.setOnTouchListener(new View.OnTouchListener() {
            private Rect rect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.7f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onClick(v);
                    v.setAlpha(1f);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return true;
            }
        });
    }

    public void setVisibleManagerToolsPhoto(final int visible) {
        // Does nothing when the panel already has the requested visibility, so the fade animation
        // is not replayed.
        if(layoutToolsPhoto.getVisibility() != visible)
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                layoutToolsPhoto.setVisibility(visible);
                if (visible == View.VISIBLE) {
                    Animation mAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.fade_in);
                    layoutToolsPhoto.startAnimation(mAnimation);
                } else {
                    Animation mAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.fade_out);
                    layoutToolsPhoto.startAnimation(mAnimation);
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Forwards every change, including programmatic ones from updateProgress and from the
        // btnBorder_none reset, because fromUser is never checked.
        if (seekBarToolsPhoto != null) {
            onToolsPhoto.OnSeekBarChange(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Sets the bar from outside. If the value differs, the seek bar fires onProgressChanged, so
     * the listener also receives OnSeekBarChange with this value.
     */
    public void updateProgress(final int progress) {
        UtilLib.getInstance().handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                if (seekBarToolsPhoto != null) {
                    seekBarToolsPhoto.setProgress(progress);
                }
            }
        });

    }


    public OnToolsPhoto getOnToolsPhoto() {
        return onToolsPhoto;
    }

    public void setOnToolsPhoto(OnToolsPhoto mOnToolsPhoto) {
        this.onToolsPhoto = mOnToolsPhoto;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnColor:
                onToolsPhoto.OnBorderClick(COLOR);
                break;
            case R.id.btnBorder_none:
                onToolsPhoto.OnBorderClick(NONE);
                // Resetting to 0 makes the bar report progress 0 to OnSeekBarChange right after
                // OnBorderClick(NONE), unless the bar was already at 0.
                if (seekBarToolsPhoto != null) {
                    seekBarToolsPhoto.setProgress(0);
                }
                break;
            case R.id.btnBorder_1:
                onToolsPhoto.OnBorderClick(BORDER_1);
                break;
            case R.id.btnBorder_2:
                onToolsPhoto.OnBorderClick(BORDER_2);
                break;
            case R.id.btnBorder_3:
                onToolsPhoto.OnBorderClick(BORDER_3);
                break;
            case R.id.btnBorder_4:
                onToolsPhoto.OnBorderClick(BORDER_4);
                break;
        }
    }
}
