package com.bazooka.networklibs.core.network;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): a failed call: the HTTP code
 * (0 when no answer came) and its message.
 */
public class NetworkError {
    private final int code;
    private final String message;

    public NetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
