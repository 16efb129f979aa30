package org.andengine.engine.options;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the screen orientation option.
 */
public enum ScreenOrientation {
    PORTRAIT_FIXED
}
