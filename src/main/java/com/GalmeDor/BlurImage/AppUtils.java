package com.GalmeDor.BlurImage;

import android.content.Context;

import mylibsutil.util.L;

/**
 * App-wide helpers. Analytics is an outside service and is not rebuilt: the tracker logs the
 * screens through L.
 */
public class AppUtils {

    public static String getDefaultTracker(Context context) {
        L.d("Tracker", "start " + context.getPackageName());
        return context.getPackageName();
    }
}
