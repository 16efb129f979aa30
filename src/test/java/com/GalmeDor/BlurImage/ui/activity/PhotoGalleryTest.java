package com.GalmeDor.BlurImage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.livewallpaper.MainLiveWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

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

/** G1 to G3: the album, the photo detail and the live wallpaper, on photos in a temp folder. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    @Rule public TemporaryFolder mFolder = new TemporaryFolder();
    private File mOlder;
    private File mNewer;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppConst.PATH_FILE_SAVE_PHOTO = mFolder.getRoot().getAbsolutePath() + "/";
        PhotoGalleryActivity.FILE_CHANGED = false;
        mOlder = photo("Picture1.png", Color.RED, 1000000L);
        mNewer = photo("Picture2.png", Color.BLUE, 2000000L);
    }

    private static File photo(String name, int color, long time) throws Exception {
        File file = new File(AppConst.PATH_FILE_SAVE_PHOTO + name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        assertTrue(file.setLastModified(time));
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf((GridView) gallery.findViewById(R.id.grid_photo)).performItemClick(position);
        return shadowOf(gallery).getNextStartedActivity();
    }

    private static PhotoDetailActivity openDetail(int position) {
        Intent intent = tapPhoto(Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get(), position);
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void galleryShowsPhotosOpensDetailAndReloadsWhenChanged() {
        ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        idle();
        GridView grid = (GridView) controller.get().findViewById(R.id.grid_photo);
        assertEquals(2, grid.getChildCount());
        assertEquals(mNewer, grid.getItemAtPosition(0));
        assertEquals(mOlder, grid.getItemAtPosition(1));

        Intent intent = tapPhoto(controller.get(), 1);
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(mNewer, mOlder), intent.getSerializableExtra(AppConst.BUNDLE_KEY_LIST_PHOTO));
        assertEquals(mOlder.getAbsolutePath(), intent.getStringExtra(AppConst.BUNDLE_KEY_IMAGE_SELECTED));

        assertTrue(mNewer.delete());
        PhotoGalleryActivity.FILE_CHANGED = true;
        controller.pause().resume();
        assertEquals(1, grid.getCount());
        assertFalse(PhotoGalleryActivity.FILE_CHANGED);
    }

    @Test
    public void detailPagesSharesAndDeletesAfterYes() {
        PhotoDetailActivity detail = openDetail(1);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager_photo);
        assertEquals(1, pager.getCurrentItem());

        click(detail, R.id.image_share_photo);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(mOlder), send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(detail, R.id.image_delete_photo);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(mOlder.exists());
        click(detail, R.id.image_delete_photo);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(mOlder.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(PhotoGalleryActivity.FILE_CHANGED);
        assertFalse(detail.isFinishing());

        click(detail, R.id.image_delete_photo);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(mNewer.exists());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void setAsWallpaperStoresPathAndServiceDrawsIt() {
        PhotoDetailActivity detail = openDetail(1);
        click(detail, R.id.image_set_wallpaper);
        assertEquals(mOlder.getAbsolutePath(),
                SharePrefUtils.getString(MainLiveWallpaperService.KEY_SAVE_PATH_PHOTO_BACKGROUND, null));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MainLiveWallpaperService.class.getName(), component.getClassName());

        MainLiveWallpaperService service = Robolectric.setupService(MainLiveWallpaperService.class);
        MainLiveWallpaperService.PhotoEngine engine = (MainLiveWallpaperService.PhotoEngine) service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(screen));
        // The 8x8 photo is scaled to the whole surface.
        assertEquals(Color.RED, screen.getPixel(39, 59));

        click(detail, R.id.image_back);
        assertTrue(detail.isFinishing());
    }
}
