/*
 * Adapts the generic varargs ResponseHandler by casting the first argument to IOTRouterResponse
 * and passing it to onResponse.
 */
package com.midetec.router.iotrouter.api;

import com.midetec.network.response.ResponseHandler;

public abstract class IOTRouterResponseHandler implements ResponseHandler {
    @Override
    public void handle(Object... args) {
        onResponse((IOTRouterResponse) args[0]);
    }

    public abstract void onResponse(IOTRouterResponse response);
}
