package mylibsutil.util;

import android.util.Log;

/**
 * Stand-in for the maker's utility library (not served by any registry): logs through
 * android.util.Log while DEBUG is on.
 */
public class L {
    private static final String TAG = "BlurImage";
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        if (DEBUG) Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        if (DEBUG) Log.d(tag, message);
    }
}
