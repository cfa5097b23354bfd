/*
 * Carries the parameters of an activateSubscription call: account and device identity, snapshot
 * and activity limits, an event time and an eligibility flag. Callers either fill it through the
 * setters or go through the nested builder, whose build() copies all eight of its fields onto a
 * fresh request. Every field is a boxed type, so any value left unset stays null, and nothing here
 * checks values or supplies defaults.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

public class ActivateSubscriptionRequest extends Request {

    /**
     * Each field starts as null and changes only through the setters below or through the
     * builder's build().
     */
    private Long accountId;

    private Long activitySizeLimit;

    private Long activityTimeLimit;

    private String deviceId;

    private String deviceModel;

    private Long snapshotTimeLimit;

    private Long subscriptionEventTime;

    private Boolean updateEligibility;
    /**
     * Returns a new, empty builder on each call, the same as calling
     * ActivateSubscriptionRequestBuilder.anActivateSubscriptionRequest().
     */
    public static ActivateSubscriptionRequestBuilder builder() {
        return new ActivateSubscriptionRequestBuilder();
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public Long getActivitySizeLimit() {
        return this.activitySizeLimit;
    }

    public Long getActivityTimeLimit() {
        return this.activityTimeLimit;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * A fixed method name for this request type that depends on no field.
     */
    @Override
    public String getMethod() {
        return "activateSubscription";
    }

    public Long getSnapshotTimeLimit() {
        return this.snapshotTimeLimit;
    }

    public Long getSubscriptionEventTime() {
        return this.subscriptionEventTime;
    }

    public Boolean getUpdateEligibility() {
        return this.updateEligibility;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setActivitySizeLimit(Long activitySizeLimit) {
        this.activitySizeLimit = activitySizeLimit;
    }

    public void setActivityTimeLimit(Long activityTimeLimit) {
        this.activityTimeLimit = activityTimeLimit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSnapshotTimeLimit(Long snapshotTimeLimit) {
        this.snapshotTimeLimit = snapshotTimeLimit;
    }

    public void setSubscriptionEventTime(Long subscriptionEventTime) {
        this.subscriptionEventTime = subscriptionEventTime;
    }

    public void setUpdateEligibility(Boolean updateEligibility) {
        this.updateEligibility = updateEligibility;
    }

    /**
     * Holds values apart from any request until build() is called, so the fluent setters can run
     * in any order; a value set twice keeps the last one.
     */
    public static final class ActivateSubscriptionRequestBuilder {
        private Long accountId;
        private Long activitySizeLimit;
        private Long activityTimeLimit;
        private String deviceId;
        private String deviceModel;
        private Long snapshotTimeLimit;
        private Long subscriptionEventTime;
        private Boolean updateEligibility;

        /**
         * The constructor is private, so instances come only from the two static factories.
         */
        private ActivateSubscriptionRequestBuilder() {
        }

        public static ActivateSubscriptionRequestBuilder anActivateSubscriptionRequest() {
            return new ActivateSubscriptionRequestBuilder();
        }

        public ActivateSubscriptionRequestBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public ActivateSubscriptionRequestBuilder activitySizeLimit(Long activitySizeLimit) {
            this.activitySizeLimit = activitySizeLimit;
            return this;
        }

        public ActivateSubscriptionRequestBuilder activityTimeLimit(Long activityTimeLimit) {
            this.activityTimeLimit = activityTimeLimit;
            return this;
        }

        /**
         * Creates a new request on each call, so one builder can produce several requests, and
         * later changes to the builder leave requests already built untouched. Any field never
         * given to the builder arrives as null.
         */
        public ActivateSubscriptionRequest build() {
            ActivateSubscriptionRequest activateSubscriptionRequest = new ActivateSubscriptionRequest();
            activateSubscriptionRequest.setAccountId(accountId);
            activateSubscriptionRequest.setDeviceId(deviceId);
            activateSubscriptionRequest.setDeviceModel(deviceModel);
            activateSubscriptionRequest.setSubscriptionEventTime(subscriptionEventTime);
            activateSubscriptionRequest.setSnapshotTimeLimit(snapshotTimeLimit);
            activateSubscriptionRequest.setActivityTimeLimit(activityTimeLimit);
            activateSubscriptionRequest.setActivitySizeLimit(activitySizeLimit);
            activateSubscriptionRequest.setUpdateEligibility(updateEligibility);
            return activateSubscriptionRequest;
        }

        public ActivateSubscriptionRequestBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ActivateSubscriptionRequestBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public ActivateSubscriptionRequestBuilder snapshotTimeLimit(Long snapshotTimeLimit) {
            this.snapshotTimeLimit = snapshotTimeLimit;
            return this;
        }

        public ActivateSubscriptionRequestBuilder subscriptionEventTime(Long subscriptionEventTime) {
            this.subscriptionEventTime = subscriptionEventTime;
            return this;
        }

        public ActivateSubscriptionRequestBuilder updateEligibility(Boolean updateEligibility) {
            this.updateEligibility = updateEligibility;
            return this;
        }
    }
}
