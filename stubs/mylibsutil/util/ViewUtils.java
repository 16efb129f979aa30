package mylibsutil.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's utility library (not served by any registry): lets a closing
 * activity's views drop their drawables, so nothing keeps the activity alive.
 */
public class ViewUtils {

    public static void clearActivity(Activity activity) {
        clearView(activity.getWindow().getDecorView());
    }

    private static void clearView(View view) {
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) clearView(group.getChildAt(i));
        }
    }
}
