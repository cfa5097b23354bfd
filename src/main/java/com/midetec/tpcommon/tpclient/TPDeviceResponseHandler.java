/*
 * Adapts the generic handle(Object...) callback by casting its first argument to TPDeviceResponse
 * and passing it to onResponse.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.network.response.ResponseHandler;

public abstract class TPDeviceResponseHandler implements ResponseHandler {

    @Override
    public void handle(Object... objects) {
        onResponse((TPDeviceResponse) objects[0]);
    }

    public abstract void onResponse(TPDeviceResponse tpDeviceResponse);

}
