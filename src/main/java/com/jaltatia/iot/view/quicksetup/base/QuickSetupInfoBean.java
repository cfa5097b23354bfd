package com.jaltatia.iot.view.quicksetup.base;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult;

import java.io.Serializable;

/**
 * What a quick setup carries from screen to screen: the device being set up (its id hash, model and
 * type), the network it joins, its component reply and the id the device reports once set up.
 */
public class QuickSetupInfoBean implements Serializable {
    private String deviceIdMD5;
    private String deviceModel;
    private String deviceType;
    private String ssid;
    private QuickSetupComponentResult componentResult;
    private String resultDeviceId;
    private String resultDeviceIdMD5;
    private boolean keepInherit;
    private long onboardingStartTime;

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    /** The model given to the setup, else the one the device's component reply names. */
    public String getDeviceModel() {
        if (deviceModel == null && componentResult != null && componentResult.getExtraInfo() != null) {
            return componentResult.getExtraInfo().getDeviceModel();
        }
        return deviceModel;
    }

    /** The type the device's component reply names, else the one given to the setup. */
    public String getDeviceType() {
        if (componentResult != null && componentResult.getExtraInfo() != null
                && componentResult.getExtraInfo().getDeviceType() != null) {
            return componentResult.getExtraInfo().getDeviceType();
        }
        return deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSsid() {
        return ssid;
    }

    public QuickSetupComponentResult getComponentResult() {
        return componentResult;
    }

    public void setComponentResult(QuickSetupComponentResult componentResult) {
        this.componentResult = componentResult;
    }

    public String getResultDeviceId() {
        return resultDeviceId;
    }

    public String getResultDeviceIdMD5() {
        return resultDeviceIdMD5;
    }

    public boolean isKeepInherit() {
        return keepInherit;
    }

    public void setKeepInherit(boolean keepInherit) {
        this.keepInherit = keepInherit;
    }

    public long getOnboardingStartTime() {
        return onboardingStartTime;
    }

    public void setOnboardingStartTime(long onboardingStartTime) {
        this.onboardingStartTime = onboardingStartTime;
    }
}
