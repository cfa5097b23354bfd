package com.midetec.appsetting.impl;

import com.midetec.appsetting.model.AppSetting;
import com.midetec.iot.common.Request;

/**
 * Request that replaces the app setting with the same key, sent under the method "updateAppSetting".
 */
public class UpdateAppSettingRequest extends Request {

    private AppSetting appSetting;

    public AppSetting getAppSetting() {
        return appSetting;
    }

    public void setAppSetting(AppSetting appSetting) {
        this.appSetting = appSetting;
    }

    @Override
    public String getMethod() {
        return "updateAppSetting";
    }
}
