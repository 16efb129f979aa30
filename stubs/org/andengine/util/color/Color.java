package org.andengine.util.color;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a colour with red, green, blue and
 * alpha from 0 to 1.
 */
public class Color {
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);
    private final float mRed, mGreen, mBlue, mAlpha;

    public Color(float red, float green, float blue, float alpha) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
        mAlpha = alpha;
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }
}
