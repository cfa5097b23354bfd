package com.midetec.network.protocol;

/**
 * HTTP protocol constants: the request methods.
 */
public final class HTTP {

    public enum HTTP_METHOD {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, PATCH
    }

    private HTTP() {
    }
}
