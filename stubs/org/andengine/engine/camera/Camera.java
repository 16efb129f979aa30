package org.andengine.engine.camera;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the visible part of the scene, in
 * scene units.
 */
public class Camera {
    private final float mWidth, mHeight;

    public Camera(float x, float y, float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
