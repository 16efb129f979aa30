package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the resolution policy, a plain holder
 * of the ratio's width and height.
 */
public class RatioResolutionPolicy {
    private final float mWidth, mHeight;

    public RatioResolutionPolicy(float width, float height) {
        mWidth = width;
        mHeight = height;
    }
}
