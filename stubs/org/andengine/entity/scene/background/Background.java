package org.andengine.entity.scene.background;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the colour that fills the scene behind
 * its entities.
 */
public class Background {
    private final int mColor;

    public Background(float red, float green, float blue) {
        mColor = android.graphics.Color.rgb((int) (red * 255), (int) (green * 255), (int) (blue * 255));
    }

    public int getColor() {
        return mColor;
    }
}
