package com.bazooka.networklibs.core.network;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): the server's answer, its
 * payload under "data".
 */
public class NetResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
