/*
 * Sets up each editor test with a fresh temp directory for save and share output and a set-up
 * MainActivity, then waits until the photo chooser is the latest dialog. The helpers drive the
 * editor through its views and through the engine's render surface, idling the main looper after
 * each action so posted work runs before the next assertion. drawScene renders the scene into a
 * screen-sized bitmap for pixel checks.
 */
package com.GalmeDor.BlurImage.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.dialog.DialogChoosePhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import base.libs.andengine.ConfigScreen;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts the editor as the app does and waits for its scene; helpers to drive it. */
public abstract class EditorTestBase {
    MainActivity activity;
    File dir;

    @Before
    public void startEditor() throws Exception {
        dir = Files.createTempDirectory("blur").toFile();
        // Saves and shares go under the temp directory, so each test can list exactly what it
        // wrote.
        AppConst.PATH_FILE_SAVE_PHOTO = dir + "/save/";
        AppConst.PATH_FILE_SAVE_SHARE_PHOTO = dir + "/share/";
        // Reset because the static flag would otherwise carry a true value over from an earlier
        // test in the same process.
        DialogChoosePhoto.isShowDialogChoosePhoto = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chooser appears only after the scene has been built, which can take several looper
        // passes, so setup polls for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogChoosePhoto);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, 10 ms apart (about 5 s), idling the main looper each round so posted
        // work and background results can land; fails if the condition never holds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void press(View view, int action) {
        // A single-pointer event at (1, 1) in the view's own coordinates; only the action matters
        // to the buttons pressed this way.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        idle();
    }

    /** A touch on the scene at the centre of the entity. */
    void touch(Entity entity, int action) {
        // Starts at the entity's centre in its own coordinates and adds each ancestor's position
        // to reach scene coordinates, which holds only while no ancestor is scaled or rotated.
        // Example: a 320x160 layer at (0, 78) in a parent at (0, 48) under a scene at the origin
        // gives (160, 206).
        float x = entity.getWidth() / 2, y = entity.getHeight() / 2;
        for (Entity e = entity; e != null; e = e.getParent()) {
            x += e.getX();
            y += e.getY();
        }
        touchAt(x, y, action);
    }

    static File writePng(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Creates the parent directories so nested paths such as Temp/image.jpg can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always PNG, whatever extension the file name has.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A touch on the scene at (x, y). */
    void touchAt(float x, float y, int action) {
        activity.mRenderSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    /** The scene as the screen shows it. */
    Bitmap drawScene() {
        // Screen-sized, so pixel (x, y) of the bitmap is scene point (x, y).
        Bitmap bitmap = Bitmap.createBitmap(ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, Bitmap.Config.ARGB_8888);
        activity.mainScene.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Adds the first emoticon and selects it with a tap; it lies at the centre of the photo. */
    Sprite addSticker() {
        // Opens the sticker panel, taps the first list entry, then taps the centre background,
        // which closes the panel.
        click(R.id.btnSticker);
        ((ViewGroup) activity.findViewById(R.id.listSticker)).getChildAt(0).performClick();
        click(R.id.layoutRootCenter);
        // The new item sits at the layer's centre, so a down there selects it and the up completes
        // the tap.
        touch(activity.rectangleTextAndSticker, MotionEvent.ACTION_DOWN);
        touch(activity.rectangleTextAndSticker, MotionEvent.ACTION_UP);
        return activity.spriteTools;
    }

    void loadPhoto(int color) throws Exception {
        // A 200x100 PNG of a single colour, which RectanglePhoto fits and centres.
        activity.managerRectanglePhoto.loadPhotoFromURI(Uri.fromFile(writePng(new File(dir, "in.png"), 200, 100, color)));
        idle();
    }
}
