package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the resolution policy, which changes
 * nothing in this stand-in.
 */
public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float width, float height) {
    }
}
