package dg.admob;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's ad library (an ad service is not rebuilt): it takes the calls the app
 * makes and shows no ad.
 */
public class AdmobAds {
    private static AdmobAds sInstance;
    public int countAds = 0;

    public static AdmobAds getInstance() {
        if (sInstance == null) sInstance = new AdmobAds();
        return sInstance;
    }

    public void setIsShow(boolean show) {
    }

    public void addAdView_For_LayoutView(Activity activity, LinearLayout layout, String adUnitId, boolean isLarge) {
    }

    public void addAdView_For_LayoutView(Activity activity, int layoutId, String adUnitId, boolean isLarge) {
    }

    public void iniAdView300x250(Activity activity, String adUnitId) {
    }

    public void iniInterstitialAd(Activity activity, String adUnitId) {
    }

    public void showInterstitialAdDelay(int delayMillis) {
    }

    public void showInterstitialAdRandom(int chance) {
    }
}
