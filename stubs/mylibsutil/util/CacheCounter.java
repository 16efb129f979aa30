package mylibsutil.util;

/**
 * Stand-in for the maker's utility library (not served by any registry): counts the app's opens
 * in preferences; the cached more-apps list is reloaded on the first open and every
 * RELOAD_EVERY opens after it.
 */
public class CacheCounter {
    private static final String KEY_COUNT = "COUNT_OPEN_APP";
    private static final int RELOAD_EVERY = 5;
    private static CacheCounter sInstance;

    public static CacheCounter getInstance() {
        if (sInstance == null) sInstance = new CacheCounter();
        return sInstance;
    }

    public void countOpenApp() {
        SharePrefUtils.putInt(KEY_COUNT, SharePrefUtils.getInt(KEY_COUNT, 0) + 1);
    }

    public boolean IsReload() {
        return (SharePrefUtils.getInt(KEY_COUNT, 0) - 1) % RELOAD_EVERY == 0;
    }
}
