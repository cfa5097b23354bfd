/*
 * One question in a hasFeature request: which account and device to look at, and which feature id
 * to test for. All three fields are nullable and set separately.
 */
package com.midetec.accountfeatures.model;

public class FeatureQueryOption {

    private Long accountId;
    private String deviceId;
    private String featureId;

    public Long getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public static final class FeatureQueryOptionBuilder {
    }
}
