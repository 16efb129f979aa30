/*
 * Builds a temp folder holding two 8x8 PNGs, a text file and a subfolder, and points the app's
 * save path at it so the tests can check which entries the gallery keeps. openDetail builds a
 * gallery, taps a grid cell and starts the detail activity with the intent that tap produced,
 * recording the chosen file in mSelected. PhotoGalleryActivity.FILE_CHANGED is static state that
 * the detail sets and the gallery reads, so setUp clears it before each test. The wallpaper test
 * then reads the stored path back through the live wallpaper service.
 */
package com.GalmeDor.BlurImage.ui.activity;

import static com.GalmeDor.BlurImage.ui.activity.EditorTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.livewallpaper.MainLiveWallpaperService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mylibsutil.util.SharePrefUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The album, the photo detail and the live wallpaper, on photos in a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * JUnit deletes the folder and every photo in it after each test.
     */
    @Rule public TemporaryFolder mFolder = new TemporaryFolder();
    private File mRed;
    private File mBlue;
    /** The photo that openDetail tapped. */
    private File mSelected;

    @Before
    public void setUp() throws Exception {
        // The gallery and the detail pager list files only with read permission; the wallpaper
        // test withdraws it to cover the pending case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppConst.PATH_FILE_SAVE_PHOTO = mFolder.getRoot().getAbsolutePath() + "/";
        PhotoGalleryActivity.FILE_CHANGED = false;
        mRed = EditorTestBase.writePng(new File(mFolder.getRoot(), "Picture1.png"), 8, 8, Color.RED);
        mBlue = EditorTestBase.writePng(new File(mFolder.getRoot(), "Picture2.png"), 8, 8, Color.BLUE);
        // A non-image file and a subfolder that the grid must leave out, so only two cells are
        // expected.
        mFolder.newFile("notes.txt");
        mFolder.newFolder("Temp");
    }

    /** Clicks a button, then idles: ButterKnife re-enables clicks through a post. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static Intent tapPhoto(PhotoGalleryActivity gallery, int position) {
        // Returns null if the tap started nothing.
        shadowOf((GridView) gallery.findViewById(R.id.grid_photo)).performItemClick(position);
        return shadowOf(gallery).getNextStartedActivity();
    }

    private PhotoDetailActivity openDetail(int position) {
        // A fresh gallery on each call lists whatever is in the folder at that moment.
        Intent intent = tapPhoto(Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get(), position);
        // Listing order is not fixed, so the chosen file is read from the intent rather than
        // assumed from the position.
        mSelected = new File(intent.getStringExtra(AppConst.BUNDLE_KEY_IMAGE_SELECTED));
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void galleryShowsPhotosOpensDetailAndReloadsWhenChanged() {
        ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        idle();
        GridView grid = (GridView) controller.get().findViewById(R.id.grid_photo);
        // Two child views for the two PNGs; the text file and the Temp folder are not shown.
        assertEquals(2, grid.getChildCount());
        List<Object> shown = Arrays.asList(grid.getItemAtPosition(0), grid.getItemAtPosition(1));
        // Compared as sets because the order of the files is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(mRed, mBlue)), new HashSet<>(shown));

        Intent intent = tapPhoto(controller.get(), 1);
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the whole shown list in grid order, plus the tapped file's absolute
        // path.
        assertEquals(shown, intent.getSerializableExtra(AppConst.BUNDLE_KEY_LIST_PHOTO));
        assertEquals(((File) shown.get(1)).getAbsolutePath(), intent.getStringExtra(AppConst.BUNDLE_KEY_IMAGE_SELECTED));

        assertTrue(mBlue.delete());
        PhotoGalleryActivity.FILE_CHANGED = true;
        // The pause and resume pass makes the gallery reload because FILE_CHANGED is set, and the
        // reload clears the flag; getCount reads the adapter, since no layout pass has run.
        controller.pause().resume();
        assertEquals(1, grid.getCount());
        assertFalse(PhotoGalleryActivity.FILE_CHANGED);
    }

    @Test
    public void detailPagesSharesAndDeletesAfterYes() {
        PhotoDetailActivity detail = openDetail(1);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager_photo);
        // The pager opens on the tapped position.
        assertEquals(1, pager.getCurrentItem());
        // Rotation restores the page fragments through their no-arg constructor.
        ActivityController<PhotoDetailActivity> rotated = Robolectric.buildActivity(PhotoDetailActivity.class, detail.getIntent()).setup();
        idle();
        rotated.recreate();
        idle();
        List<File> restored = new ArrayList<>();
        for (Fragment page : rotated.get().getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager is cast to ImageFragment, so any other fragment type
            // would fail the test here.
            restored.add(((PhotoDetailActivity.ImageFragment) page).getImageSource());
        }
        assertTrue(restored.contains(mSelected));

        click(detail, R.id.image_share_photo);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share sends the selected photo as a file URI in EXTRA_STREAM, wrapped in a chooser.
        assertEquals(Uri.fromFile(mSelected), send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(detail, R.id.image_delete_photo);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Answering No leaves the file in place.
        assertTrue(mSelected.exists());
        click(detail, R.id.image_delete_photo);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(mSelected.exists());
        // Yes deletes the file, drops its page and sets FILE_CHANGED so the gallery reloads; one
        // page remains, so the detail stays open.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
        assertFalse(detail.isFinishing());

        click(detail, R.id.image_delete_photo);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(mRed.exists() || mBlue.exists());
        // Deleting the last photo finishes the detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void setAsWallpaperStoresPathAndServiceDrawsIt() {
        // While the read permission is pending the pager has no pages: the tap does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permission withdrawn the pager has no pages, so nothing is stored under the
        // wallpaper key.
        click(openDetail(1), R.id.image_set_wallpaper);
        assertNull(SharePrefUtils.getString(MainLiveWallpaperService.KEY_SAVE_PATH_PHOTO_BACKGROUND, null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PhotoDetailActivity detail = openDetail(1);
        click(detail, R.id.image_set_wallpaper);
        // The path is stored in shared preferences, where the service reads it, before the live
        // wallpaper picker is started.
        assertEquals(mSelected.getAbsolutePath(),
                SharePrefUtils.getString(MainLiveWallpaperService.KEY_SAVE_PATH_PHOTO_BACKGROUND, null));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MainLiveWallpaperService.class.getName(), component.getClassName());

        MainLiveWallpaperService service = Robolectric.setupService(MainLiveWallpaperService.class);
        MainLiveWallpaperService.PhotoEngine engine = (MainLiveWallpaperService.PhotoEngine) service.onCreateEngine();
        // The 40x60 surface is larger than the photo and a different shape, so its far corner
        // (39,59) is painted only if the photo is stretched along both axes.
        Bitmap screen = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(screen));
        // The 8x8 photo is scaled to the whole surface.
        assertEquals(mSelected.equals(mRed) ? Color.RED : Color.BLUE, screen.getPixel(39, 59));

        // The back button finishes the detail.
        click(detail, R.id.image_back);
        assertTrue(detail.isFinishing());
    }
}
