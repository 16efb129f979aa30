package dg.admob;

/**
 * Stand-in for the maker's ad library (an ad service is not rebuilt): it keeps the calls the app
 * makes and shows no ad.
 */
public class AdmobAds {
    private static AdmobAds sInstance;
    private boolean isShow;

    public static AdmobAds getInstance() {
        if (sInstance == null) sInstance = new AdmobAds();
        return sInstance;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }
}
