package com.midetec.video.algorithm.common;

/**
 * Base for job results. Every field is a reference type and may be null.
 */
public abstract class JobResult {
    /**
     * Job Id for this result
     */
    private String jobId;
    /**
     * Device Id for this job
     */
    private String deviceId;
    /**
     * Whether the job has finished
     */
    private Boolean finished;
    /**
     * Data passed along to the webhook callback
     */
    private WebhookData webhookData;


    /**
     * The accessor is spelled getJobid/setJobid, so bean-based tools see "jobid", not "jobId".
     */
    public String getJobid() {
        return jobId;
    }

    public void setJobid(String jobId) {
        this.jobId = jobId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Boxed Boolean, so null means the state was not reported rather than false.
     */
    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public WebhookData getWebhookData() {
        return webhookData;
    }

    public void setWebhookData(WebhookData webhookData) {
        this.webhookData = webhookData;
    }
}
