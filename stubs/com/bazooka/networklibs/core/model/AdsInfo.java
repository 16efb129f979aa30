package com.bazooka.networklibs.core.model;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): the ad settings of the
 * more-apps answer; the app reads none of them.
 */
public class AdsInfo {
}
