package mylibsutil.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;

/**
 * Stand-in for the maker's utility library (not served by any registry): UI-thread posting,
 * background work, a loading indicator and the intents the app sends.
 */
public class UtilLib {
    private static UtilLib sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mLoading;

    public static UtilLib getInstance() {
        if (sInstance == null) sInstance = new UtilLib();
        return sInstance;
    }

    public void handlerDoWork(final IHandler work) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                work.doWork();
            }
        });
    }

    public void doBackGround(final IDoBackGround task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.onDoBackGround(false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onCompleted();
                    }
                });
            }
        }).start();
    }

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showLoading(Activity activity) {
        hideLoading();
        mLoading = ProgressDialog.show(activity, null, "Loading...", true, false);
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    public void shareImageAndText(Activity activity, String pathFile, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathFile)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public void nextChoseLiveWallpaper(Activity activity, Class<?> service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, service));
        activity.startActivity(intent);
    }

    public void nextMyListAppOnGooglePlay(Activity activity, String publisher) {
        ExtraUtils.openBrowser(activity, "https://play.google.com/store/search?q=pub:" + publisher);
    }

    public boolean appInstalledOrNot(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
