package com.bazooka.networklibs;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): holds the endpoint
 * that RestClient calls.
 */
public class NetworkConfig {
    private static String sEndpoint;

    public static void init(String endpoint, boolean debug) {
        sEndpoint = endpoint;
    }

    public static String getEndpoint() {
        return sEndpoint;
    }
}
