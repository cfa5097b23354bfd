package com.midetec.iot.authentication.model;

/**
 * Device refresh token as read from or sent to a device or the cloud.
 */
public class DeviceRefreshToken {

    private Long accountId;
    private String region;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
