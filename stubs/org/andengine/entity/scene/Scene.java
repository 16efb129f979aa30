package org.andengine.entity.scene;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): the root of the entity tree. It fills its
 * background and hands each touch to the first registered touch area under it (front to back
 * when asked: the last registered first); with binding on, the area that took ACTION_DOWN gets
 * the rest of that gesture.
 */
public class Scene extends Entity {
    private final List<Entity> mTouchAreas = new CopyOnWriteArrayList<Entity>();
    private Background mBackground;
    private boolean mTouchAreaBindingOnActionDown;
    private boolean mFrontToBack;
    private Entity mBoundTouchArea;

    public void setBackground(Background background) {
        mBackground = background;
    }

    public void registerTouchArea(Entity touchArea) {
        mTouchAreas.add(touchArea);
    }

    public void unregisterTouchArea(Entity touchArea) {
        mTouchAreas.remove(touchArea);
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
        mTouchAreaBindingOnActionDown = enabled;
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        mFrontToBack = true;
    }

    public boolean onSceneTouchEvent(TouchEvent touchEvent) {
        Entity bound = mBoundTouchArea;
        if (bound != null && !touchEvent.isActionDown()) {
            if (!touchEvent.isActionMove()) mBoundTouchArea = null;
            float[] local = bound.convertSceneToLocalCoordinates(touchEvent.getX(), touchEvent.getY());
            return bound.onAreaTouched(touchEvent, local[0], local[1]);
        }
        List<Entity> touchAreas = new ArrayList<Entity>(mTouchAreas);
        if (mFrontToBack) Collections.reverse(touchAreas);
        for (Entity touchArea : touchAreas) {
            float[] local = touchArea.convertSceneToLocalCoordinates(touchEvent.getX(), touchEvent.getY());
            boolean inside = local[0] >= 0 && local[0] < touchArea.getWidth() && local[1] >= 0
                    && local[1] < touchArea.getHeight();
            if (inside && touchArea.onAreaTouched(touchEvent, local[0], local[1])) {
                if (mTouchAreaBindingOnActionDown && touchEvent.isActionDown()) mBoundTouchArea = touchArea;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onManagedDraw(Canvas canvas) {
        if (mBackground != null) canvas.drawColor(mBackground.getColor());
        super.onManagedDraw(canvas);
    }
}
