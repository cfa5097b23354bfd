/*
 * Carries the parameters of an expireSubscription request: account and device identity, a device
 * model, an event time, three limits and an eligibility flag. A caller either fills a no-argument
 * instance through its setters or chains calls on the nested builder. The builder's build() makes
 * a new instance and copies its eight fields into it through those same setters. All fields are
 * boxed types, so any value never set stays null, and nothing in this class checks ranges, units
 * or required fields.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Extends Request, which declares getMethod; this class fixes that name and adds eight independent
 * fields with no validation between them.
 */
public class ExpireSubscriptionRequest extends Request {
    private Long accountId;
    private String deviceId;
    private String deviceModel;
    private Long subscriptionEventTime; // time stamp for the subscription event
    private Long snapshotTimeLimit;
    private Long activityTimeLimit;
    private Long activitySizeLimit;
    /**
     * Boolean rather than boolean, so it has three states: true, false, or null when neither the
     * setter nor the builder supplied it.
     */
    private Boolean updateEligibility;

    // Constructors
    public ExpireSubscriptionRequest() {
    }

    // Getters

    public Long getAccountId() {
        return accountId;
    }

    public Long getActivitySizeLimit() {
        return activitySizeLimit;
    }

    public Long getActivityTimeLimit() {
        return activityTimeLimit;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Returns the same constant for every instance, whatever the fields hold.
     */
    @Override
    public String getMethod() {
        return "expireSubscription";
    }

    public Long getSnapshotTimeLimit() {
        return snapshotTimeLimit;
    }

    public Long getSubscriptionEventTime() {
        return subscriptionEventTime;
    }

    public Boolean getUpdateEligibility() {
        return updateEligibility;
    }

    // Setters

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

    // Builder
    public static ExpireSubscriptionRequestBuilder builder() {
        // Each call returns a separate builder, so two callers never share partly set values;
        // anExpireSubscriptionRequest() gives the same result.
        return new ExpireSubscriptionRequestBuilder();
    }

    public static final class ExpireSubscriptionRequestBuilder {
        private Long accountId;
        private String deviceId;
        private String deviceModel;
        private Long subscriptionEventTime; // time stamp for the subscription event
        private Long snapshotTimeLimit;
        private Long activityTimeLimit;
        private Long activitySizeLimit;
        private Boolean updateEligibility;

        /**
         * Private, so builders come only from builder() or anExpireSubscriptionRequest().
         */
        private ExpireSubscriptionRequestBuilder() {
        }

        public static ExpireSubscriptionRequestBuilder anExpireSubscriptionRequest() {
            return new ExpireSubscriptionRequestBuilder();
        }

        /**
         * Each builder setter stores its value and returns this builder so calls chain; setting a
         * field twice keeps the last value, e.g. accountId(1L).accountId(2L) builds a request with
         * account 2.
         */
        public ExpireSubscriptionRequestBuilder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public ExpireSubscriptionRequestBuilder activitySizeLimit(Long activitySizeLimit) {
            this.activitySizeLimit = activitySizeLimit;
            return this;
        }

        public ExpireSubscriptionRequestBuilder activityTimeLimit(Long activityTimeLimit) {
            this.activityTimeLimit = activityTimeLimit;
            return this;
        }

        /**
         * Makes a new request on every call, so one builder can produce several requests; the
         * copied values are immutable Long, String and Boolean references, so later builder calls
         * do not change requests already built.
         */
        public ExpireSubscriptionRequest build() {
            ExpireSubscriptionRequest expireSubscriptionRequest = new ExpireSubscriptionRequest();
            expireSubscriptionRequest.setAccountId(accountId);
            expireSubscriptionRequest.setDeviceId(deviceId);
            expireSubscriptionRequest.setDeviceModel(deviceModel);
            expireSubscriptionRequest.setSubscriptionEventTime(subscriptionEventTime);
            expireSubscriptionRequest.setSnapshotTimeLimit(snapshotTimeLimit);
            expireSubscriptionRequest.setActivityTimeLimit(activityTimeLimit);
            expireSubscriptionRequest.setActivitySizeLimit(activitySizeLimit);
            // Every builder field must be copied here; one left out would stay null on the built
            // request with no error.
            expireSubscriptionRequest.setUpdateEligibility(updateEligibility);
            return expireSubscriptionRequest;
        }

        public ExpireSubscriptionRequestBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ExpireSubscriptionRequestBuilder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public ExpireSubscriptionRequestBuilder snapshotTimeLimit(Long snapshotTimeLimit) {
            this.snapshotTimeLimit = snapshotTimeLimit;
            return this;
        }

        public ExpireSubscriptionRequestBuilder subscriptionEventTime(Long subscriptionEventTime) {
            this.subscriptionEventTime = subscriptionEventTime;
            return this;
        }

        public ExpireSubscriptionRequestBuilder updateEligibility(Boolean updateEligibility) {
            this.updateEligibility = updateEligibility;
            return this;
        }
    }
}
