package com.bazooka.networklibs.core.model;

import java.util.List;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): the more-apps answer.
 */
public class ListMoreApp {
    private AdsInfo adsInfo;
    private AppInfo appInfo;
    private List<MoreApp> listMoreApp;

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<MoreApp> getListMoreApp() {
        return listMoreApp;
    }
}
