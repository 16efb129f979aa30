package com.bazooka.networklibs.core.model;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): the newest version of this
 * app, whether its update is forced ("yes") and where it is.
 */
public class AppInfo {
    private int versionCode;
    private String forceUpdate;
    private String urlSwitch;

    public int getVersionCode() {
        return versionCode;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrlSwitch() {
        return urlSwitch;
    }
}
