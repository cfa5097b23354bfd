/*
 * Carries the app setting that the cloud returns after a create call; the field stays null until
 * setAppSetting is called.
 */
package com.midetec.appsetting.impl;

import com.midetec.appsetting.model.AppSetting;
import com.midetec.iot.common.Response;

/**
 * The app setting as stored by the cloud.
 */
public class CreateAppSettingResponse extends Response {

    private AppSetting appSetting;

    public AppSetting getAppSetting() {
        return appSetting;
    }

    public void setAppSetting(AppSetting appSetting) {
        this.appSetting = appSetting;
    }
}
