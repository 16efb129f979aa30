package com.GalmeDor.BlurImage.ui.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.ui.activity.MainActivity;
import com.GalmeDor.BlurImage.ui.interfaces.OnCapture;

import base.libs.andengine.ConfigScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a rectangle of the scene into a PNG. The rectangle's y counts up from the bottom of
 * the screen, as GL reads pixels.
 */
public class MyScreenCapture {
    int xStart, yStart, width, height;

    public void set(int xStart, int yStart, int width, int height) {
        this.xStart = xStart;
        this.yStart = yStart;
        this.width = width;
        this.height = height;
    }

    /**
     * Writes the capture as fileName in the save folder (AppConst.ACTION_SAVE) or the share folder
     * (AppConst.ACTION_SHARE).
     */
    public void capture(MainActivity mainActivity, String fileName, int type, OnCapture onCapture) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-xStart, -(ConfigScreen.SCREENHEIGHT - yStart - height));
        mainActivity.mainScene.draw(canvas);
        File file = new File(type == AppConst.ACTION_SHARE ? AppConst.PATH_FILE_SAVE_SHARE_PHOTO
                : AppConst.PATH_FILE_SAVE_PHOTO, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            onCapture.onSuccess(file.getAbsolutePath());
        } catch (IOException e) {
            onCapture.onFail();
        }
    }
}
