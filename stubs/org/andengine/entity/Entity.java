package org.andengine.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a node of the scene tree with its
 * top-left position, size, colour, alpha, rotation and scale (both about its centre),
 * visibility and children. It is drawn on an Android Canvas, children over their parent, and a
 * scene hands it the touches that fall inside it once it is registered as a touch area.
 */
public class Entity {
    protected float mX, mY, mWidth, mHeight;
    protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    protected float mRotation, mScaleX = 1, mScaleY = 1;
    protected boolean mVisible = true;
    protected Entity mParent;
    protected final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();

    public Entity() {
    }

    public Entity(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public void setSize(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void setColor(Color color) {
        setColor(color.getRed(), color.getGreen(), color.getBlue());
        mAlpha = color.getAlpha();
    }

    public void setColor(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScale(float scale) {
        mScaleX = scale;
        mScaleY = scale;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public Entity getParent() {
        return mParent;
    }

    public void attachChild(Entity child) {
        child.mParent = this;
        mChildren.add(child);
    }

    public boolean detachChild(Entity child) {
        child.mParent = null;
        return mChildren.remove(child);
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    /** Maps this entity's own coordinates to its parent's. */
    protected Matrix getLocalMatrix() {
        Matrix matrix = new Matrix();
        matrix.setTranslate(mX, mY);
        matrix.preRotate(mRotation, mWidth / 2, mHeight / 2);
        matrix.preScale(mScaleX, mScaleY, mWidth / 2, mHeight / 2);
        return matrix;
    }

    private Matrix getSceneMatrix() {
        Matrix matrix = mParent == null ? new Matrix() : mParent.getSceneMatrix();
        matrix.preConcat(getLocalMatrix());
        return matrix;
    }

    public float[] convertSceneToLocalCoordinates(float x, float y) {
        Matrix inverse = new Matrix();
        getSceneMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /** Called by the scene for a registered touch area; true takes the touch. */
    public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }

    public void draw(Canvas canvas) {
        if (!mVisible) return;
        canvas.save();
        canvas.concat(getLocalMatrix());
        onManagedDraw(canvas);
        canvas.restore();
    }

    /** Draws this entity, then its children, in its own coordinates. */
    protected void onManagedDraw(Canvas canvas) {
        onDraw(canvas);
        for (Entity child : mChildren) child.draw(canvas);
    }

    protected void onDraw(Canvas canvas) {
    }

    protected int getColorARGB() {
        return android.graphics.Color.argb((int) (mAlpha * 255), (int) (mRed * 255), (int) (mGreen * 255),
                (int) (mBlue * 255));
    }
}
