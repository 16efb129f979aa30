package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the engine's options. Only the camera is
 * kept; fullscreen, orientation, resolution, sound, multi-touch and render quality change nothing
 * in this stand-in.
 */
public class EngineOptions {
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();

    /**
     * Unlike AndEngine, which keeps the fullscreen flag, orientation and resolution policy for its
     * activity and render view, this stub drops them.
     */
    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation,
                         RatioResolutionPolicy resolutionPolicy, Camera camera) {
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
        public void setNeedsSound(boolean needsSound) {
        }

        public void setNeedsMusic(boolean needsMusic) {
        }
    }

    public static class TouchOptions {
        public void setNeedsMultiTouch(boolean needsMultiTouch) {
        }
    }

    public static class RenderOptions {
        public void setDithering(boolean dithering) {
        }

        public void setMultiSampling(boolean multiSampling) {
        }
    }
}
