/*
 * One device share entry: the device id, the sharer's user name, an expiry value and an app
 * category. Constructors set either three fields or all four, and setters allow filling any field
 * after the no-arg constructor.
 */
package com.jaltatia.cloud.bean.share.params;

public class DeviceShareParams {

    private String deviceId;
    private String sharerUserName;
    /**
     * Primitive int, so an expiry never set defaults to 0 and cannot be told apart from an
     * explicit 0.
     */
    private int shareExpires;
    private String appCategory;

    public DeviceShareParams() {
    }

    public String getAppCategory() {
        return appCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getShareExpires() {
        return shareExpires;
    }

    public String getSharerUserName() {
        return sharerUserName;
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setShareExpires(int shareExpires) {
        this.shareExpires = shareExpires;
    }

    public void setSharerUserName(String sharerUserName) {
        this.sharerUserName = sharerUserName;
    }

    /**
     * Leaves shareExpires at its default of 0; use the four-argument constructor when an expiry
     * must be sent.
     */
    public DeviceShareParams(String deviceId, String sharerUserName, String appCategory) {
        this.deviceId = deviceId;
        this.sharerUserName = sharerUserName;
        this.appCategory = appCategory;
    }

    public DeviceShareParams(String deviceId, String sharerUserName, int shareExpires, String appCategory) {
        this.deviceId = deviceId;
        this.sharerUserName = sharerUserName;
        this.shareExpires = shareExpires;
        this.appCategory = appCategory;
    }
}
