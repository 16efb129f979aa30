package com.libmoreutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bazooka.networklibs.core.model.MoreApp;

import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

/**
 * Stand-in for the maker's cross-promotion library (not served by any registry): plain dialogs
 * whose OK opens the store.
 */
public class MoreDialog {

    public static void openMoreAppInStore(final Activity activity, final String publisher, int title, int message) {
        show(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UtilLib.getInstance().nextMyListAppOnGooglePlay(activity, publisher);
            }
        });
    }

    public static void rateMyApp(final Activity activity, int title, int message) {
        show(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openMarket(activity, activity.getPackageName());
            }
        });
    }

    public static void downloadMenuApp(final Activity activity, final MoreApp app, int title, int message) {
        show(activity, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtraUtils.openMarket(activity, app.getPackageName());
            }
        });
    }

    private static void show(Activity activity, int title, int message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk).setNegativeButton(android.R.string.cancel, null).show();
    }
}
