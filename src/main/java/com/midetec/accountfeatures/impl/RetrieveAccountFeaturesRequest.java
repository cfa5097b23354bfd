/*
 * Request for "retrieveAccountFeatures". It names its target by a single device id string and has
 * no account id field.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.iot.common.Request;

public class RetrieveAccountFeaturesRequest extends Request {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getMethod() {
        return "retrieveAccountFeatures";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
