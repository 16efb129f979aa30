/*
 * Builds side-by-side photo rectangles inside a clipping parent and selects the first one. A
 * picked content URI is decoded into the selected rectangle. onLoadResource must run before
 * addRectanglePhoto, because it creates the list. Decoding takes two passes so the longer side
 * stays within MAX_PHOTO_SIZE. Failures end in a log line and a toast, not a thrown exception.
 */
package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mylibsutil.util.L;
import mylibsutil.util.T;

/**
 * Holds the photo rectangles of the photo area and loads a chosen photo into the selected one.
 */
public class ManagerRectanglePhoto {
    private static final int MAX_PHOTO_SIZE = 2048;
    MainActivity mainActivity;
    List<RectanglePhoto> mListRectanglePhoto;
    RectanglePhoto mRectanglePhotoSeleted;

    public ManagerRectanglePhoto(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onLoadResource() {
        mListRectanglePhoto = new ArrayList<RectanglePhoto>();
    }

    /** Splits the parent's width between count photo rectangles; the first is selected. */
    public void addRectanglePhoto(MainActivity mainActivity, RectangleBaseClipping parent, int count) {
        // Rectangles get equal widths: a 900-wide parent with count 3 gives x positions 0, 300 and
        // 600. count must be at least 1, or get(0) below throws.
        float width = parent.getWidth() / count;
        for (int i = 0; i < count; i++) {
            RectanglePhoto rectanglePhoto = new RectanglePhoto(mainActivity, i * width, 0, width, parent.getHeight(),
                    mainActivity.getVertexBufferObjectManager());
            parent.attachChild(rectanglePhoto);
            mListRectanglePhoto.add(rectanglePhoto);
        }
        mRectanglePhotoSeleted = mListRectanglePhoto.get(0);
    }

    public RectanglePhoto getmRectanglePhotoSeleted() {
        return mRectanglePhotoSeleted;
    }

    /** Decodes the photo, down-sampled to at most MAX_PHOTO_SIZE a side, and shows it (TYPE_PHOTO). */
    public void loadPhotoFromURI(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For example, 4000x3000 stops at
            // 2, which decodes to about 2000x1500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PHOTO_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(uri, options);
            // A null decode becomes an IOException so it follows the same log-and-toast path.
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            mainActivity.onReload(mRectanglePhotoSeleted.setPhoto(bitmap), AppConst.TYPE_PHOTO);
        } catch (IOException e) {
            L.e("loadPhotoFromURI " + e.getMessage());
            T.show("Can not open the photo");
        }
    }

    /**
     * Opens a new stream on each call, because the bounds pass has already read the first one.
     * try-with-resources closes the stream on return.
     */
    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = mainActivity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
