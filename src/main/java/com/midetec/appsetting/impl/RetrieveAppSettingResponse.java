/*
 * Carries the app setting returned for a lookup by key; getAppSetting yields null until a value
 * has been set on it.
 */
package com.midetec.appsetting.impl;

import com.midetec.appsetting.model.AppSetting;
import com.midetec.iot.common.Response;

/**
 * The app setting found for the requested key.
 */
public class RetrieveAppSettingResponse extends Response {

    private AppSetting appSetting;

    public AppSetting getAppSetting() {
        return appSetting;
    }

    public void setAppSetting(AppSetting appSetting) {
        this.appSetting = appSetting;
    }
}
