package com.midetec.appsetting.impl;

import com.midetec.iot.common.Request;

/**
 * Request that removes the app setting stored under a key, sent under the method "deleteAppSetting".
 */
public class DeleteAppSettingRequest extends Request {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getMethod() {
        return "deleteAppSetting";
    }
}
