package com.jaltatia.iot.cloud.bean.share.device;

/**
 * The owner of a shared device, as the share service returns it.
 */
public class DeviceOwnerInfoResult {
    private String cloudUserName;

    public String getCloudUserName() {
        return this.cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }
}
