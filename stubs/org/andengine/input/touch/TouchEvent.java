package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a touch in scene coordinates.
 */
public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    /**
     * This stub carries no pointer ID or MotionEvent, unlike AndEngine's TouchEvent.
     */
    private final int mAction;
    private final float mX, mY;

    public TouchEvent(int action, float x, float y) {
        mAction = action;
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return mAction == ACTION_MOVE;
    }
}
