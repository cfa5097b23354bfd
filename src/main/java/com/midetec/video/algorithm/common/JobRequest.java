package com.midetec.video.algorithm.common;

/**
 * Base for job requests. All fields are boxed or references, so each one may be null when unset.
 */
public abstract class JobRequest {
    /**
     * Job Id for this request
     */
    private String jobId;
    /**
     * Customer Id for this job
     */
    private String customerId;
    /**
     * Device Id for this job
     */
    private String deviceId;
    /**
     * Maximum time allowed for this job to process before timing out
     */
    private Integer maxTimeout;
    /**
     * Analytics type of this job
     */
    private String analyticsType;
    /**
     * Webhook Url to be used for callback
     */
    private String webhookUrl;
    /**
     * Webhook options for this job request
     */
    private WebhookOptions webhookOptions;
    /**
     * Data passed along to the webhook callback
     */
    private WebhookData webhookData;


    /**
     * The accessor is spelled getJobid/setJobid, unlike the field jobId, so bean-based tools see a
     * property named "jobid".
     */
    public String getJobid() {
        return jobId;
    }

    public void setJobid(String jobId) {
        this.jobId = jobId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Boxed Integer, so null means no timeout was given, unlike an int that would read as 0.
     */
    public Integer getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(Integer maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public String getAnalyticsType() {
        return analyticsType;
    }

    public void setAnalyticsType(String analyticsType) {
        this.analyticsType = analyticsType;
    }

    public String getWebhookUrl() {
        return webhookUrl;
    }

    public void setWebhookUrl(String webhookUrl) {
        this.webhookUrl = webhookUrl;
    }

    /**
     * WebhookOptions declares no fields, so this only tells whether options were supplied at all.
     */
    public WebhookOptions getWebhookOptions() {
        return webhookOptions;
    }

    public void setWebhookOptions(WebhookOptions webhookOptions) {
        this.webhookOptions = webhookOptions;
    }

    /**
     * The same WebhookData object type is carried on JobResult, so a result can return the
     * request's callback data.
     */
    public WebhookData getWebhookData() {
        return webhookData;
    }

    public void setWebhookData(WebhookData webhookData) {
        this.webhookData = webhookData;
    }
}
