package org.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine 2D engine (not rebuilt): draws its texture region stretched over its
 * size, with its alpha and flips.
 */
public class Sprite extends Entity {
    protected final ITextureRegion mTextureRegion;
    private boolean mFlippedHorizontal, mFlippedVertical;

    public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
        this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, vbom);
    }

    /**
     * The vbom argument is ignored in this stub, whereas AndEngine's Sprite builds its vertex
     * buffer with it.
     */
    public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion,
                  VertexBufferObjectManager vbom) {
        super(x, y, width, height);
        mTextureRegion = textureRegion;
    }

    public boolean isFlippedHorizontal() {
        return mFlippedHorizontal;
    }

    public void setFlippedHorizontal(boolean flippedHorizontal) {
        mFlippedHorizontal = flippedHorizontal;
    }

    public boolean isFlippedVertical() {
        return mFlippedVertical;
    }

    public void setFlippedVertical(boolean flippedVertical) {
        mFlippedVertical = flippedVertical;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha((int) (mAlpha * 255));
        int x = (int) mTextureRegion.getTextureX(), y = (int) mTextureRegion.getTextureY();
        Rect source = new Rect(x, y, x + (int) mTextureRegion.getWidth(), y + (int) mTextureRegion.getHeight());
        canvas.save();
        canvas.scale(mFlippedHorizontal ? -1 : 1, mFlippedVertical ? -1 : 1, mWidth / 2, mHeight / 2);
        canvas.drawBitmap(mTextureRegion.getTexture().getBitmap(), source, new RectF(0, 0, mWidth, mHeight), paint);
        canvas.restore();
    }
}
