/*
 * Base for cache services. The synchronous invoke routes a request by its method name to one of
 * four handlers. Each handler answers with a not-supported response unless a subclass overrides
 * it. Here the asynchronous invoke overload never dispatches and always answers not supported.
 */
package com.midetec.cache;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractCache extends Base implements Cache {

    protected CacheProvider provider;

    protected AbstractCache() {
        super(null);
    }

    public IOTResponse handleDelete(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse handleGet(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse handlePut(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse handleSet(IOTRequest request) {
        return notSupported(request);
    }

    @Override
    public CacheProvider getCacheProvider() {
        return provider;
    }

    @Override
    public String getModule() {
        return "cache-redis";
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler handler) {
        notSupported(iotRequest, handler);
    }

    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        String method = iotRequest.getMethod();
        // A null method name makes this string switch throw NullPointerException.
        switch (method) {
            case "put":
                return handlePut(iotRequest);
            case "get":
                return handleGet(iotRequest);
            case "delete":
                return handleDelete(iotRequest);
            case "set":
                return handleSet(iotRequest);
        }
        // Reached for any other method name, such as sortedSetAdd, so the caller gets null.
        return null;
    }

}
