/*
 * Drives MenuActivity through Robolectric, with its more-apps requests sent to a local HTTP server
 * that returns whatever the test last put in mAnswer. Taps go through the render surface view at a
 * point found by adding up entity offsets along the parent chain. Colour checks draw that view
 * into a bitmap and read pixels from it. Started activities, dialogs and toasts are read back
 * through Robolectric shadows. The drawer only moves when slide steps its animation by hand.
 */
package com.GalmeDor.BlurImage.ui.activity;

import static com.GalmeDor.BlurImage.ui.activity.EditorTestBase.idle;
import static com.GalmeDor.BlurImage.ui.activity.EditorTestBase.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.GalmeDor.BlurImage.AppConst;
import com.GalmeDor.BlurImage.R;
import com.GalmeDor.BlurImage.ui.fragment.MenuFragment;
import com.bazooka.networklibs.NetworkConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import mylibsutil.util.SharePrefUtils;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher menu's jobs, with the menu started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /** A more-apps list, version 3 (the app is 2); app.installed is on the device in m5. */
    private static final String LIST = "{\"appInfo\":{\"versionCode\":3,\"forceUpdate\":\"%s\"},\"listMoreApp\":["
            + "{\"packageName\":\"app.installed\"},{\"packageName\":\"app.other\",\"name\":\"Other\",\"icon\":\""
            + Paths.get("src/main/assets/menu/btnLove.png").toUri() + "\"}]}";
    /**
     * Created and started fresh in each setUp and stopped in tearDown; the drawer test stops it
     * early so the second launch has to work offline.
     */
    private HttpServer mServer;
    /**
     * Volatile because the server's handler thread reads it while the test thread writes it; the
     * default reply is an empty data object.
     */
    private volatile String mAnswer = "{\"data\":{}}";
    private MenuActivity activity;

    /** A local server stands for the more-apps server: no test reaches the app's endpoint. */
    @Before
    public void setUp() throws Exception {
        // A fresh temp folder for each test, given a trailing slash because file names are
        // appended straight onto it, as with Picture1.png below.
        AppConst.PATH_FILE_SAVE_PHOTO = Files.createTempDirectory("photos") + "/";
        // Port 0 lets the system pick a free port, which is read back when NetworkConfig is
        // pointed at this server.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            byte[] body = mAnswer.getBytes("UTF-8");
            // The declared length is the UTF-8 byte count, not the character count, so the client
            // reads exactly the body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        mServer.start();
        // The base URL ends in a slash; the handler is registered on "/", so every request path
        // the library adds reaches it.
        NetworkConfig.init("http://127.0.0.1:" + mServer.getAddress().getPort() + "/", false);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private void start() {
        // BaseGame builds the scene in a post after onCreate, so the button entities exist only
        // once the idle call has let that posted work run.
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle();
    }

    /**
     * Only the x and y offsets are added, so any scale or rotation on a parent is ignored; a
     * button at (10,20) inside a layer at (100,0) gives (110,20).
     */
    private static float[] position(Entity entity) {
        float[] p = {0, 0};
        for (Entity e = entity; e != null; e = e.getParent()) {
            p[0] += e.getX();
            p[1] += e.getY();
        }
        return p;
    }

    /** DOWN then UP at the button's centre, through the render view. */
    private void tap(Entity button) {
        float[] p = position(button);
        // Both events go to the same point with event time 0 and no meta state; DOWN alone would
        // not complete a press.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Scene and view coordinates match here because BaseGame's camera spans the screen
            // from (0,0) in pixels.
            activity.mRenderSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    p[0] + button.getWidth() / 2, p[1] + button.getHeight() / 2, 0));
        }
        idle();
    }

    /** The colour near the entity's top middle. */
    private static int pixel(Bitmap screen, Entity entity) {
        float[] p = position(entity);
        // Samples the horizontal centre, two pixels below the top edge, with alpha masked off: an
        // entity at (100,50) that is 80 wide is read at (140,52).
        return screen.getPixel((int) (p[0] + entity.getWidth() / 2), (int) p[1] + 2) & 0xFFFFFF;
    }

    /** Robolectric draws no frames: steps the drawer's slide. */
    private static void slide(DrawerLayout drawer) {
        // Twenty 50 ms steps advance the looper by one second, and computeScroll moves the
        // drawer's scroller after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    private String next() {
        // Takes the intent off the shadow's queue, so a second call sees the next one; it throws
        // NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void sceneShowsArtAndButtonsMenuAndGameFromThirdLaunch() {
        // Each pass starts a new activity, so the launch count the menu keeps grows from 1 to 3.
        for (int launch = 1; launch <= 3; launch++) {
            start();
            View view = activity.mRenderSurfaceView;
            Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(screen));
            // The bottom-left and top-left pixels differ, so the background colour changes from
            // top to bottom.
            assertEquals(0x1A237E, screen.getPixel(2, view.getHeight() - 2) & 0xFFFFFF);
            assertEquals(0x3949AB, screen.getPixel(2, 2) & 0xFFFFFF);
            assertEquals(0x2E7D32, pixel(screen, activity.btnStart_SP));
            assertEquals(0xE65100, pixel(screen, activity.btnAlbum_SP));
            assertEquals(0x6A1B9A, pixel(screen, activity.btnMore_SP));
            assertEquals(0x00695C, pixel(screen, activity.btnRate_SP));
            // On launches 1 and 2 the sample is the background's top colour 0x3949AB, so the menu
            // and game buttons are not drawn until launch 3.
            assertEquals(launch < 3 ? 0x3949AB : 0xFFFFFF, pixel(screen, activity.btnMenu_SP));
            assertEquals(launch < 3 ? 0x3949AB : 0xC2185B, pixel(screen, activity.btnGame_SP));
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MenuFragment);
    }

    @Test
    public void startOpensEditor() {
        start();
        tap(activity.btnStart_SP);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void albumOpensGalleryOnlyWithPhotos() throws Exception {
        start();
        // A file where the folder should be: nothing can be listed.
        File folder = new File(AppConst.PATH_FILE_SAVE_PHOTO);
        // delete succeeds only because the new temp folder is empty; putting a plain file at that
        // path leaves nothing that can be listed.
        assertTrue(folder.delete() && folder.createNewFile());
        tap(activity.btnAlbum_SP);
        assertEquals("NO PHOTO", ShadowToast.getTextOfLatestToast());

        // An empty folder also shows a toast, which makes two in all.
        assertTrue(folder.delete() && folder.mkdir());
        tap(activity.btnAlbum_SP);
        assertEquals(2, ShadowToast.shownToastCount());

        // The file is empty, so the gallery opens on the name alone, without decoding an image.
        new File(AppConst.PATH_FILE_SAVE_PHOTO + "Picture1.png").createNewFile();
        tap(activity.btnAlbum_SP);
        assertEquals(PhotoGalleryActivity.class.getName(), next());
    }

    @Test
    public void moreRateAndGameOpenDialogsAndStoreList() {
        start();
        tap(activity.btnMore_SP);
        assertEquals("More apps", title());
        tap(activity.btnRate_SP);
        assertEquals("Rate us", title());
        tap(activity.btnGame_SP);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().contains("pub:"));
    }

    @Test
    public void drawerListsAppsNotInstalledFromServerThenCache() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "app.installed";
        // Registering app.installed means the drawer must leave it out, which is why one row is
        // expected.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // versionCode 3 is above the app's 2, and forceUpdate "yes" should give an update dialog
        // that cannot be cancelled.
        mAnswer = "{\"data\":" + String.format(LIST, "yes") + "}";
        start();
        ListView list = activity.findViewById(R.id.list_slider_menu);
        // The reply is fetched off the main thread, so the adapter appears only after it has been
        // parsed.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("Update", title());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Other", ((TextView) row.findViewById(R.id.text_app_name)).getText().toString());
        // The icon is loaded from a file URI after the row is built, so the drawable arrives
        // later.
        waitUntil(() -> ((ImageView) row.findViewById(R.id.image_app_icon)).getDrawable() != null);
        shadowOf(list).performItemClick(0);
        idle();
        assertEquals("Download", title());
        // The server reply was cached in shared preferences under MORE_APP.
        assertTrue(SharePrefUtils.getString("MORE_APP", "").contains("app.other"));

        // Offline, and no reload due on the second launch: the cached list, an update that may wait.
        mServer.stop(0);
        // Overwrites the cache with the non-forced list; with the server down, both the row and
        // the cancellable Update dialog must come from it.
        SharePrefUtils.putString("MORE_APP", String.format(LIST, "no"));
        start();
        assertEquals(1, ((ListView) activity.findViewById(R.id.list_slider_menu)).getCount());
        assertEquals("Update", title());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void menuOpensDrawerBackClosesItElseAsksToExit() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        tap(activity.btnMenu_SP);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer; no exit dialog appears.
        activity.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer dismisses the exit dialog and keeps the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        activity.onBackPressed();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
