package com.midetec.appsetting.impl;

import com.midetec.iot.common.Request;

/**
 * Request for the app setting stored under a key, sent under the method "retrieveAppSetting".
 */
public class RetrieveAppSettingRequest extends Request {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getMethod() {
        return "retrieveAppSetting";
    }
}
