package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): an Android View that draws the engine's
 * scene, the camera stretched over the view, again and again as the engine renders, and hands its
 * touches to the scene in scene coordinates.
 */
public class RenderSurfaceView extends View {
    private static final long FRAME_MILLIS = 1000 / 30;
    private Engine mEngine;

    public RenderSurfaceView(Context context) {
        super(context);
    }

    public void setRenderer(Engine engine, Object rendererListener) {
        mEngine = engine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Scene scene = mEngine.getScene();
        if (scene != null) {
            Camera camera = mEngine.getCamera();
            canvas.save();
            canvas.scale(getWidth() / camera.getWidth(), getHeight() / camera.getHeight());
            scene.draw(canvas);
            canvas.restore();
        }
        postInvalidateDelayed(FRAME_MILLIS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Scene scene = mEngine.getScene();
        if (scene == null) return false;
        Camera camera = mEngine.getCamera();
        scene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(), event.getX() * camera.getWidth() / getWidth(),
                event.getY() * camera.getHeight() / getHeight()));
        return true;
    }
}
