/*
 * Describes a device's cloud subscription product: ids for the device, order and product, status
 * and category strings, the order platform, time values, feature lists, trial data and flags.
 * Every field is set and read through plain accessors with no checks, so nulls and zero defaults
 * pass through as they arrive. Two separate feature lists exist, each with its own getter and
 * setter. The trialQualified flag has two getters that return the same value.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import com.jaltatia.iot.cloud.bean.cloudvideo.result.TrialResult;

import java.util.List;

public class DeviceCloudProductV2 {
    private boolean autoRenew;
    private String deviceId;
    /**
     * endTime, gracePeriod and timestamp are longs that default to 0 when absent; this class
     * doesn't fix their units.
     */
    private long endTime;
    /**
     * features and featureList are separate fields, and setting one leaves the other untouched, so
     * callers must read whichever one their data source filled.
     */
    private List<Feature> features;
    private List<Feature> featureList;
    private long gracePeriod;
    private String orderId;
    private String orderPlatform;
    /**
     * productCategory and orderPlatform are plain strings. ProductCategory and OrderPlatform in
     * this package declare string constants with matching names, but this class accepts any
     * string.
     */
    private String productCategory;
    private String productDescription;
    private String productId;
    private String productName;
    private String status;
    /**
     * trial stays null unless setTrial is called, so callers must check it before use.
     */
    private TrialResult trial;
    private long timestamp;
    private String subscriptionCloudType;
    private boolean trialQualified;

    public String getDeviceId() {
        return deviceId;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Feature> getFeatureList() {
        return featureList;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    /**
     * Reads the same field as isTrialQualified, so the two always agree.
     */
    public boolean getTrialQualified() {
        return trialQualified;
    }

    public long getGracePeriod() {
        return gracePeriod;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPlatform() {
        return orderPlatform;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSubscriptionCloudType() {
        return subscriptionCloudType;
    }

    public void setTrialQualified(boolean trialQualified) {
        this.trialQualified = trialQualified;
    }

    public boolean isTrialQualified() {
        return trialQualified;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFeatureList(List<Feature> featureList) {
        this.featureList = featureList;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setGracePeriod(long gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPlatform(String orderPlatform) {
        this.orderPlatform = orderPlatform;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSubscriptionCloudType(String subscriptionCloudType) {
        this.subscriptionCloudType = subscriptionCloudType;
    }

    public void setTrial(TrialResult trial) {
        this.trial = trial;
    }

    public TrialResult getTrial() {
        return trial;
    }
}
