/*
 * One answer in a hasFeature response. It names the device and account it concerns, whether the
 * feature is available, and the Feature itself, plus a failed flag with an integer error code.
 */
package com.midetec.accountfeatures.model;

public class FeatureQueryResult {

    private String deviceId;
    private Long accountId;
    /**
     * available and failed are separate nullable Booleans, so any reader must handle null as well
     * as true and false for each.
     */
    private Boolean available;
    private Feature feature;
    private Boolean failed;
    /**
     * This is a boxed Integer, so it is null whenever no error code was set.
     */
    private Integer errorCode;

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getAvailable() {
        return available;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Boolean getFailed() {
        return failed;
    }

    public Feature getFeature() {
        return feature;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setFailed(Boolean failed) {
        this.failed = failed;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    public static final class FeatureQueryResultBuilder {
    }
}
