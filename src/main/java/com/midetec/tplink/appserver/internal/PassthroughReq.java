/*
 * Pairs a deviceId with requestData, an opaque String the class never parses; both start null and
 * are stored as given.
 */
package com.midetec.tplink.appserver.internal;

class PassthroughReq {
    private String deviceId;
    private String requestData;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getRequestData() {
        return this.requestData;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }
}
