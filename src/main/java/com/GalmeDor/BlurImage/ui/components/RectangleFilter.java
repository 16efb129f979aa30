/*
 * Keeps at most one filter sprite, mFilter, over the photo area. load downloads and decodes the
 * image on a new thread, then wraps the sprite swap and the callback in an IHandler passed to
 * UtilLib's handlerDoWork. removePhoto, setAlphaFilter and resizeRectangleFilter all work on that
 * same mFilter, and setAlphaFilter and the sprite resize skip it while it is null.
 * resizeRectangleFilter also refits the layer itself, so it still follows the photo when no filter
 * is loaded.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnLoadImageFromURL;

import java.io.InputStream;
import java.net.URL;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The filter layer over the photo: an image loaded from a URL, stretched over the photo, with the
 * alpha of the filter seek bar.
 */
public class RectangleFilter extends RectangleBaseClipping {
    /**
     * Read only when a new filter sprite is made, so a new filter takes the seek bar's current
     * alpha.
     */
    ManagerViewListFilter managerViewListFilter;
    VertexBufferObjectManager vbom;
    Sprite mFilter;

    public RectangleFilter(MainActivity mainActivity, ManagerViewListFilter managerViewListFilter, float pX, float pY,
                           float pWidth, float pHeight, VertexBufferObjectManager vbom) {
        super(pX, pY, pWidth, pHeight, vbom);
        this.managerViewListFilter = managerViewListFilter;
        this.vbom = vbom;
    }

    /** Downloads the image in the background; on success it replaces the filter, else nothing changes. */
    public void load(final String url, final OnLoadImageFromURL onLoadImageFromURL) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the stream even when decoding throws. Any failure,
                // such as a bad URL, a network error or data BitmapFactory cannot decode, is only
                // logged and leaves bitmap null, which doWork then reports as onFail.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    L.e("load filter " + e.getMessage());
                }
                // Copied into a final local so the anonymous IHandler can capture it.
                final Bitmap result = bitmap;
                UtilLib.getInstance().handlerDoWork(new IHandler() {
                    @Override
                    public void doWork() {
                        if (result == null) {
                            onLoadImageFromURL.onFail();
                            return;
                        }
                        // The old sprite is detached only after a successful download, so a failed
                        // load leaves the current filter on screen.
                        removePhoto();
                        // Sized to this rectangle rather than to the photo, starting at its
                        // top-left corner.
                        mFilter = new Sprite(0, 0, getWidth(), getHeight(), newTextureRegion(result), vbom);
                        mFilter.setAlpha(managerViewListFilter.getAlphaFilter());
                        attachChild(mFilter);
                        onLoadImageFromURL.onCompleted(result);
                    }
                });
            }
        }).start();
    }

    public void removePhoto() {
        if (mFilter != null) {
            detachChild(mFilter);
        }
        mFilter = null;
    }

    public void setAlphaFilter(float alpha) {
        if (mFilter != null) {
            mFilter.setAlpha(alpha);
        }
    }

    /**
     * The layer is refitted first, then the sprite takes the photo's width and height; with no
     * sprite only the refit happens.
     */
    public void resizeRectangleFilter(Sprite photo) {
        fitTo(photo);
        if (mFilter != null) {
            mFilter.setSize(photo.getWidth(), photo.getHeight());
        }
    }
}
