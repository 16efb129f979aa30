/*
 * Sets up process-wide helpers once, when the application starts and before any activity runs. In
 * order: multidex, the toast and preference helpers bound to the application context, the network
 * layer with the server endpoint, tracking, ad display, and log verbosity from the build's dev
 * flag.
 */
package com.GalmeDor.BlurImage;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.bazooka.networklibs.NetworkConfig;

import dg.admob.AdmobAds;

import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

public class GlobalApplication extends Application {

    /**
     * A mutable counter that PhotoDetailActivity increments on each creation; the shown code never
     * resets it.
     */
    public static int COUNT = 0;
    public static final boolean DEV_MODE = BuildConfig.DEV_MODE;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(getApplicationContext());

        // INIT T
        T.init(getApplicationContext());

        // INIT SHARE PREF UTILS
        SharePrefUtils.init(getApplicationContext());

        // INIT NETWORK CONFIG
        NetworkConfig.init(BuildConfig.SERVER_ENDPOINT, DEV_MODE);

        // Get inittial track
        AppUtils.getDefaultTracker(this);

        // Enable ads
        AdmobAds.getInstance().setIsShow(true);

        L.setDEBUG(DEV_MODE);
    }
}
