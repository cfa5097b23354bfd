package com.midetec.appsetting.impl;

import com.midetec.appsetting.model.AppSetting;
import com.midetec.iot.common.Request;

/**
 * Request that stores a new app setting, sent under the method "createAppSetting".
 */
public class CreateAppSettingRequest extends Request {

    private AppSetting appSetting;

    public AppSetting getAppSetting() {
        return appSetting;
    }

    public void setAppSetting(AppSetting appSetting) {
        this.appSetting = appSetting;
    }

    @Override
    public String getMethod() {
        return "createAppSetting";
    }
}
