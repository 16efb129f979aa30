package com.GalmeDor.BlurImage.ui.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import mylibsutil.util.SharePrefUtils;

/**
 * The live wallpaper: shows the photo chosen in the detail screen (pref
 * KEY_SAVE_PATH_PHOTO_BACKGROUND), scaled to the surface.
 */
public class MainLiveWallpaperService extends WallpaperService {

    public static final String KEY_SAVE_PATH_PHOTO_BACKGROUND = "KEY_SAVE_PATH_PHOTO_BACKGROUND";

    @Override
    public Engine onCreateEngine() {
        return new PhotoEngine();
    }

    /**
     * Draws the chosen photo each time the wallpaper becomes visible or its surface changes.
     */
    public class PhotoEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                drawFrame();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            if (isVisible()) {
                drawFrame();
            }
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /** Black, then the photo (if it loads) stretched over the whole canvas. */
        public void draw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            String path = SharePrefUtils.getString(KEY_SAVE_PATH_PHOTO_BACKGROUND, null);
            Bitmap photo = path == null ? null : BitmapFactory.decodeFile(path);
            if (photo != null) {
                canvas.drawBitmap(photo, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                photo.recycle();
            }
        }
    }
}
