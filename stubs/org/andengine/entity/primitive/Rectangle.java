package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): a rectangle filled with its colour.
 */
public class Rectangle extends Entity {

    public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
        super(x, y, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(getColorARGB());
        canvas.drawRect(0, 0, mWidth, mHeight, paint);
    }
}
