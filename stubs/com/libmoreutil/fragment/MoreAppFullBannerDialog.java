package com.libmoreutil.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Stand-in for the maker's cross-promotion library (an ad is not rebuilt): the full-screen
 * promotion banner. It shows no ad, so newInstance gives none.
 */
public class MoreAppFullBannerDialog extends DialogFragment {

    public static MoreAppFullBannerDialog newInstance() {
        return null;
    }

    public boolean isBack() {
        return true;
    }
}
