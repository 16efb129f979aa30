/*
 * Drives the whole editor under Robolectric through EditorTestBase: the chooser with its gallery
 * and camera paths, the bottom panels, the border, sticker, text and filter tools, the item tools,
 * save, share, back and the more-apps dialog. Most checks read drawScene pixels on row 48 + 158,
 * the centre row of the photo area, where a 200x100 photo fitted to 320x160 spans rows 78 to 238
 * of the area. The filter test serves its image from a local HttpServer set as the HTTP proxy.
 */
package com.GalmeDor.BlurImage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.dialog.DialogChoosePhoto;
import com.GalmeDor.BlurImage.ui.dialog.DialogConfirm;
import com.GalmeDor.BlurImage.ui.dialog.DialogInputText;
import com.GalmeDor.BlurImage.ui.dialog.DialogSavePhoto;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The editor's jobs on a 320x470 screen: its photo area is 320x316 at y 48. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends EditorTestBase {

    @Test
    public void sceneIsBuiltBehindLoadingThenChooserOpensOnce() {
        // The loading ProgressDialog counts only if it was shown and is already hidden once setup
        // has finished.
        int loading = 0, choosers = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && !dialog.isShowing()) loading++;
            if (dialog instanceof DialogChoosePhoto) choosers++;
        }
        assertEquals(1, loading);
        // The first chooser is still open, so no second one is expected: the loop below counts
        // that same dialog again, giving 1 + 1 = 2.
        activity.onChangePhoto();
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof DialogChoosePhoto) choosers++;
        assertEquals(2, choosers);
        // Height of the photo area on the test screen.
        assertEquals(316, activity.mRectangleMain.getHeight(), 0);
    }

    @Test
    public void photoFromGalleryOrCameraIsFittedWithItsLayers() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The pick started by Gallery carries REQUEST_CODE_CHOOSE_PHOTO_VIA_FILE.
        assertEquals(1001, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(writePng(new File(dir, "g.png"), 200, 100, Color.RED))));
        // 200x100 in 320x316 scales by 1.6 to 320x160, with its top at (316 - 160) / 2 = 78; the
        // sticker and filter layers take the photo's bounds.
        assertEquals(78, activity.rectangleTextAndSticker.getY(), 0);
        assertEquals(160, activity.rectangleFilter.getHeight(), 0);
        // (5, 206) lies inside the photo on its centre row.
        assertEquals(Color.RED, drawScene().getPixel(5, 48 + 158));

        click(R.id.btnChangePhoto);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the request itself, so the permission is granted first and
        // the result is then delivered by hand with empty arrays.
        activity.onRequestPermissionsResult(6969, new String[0], new int[0]);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is handed a FileProvider URI under the app's own authority.
        assertEquals("com.GalmeDor.BlurImage.fileprovider", output.getAuthority());
        // The file the camera result is read from: a 100x200 blue PNG, despite its .jpg name.
        writePng(new File(activity.getFilesDir(), "Temp/image.jpg"), 100, 200, Color.BLUE);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // 100x200 fits by height: min(3.2, 1.58) = 1.58 gives 158x316, centred, so x 160 on the
        // centre row is blue and PW_PHOTO is 158.
        assertEquals(Color.BLUE, drawScene().getPixel(160, 48 + 158));
        assertEquals(158, MainActivity.PW_PHOTO);
    }

    @Test
    public void bottomButtonOrCentreBackgroundClosesItsPanel() {
        View root = activity.findViewById(R.id.layoutRootCenter);
        click(R.id.btnFrame);
        assertTrue(activity.findViewById(R.id.btnFrame).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutToolsPhoto).getVisibility());
        // Another bottom button switches panels instead of closing the centre.
        click(R.id.btnSticker);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutToolsPhoto).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutSticker).getVisibility());
        // Tapping the open panel's button again hides the whole centre area and deselects the
        // button.
        click(R.id.btnSticker);
        assertEquals(View.GONE, root.getVisibility());
        assertFalse(activity.findViewById(R.id.btnSticker).isSelected());
        click(R.id.btnFilter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFilter).getVisibility());
        // A tap on the centre background also closes the open panel.
        click(R.id.layoutRootCenter);
        assertEquals(View.GONE, root.getVisibility());
    }

    @Test
    public void borderButtonsAndSeekBarChangeThePhotoBorder() throws Exception {
        loadPhoto(Color.RED);
        click(R.id.btnFrame);
        // Border 2 takes colour index 1, and showing it at size 0 moves the seek bar to 10.
        press(activity.findViewById(R.id.btnBorder_2), MotionEvent.ACTION_UP);
        SeekBar size = (SeekBar) activity.findViewById(R.id.seekBarToolsPhoto);
        assertEquals(10, size.getProgress());
        // Size 10 on the 320x160 photo gives a 4 px border, so x 1 is border and x 10 is photo.
        assertEquals(Color.BLACK, drawScene().getPixel(1, 48 + 158));
        assertEquals(Color.RED, drawScene().getPixel(10, 48 + 158));
        // Size 100 gives 40 px; COLOR then steps from index 1 to index 2, which is checked inside
        // the border at x 30.
        size.setProgress(100);
        press(activity.findViewById(R.id.btnColor), MotionEvent.ACTION_UP);
        assertEquals(0xFFE91E63, drawScene().getPixel(30, 48 + 158));
        // None hides the border, and the seek bar is expected back at 0.
        press(activity.findViewById(R.id.btnBorder_none), MotionEvent.ACTION_UP);
        assertEquals(0, size.getProgress());
        assertEquals(Color.RED, drawScene().getPixel(1, 48 + 158));
    }

    @Test
    public void emoticonAddsStickerWhoseSeekBarSetsAlpha() throws Exception {
        loadPhoto(Color.RED);
        Sprite sticker = addSticker();
        // typeObject holds the selected item's type: 2 for this sticker, 3 for the text item in
        // the next test.
        assertEquals(2, activity.typeObject);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutSeekBarForSticker).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekBarAlphaForSticker)).setProgress(50);
        // Progress 50 of 100 maps to alpha 0.5.
        assertEquals(0.5f, sticker.getAlpha(), 0);
    }

    @Test
    public void typedTextBecomesAnItemAndEmptyTextNone() throws Exception {
        loadPhoto(Color.RED);
        click(R.id.btnText);
        DialogInputText dialog = (DialogInputText) ShadowDialog.getLatestDialog();
        // OK on an empty field adds nothing, and isSave stays true; adding the "Hi" item below
        // turns it false.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(MainActivity.isSave);
        click(R.id.btnText);
        ((EditText) shadowOf(dialog).getView()).setText("Hi");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(MainActivity.isSave);
        // The text item is added at the layer's centre, so a down there selects it.
        touch(activity.rectangleTextAndSticker, MotionEvent.ACTION_DOWN);
        assertEquals(3, activity.typeObject);
    }

    @Test
    public void filterLoadsFromItsUrlOverThePhotoAndNoneRemovesIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 blue PNG served as the filter image.
        Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        CountDownLatch failed = new CountDownLatch(1);
        // Port 0 takes a free port. Requests ending in the filter1 path get the PNG; any other
        // request gets a 404 and releases the latch.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().toString().endsWith("/Filter/filter1.jpg");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
            if (!found) failed.countDown();
        });
        server.start();
        // With the local server set as the HTTP proxy, URL.openStream in RectangleFilter.load
        // reaches it whatever host the filter URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            loadPhoto(Color.RED);
            click(R.id.btnFilter);
            ViewGroup list = (ViewGroup) activity.findViewById(R.id.listFilter);
            // Entry 2 is served successfully; the seek bar becomes visible once the background
            // load has finished.
            list.getChildAt(2).performClick();
            View seekBar = activity.findViewById(R.id.seekBarFilter);
            waitUntil(() -> seekBar.getVisibility() == View.VISIBLE);
            int filtered = drawScene().getPixel(160, 48 + 158);
            // A blue channel of 0x40, 64 of 255, puts the filter's alpha near 0.25 over the red
            // photo, within 2 for rounding.
            assertEquals(0x40, Color.blue(filtered), 2);
            // Entry 4 requests a path the server answers with 404, so this load fails.
            list.getChildAt(4).performClick();
            assertTrue(failed.await(5, TimeUnit.SECONDS));
            // Gives the failed load's handler time to run before checking that the filtered pixel
            // is unchanged.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(10);
                idle();
            }
            assertEquals(filtered, drawScene().getPixel(160, 48 + 158));
            // Entry 0 removes the filter, hides its seek bar and shows the bare photo.
            list.getChildAt(0).performClick();
            idle();
            assertEquals(View.GONE, seekBar.getVisibility());
            assertEquals(Color.RED, drawScene().getPixel(160, 48 + 158));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void selectedItemIsFlippedZoomedRotatedAndDeleted() throws Exception {
        loadPhoto(Color.RED);
        Sprite sticker = addSticker();
        // Selecting an item replaces the bottom bar with the tools bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutTools).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutBottom).getVisibility());
        click(R.id.btnFlipV);
        click(R.id.btnFlipH);
        assertTrue(sticker.isFlippedVertical() && sticker.isFlippedHorizontal());
        // One down and one up on each button give a single step: scale 1.01 and rotation 1 degree.
        press(activity.findViewById(R.id.btnZoomIn), MotionEvent.ACTION_DOWN);
        press(activity.findViewById(R.id.btnZoomIn), MotionEvent.ACTION_UP);
        press(activity.findViewById(R.id.btnRotateR), MotionEvent.ACTION_DOWN);
        press(activity.findViewById(R.id.btnRotateR), MotionEvent.ACTION_UP);
        assertEquals(1.01f, sticker.getScaleX(), 1e-4);
        assertEquals(1f, sticker.getRotation(), 0);
        // The sticker now covers the photo's centre.
        assertNotEquals(Color.RED, drawScene().getPixel(160, 48 + 158));
        // Centre of the delete button: the sticker spans 48 on each side of (160, 206), and the
        // 48x48 button at its top-right has its centre 24 in from that corner, at (184, 182).
        touchAt(160 + 48 - 24, 48 + 158 - 48 + 24, MotionEvent.ACTION_DOWN);
        touchAt(160 + 48 - 24, 48 + 158 - 48 + 24, MotionEvent.ACTION_UP);
        // Deleting removes the sticker, clears the tools sprite and brings back the bottom bar.
        assertEquals(Color.RED, drawScene().getPixel(160, 48 + 158));
        assertNull(activity.spriteTools);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBottom).getVisibility());
    }

    @Test
    public void heldZoomRepeatsWithinTheZoomLimitsUntilReleased() throws Exception {
        loadPhoto(Color.RED);
        Sprite sticker = addSticker();
        View zoomIn = activity.findViewById(R.id.btnZoomIn), zoomOut = activity.findViewById(R.id.btnZoomOut);
        press(zoomIn, MotionEvent.ACTION_DOWN);
        // A move while the button is held does not stop the repeat, and one second of held time
        // gives about 20 steps of 0.01.
        press(zoomIn, MotionEvent.ACTION_MOVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(zoomIn, MotionEvent.ACTION_UP);
        float released = sticker.getScaleX();
        // A further second after release changes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.2f, released, 0.02f);
        assertEquals(released, sticker.getScaleX(), 0);
        press(zoomIn, MotionEvent.ACTION_DOWN);
        // Thirty seconds of holding run into ZOOM_MAX and stay there; holding zoom out likewise
        // stops at ZOOM_MIN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(AppConst.ZOOM_MAX, sticker.getScaleX(), 1e-4);
        press(zoomOut, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(AppConst.ZOOM_MIN, sticker.getScaleX(), 1e-4);
    }

    @Test
    public void saveAsksPermissionThenWritesThePhotoAreaWithoutSelection() throws Exception {
        loadPhoto(Color.RED);
        addSticker();
        click(R.id.btnSave);
        // Save asks for storage with code 111, which is passed back once the permission has been
        // granted.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(111, new String[0], new int[0]);
        idle();
        File[] saved = new File(dir, "save").listFiles();
        assertTrue(saved[0].getName().matches("Picture\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The file holds only the 320x316 photo area.
        assertEquals(320, png.getWidth());
        assertEquals(316, png.getHeight());
        // (5, 5) lies above the photo, which starts at y 78, so it is background. x 112 is the
        // sticker's left edge (160 - 48), where the selection border would draw, so red there
        // shows the selection is not in the file.
        assertEquals(Color.BLACK, png.getPixel(5, 5));
        assertEquals(Color.RED, png.getPixel(112, 158));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogSavePhoto);
        // With the photo saved, back finishes the activity without asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareCapturesThenSendsTheShareFile() throws Exception {
        // Granted in advance, so share captures without a permission round trip.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loadPhoto(Color.RED);
        click(R.id.btnShare);
        // The share capture is written as share.png.png in the share directory.
        File shared = new File(dir, "share/share.png.png");
        assertTrue(shared.exists());
        // The started activity wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesPanelThenConfirmsLeaving() throws Exception {
        loadPhoto(Color.RED);
        addSticker();
        // Done deselects the sticker, so back acts on the frame panel first.
        click(R.id.btnToolsDone);
        click(R.id.btnFrame);
        // The first back closes the open panel; the second, with unsaved edits, shows
        // DialogConfirm.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutRootCenter).getVisibility());
        activity.onBackPressed();
        DialogConfirm confirm = (DialogConfirm) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreOpensTheMoreAppsDialog() {
        click(R.id.btnMore);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("More apps", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Its positive button starts an activity with a data URI.
        assertNotEquals(null, shadowOf(activity).getNextStartedActivity().getData());
    }
}
