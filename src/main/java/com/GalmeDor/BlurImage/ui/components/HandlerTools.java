package com.GalmeDor.BlurImage.ui.components;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;

import org.andengine.entity.sprite.Sprite;

/**
 * Zooms and rotates the selected item while a tools button is held: ACTION_DOWN applies one step
 * and repeats it every REPEAT_MILLIS, ACTION_MOVE leaves it running, any other action stops. The
 * scale stays within AppConst.ZOOM_MIN and ZOOM_MAX.
 */
public class HandlerTools {
    private static final long REPEAT_MILLIS = 50;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRepeat;

    public void zoom(MainActivity mainActivity, final Sprite sprite, int typeObject, int type, final float step) {
        repeat(type, new Runnable() {
            @Override
            public void run() {
                sprite.setScale(Math.max(AppConst.ZOOM_MIN, Math.min(AppConst.ZOOM_MAX, sprite.getScaleX() + step)));
            }
        });
    }

    public void rotate(MainActivity mainActivity, final Sprite sprite, int typeObject, int type, final float step) {
        repeat(type, new Runnable() {
            @Override
            public void run() {
                sprite.setRotation(sprite.getRotation() + step);
            }
        });
    }

    private void repeat(int type, final Runnable step) {
        if (type == MotionEvent.ACTION_MOVE) {
            return;
        }
        if (mRepeat != null) {
            mHandler.removeCallbacks(mRepeat);
        }
        mRepeat = null;
        if (type == MotionEvent.ACTION_DOWN) {
            mRepeat = new Runnable() {
                @Override
                public void run() {
                    step.run();
                    mHandler.postDelayed(this, REPEAT_MILLIS);
                }
            };
            mRepeat.run();
        }
    }
}
