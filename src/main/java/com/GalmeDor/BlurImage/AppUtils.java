/*
 * Static helpers shared by the screens: permission checks and requests, alert dialogs, tracker and
 * server-error log lines, and image display through the Universal Image Loader singleton. Every
 * dialog except the forced update goes through showDialog. The forced update has only a positive
 * button and cannot be cancelled. getImageLoader initialises the shared loader on its first call,
 * so image display needs no setup call beforehand.
 */
package com.GalmeDor.BlurImage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bazooka.networklibs.core.network.NetworkError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

/**
 * App-wide helpers: permissions and their dialogs, update dialogs and image display. Analytics is
 * an outside service and is not rebuilt: the tracker logs the screens through L.
 */
public class AppUtils {
    private static final String TAG_TRACKER = "Tracker";
    /**
     * Request code sent with the batch request in requestAllPermission. The activity's
     * permission-result callback gets it back, which tells this request apart from ones made with
     * requestPermission.
     */
    private static final int REQUEST_CODE_ALL_PERMISSION = 100;

    /**
     * Logs the package name and returns it as the tracker id.
     */
    public static String getDefaultTracker(Context context) {
        L.d(TAG_TRACKER, "start " + context.getPackageName());
        return context.getPackageName();
    }

    public static void sendTracker(Application application) {
        L.d(TAG_TRACKER, "screen " + application.getPackageName());
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static void printLogServerError(String tag, NetworkError error) {
        L.e(tag, "Server error " + error.getCode() + ": " + error.getMessage());
    }

    /**
     * True only for PERMISSION_GRANTED; a denied permission gives false.
     */
    public static boolean isPermissionAllow(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Asks in one request for whichever of storage write and camera are not yet granted. When both
     * are already granted, no request is made and no result callback arrives.
     */
    public static void requestAllPermission(Activity activity) {
        List<String> missing = new ArrayList<String>();
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) {
            if (!isPermissionAllow(activity, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_ALL_PERMISSION);
        }
    }

    /**
     * Deny dialog whose Cancel button has no listener, so Cancel only closes the dialog.
     */
    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener onRetry) {
        showDenyDialog(activity, onRetry, null);
    }

    public static void showDenyDialog(Activity activity, DialogInterface.OnClickListener onRetry,
                                      DialogInterface.OnClickListener onCancel) {
        showDialog(activity, "Permission denied", "The app needs this permission to go on.", "Retry", onRetry, onCancel);
    }

    /**
     * Its Settings button passes the activity and its package name to ExtraUtils.openAppSettings;
     * Cancel only closes the dialog.
     */
    public static void showRememberDialog(final Activity activity) {
        showRememberDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openAppSettings(activity, activity.getPackageName());
            }
        }, null);
    }

    public static void showRememberDialog(Activity activity, DialogInterface.OnClickListener onSettings,
                                          DialogInterface.OnClickListener onCancel) {
        showDialog(activity, "Permission denied", "Allow the permission in the app settings.", "Settings", onSettings, onCancel);
    }

    public static void showUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate,
                                        DialogInterface.OnClickListener onCancel) {
        showDialog(activity, "Update", "A new version is available.", "Update", onUpdate, onCancel);
    }

    /**
     * Unlike showUpdateDialog, it has no Cancel button, and setCancelable(false) stops back
     * presses and outside taps from closing it, so Update is its only button.
     */
    public static void showForceUpdateDialog(Activity activity, DialogInterface.OnClickListener onUpdate) {
        new AlertDialog.Builder(activity).setTitle("Update").setMessage("Update the app to go on.")
                .setPositiveButton("Update", onUpdate).setCancelable(false).show();
    }

    /**
     * Shared builder for the two-button dialogs: the positive button is labelled ok and the
     * negative one Cancel, and the dialog is shown at once.
     */
    private static void showDialog(Activity activity, String title, String message, String ok,
                                   DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(ok, onOk)
                .setNegativeButton("Cancel", onCancel).show();
    }

    /** Universal Image Loader, initialised on first use. */
    public static ImageLoader getImageLoader(Context context) {
        // The loader is a process-wide singleton. init runs only while it is not yet initialised,
        // and it uses the application context so the singleton does not hold the calling activity.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    public static void displayImage(Context context, ImageView imageView, File file, int imageLoading, int imageFail) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(imageLoading)
                .showImageOnFail(imageFail).cacheInMemory(true).build();
        getImageLoader(context).displayImage("file://" + file.getAbsolutePath(), imageView, options);
    }
}
