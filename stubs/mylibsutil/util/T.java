package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's utility library (not served by any registry): short toasts.
 */
public class T {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }
}
