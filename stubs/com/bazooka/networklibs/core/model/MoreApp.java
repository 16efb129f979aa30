package com.bazooka.networklibs.core.model;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): one app of the list.
 */
public class MoreApp {
    private String packageName;
    private String name;
    private String icon;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
