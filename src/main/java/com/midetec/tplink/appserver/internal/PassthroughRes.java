package com.midetec.tplink.appserver.internal;

/**
 * Reply of a device passthrough call: the device answer as a JSON string.
 */
class PassthroughRes {
    private String responseData;

    public String getResponseData() {
        return responseData;
    }
}
