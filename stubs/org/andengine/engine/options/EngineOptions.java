package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): plain holders of the engine's options;
 * sound, multi-touch and render quality change nothing in this stand-in.
 */
public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final RatioResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();

    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
                         RatioResolutionPolicy resolutionPolicy, Camera camera) {
        mFullscreen = fullscreen;
        mScreenOrientation = screenOrientation;
        mResolutionPolicy = resolutionPolicy;
        mCamera = camera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }

    public static class AudioOptions {
        private boolean mNeedsSound, mNeedsMusic;

        public void setNeedsSound(boolean needsSound) {
            mNeedsSound = needsSound;
        }

        public void setNeedsMusic(boolean needsMusic) {
            mNeedsMusic = needsMusic;
        }
    }

    public static class TouchOptions {
        private boolean mNeedsMultiTouch;

        public void setNeedsMultiTouch(boolean needsMultiTouch) {
            mNeedsMultiTouch = needsMultiTouch;
        }
    }

    public static class RenderOptions {
        private boolean mDithering, mMultiSampling;

        public void setDithering(boolean dithering) {
            mDithering = dithering;
        }

        public void setMultiSampling(boolean multiSampling) {
            mMultiSampling = multiSampling;
        }
    }
}
