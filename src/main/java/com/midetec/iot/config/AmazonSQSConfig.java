/*
 * Holds settings for consuming an SQS queue, read from optional XML elements: whether the listener
 * is enabled, the queue URL and endpoint, batch size, visibility and wait times, pool size and
 * several timing limits. All fields are boxed, so an element left out of the XML reads back as
 * null rather than zero or false, and callers must supply their own defaults. The class only
 * stores values and does no range checking.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmazonSQSConfig {

    /**
     * This is null when absent, which callers must tell apart from an explicit false.
     */
    @Element(name = "EnableListener", required = false)
    private Boolean enableListener;

    @Element(name = "QueueURL", required = false)
    private String queueURL;

    @Element(name = "MaxNumberOfMessages", required = false)
    private Integer maxNumberOfMessages;

    /**
     * VisibilityTimeout has no unit in its element name, so its unit rests with the code that
     * reads it.
     */
    @Element(name = "VisibilityTimeout", required = false)
    private Integer visibilityTimeout;

    @Element(name = "PoolSize", required = false)
    private Integer poolSize;

    /**
     * The field is named retryTime, but the XML element carries the unit, milliseconds; the getter
     * and setter follow the field name.
     */
    @Element(name = "RetryTimeMillis", required = false)
    private Long retryTime;

    @Element(name = "PollingIntervalMillis", required = false)
    private Long pollingIntervalMillis;

    @Element(name = "MaxQueueEmptyTimeMillis", required = false)
    private Long maxQueueEmptyTimeMillis;

    /**
     * Units for the durations come from the element names: seconds here and for WaitTimeSeconds,
     * milliseconds for the Millis fields.
     */
    @Element(name = "WorkerTimeoutInSeconds", required = false)
    private Integer workerTimeoutInSeconds;

    @Element(name = "WaitTimeSeconds", required = false)
    private Integer waitTimeSeconds;

    @Element(name = "Endpoint", required = false)
    private String endpoint;

    public Boolean getEnableListener() {
        return enableListener;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Integer getMaxNumberOfMessages() {
        return maxNumberOfMessages;
    }

    public Long getMaxQueueEmptyTimeMillis() {
        return maxQueueEmptyTimeMillis;
    }

    public Long getPollingIntervalMillis() {
        return pollingIntervalMillis;
    }

    public Integer getPoolSize() {
        return poolSize;
    }

    public String getQueueURL() {
        return queueURL;
    }

    /**
     * Returns the RetryTimeMillis value, in milliseconds.
     */
    public Long getRetryTime() {
        return retryTime;
    }

    public Integer getVisibilityTimeout() {
        return visibilityTimeout;
    }

    public Integer getWaitTimeSeconds() {
        return waitTimeSeconds;
    }

    public Integer getWorkerTimeoutInSeconds() {
        return workerTimeoutInSeconds;
    }

    public void setEnableListener(Boolean enableListener) {
        this.enableListener = enableListener;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setMaxNumberOfMessages(Integer maxNumberOfMessages) {
        this.maxNumberOfMessages = maxNumberOfMessages;
    }

    public void setMaxQueueEmptyTimeMillis(Long maxQueueEmptyTimeMillis) {
        this.maxQueueEmptyTimeMillis = maxQueueEmptyTimeMillis;
    }

    public void setPollingIntervalMillis(Long pollingIntervalMillis) {
        this.pollingIntervalMillis = pollingIntervalMillis;
    }

    public void setPoolSize(Integer poolSize) {
        this.poolSize = poolSize;
    }

    public void setQueueURL(String queueURL) {
        this.queueURL = queueURL;
    }

    public void setRetryTime(Long retryTime) {
        this.retryTime = retryTime;
    }

    public void setVisibilityTimeout(Integer visibilityTimeout) {
        this.visibilityTimeout = visibilityTimeout;
    }

    public void setWaitTimeSeconds(Integer waitTimeSeconds) {
        this.waitTimeSeconds = waitTimeSeconds;
    }

    public void setWorkerTimeoutInSeconds(Integer workerTimeoutInSeconds) {
        this.workerTimeoutInSeconds = workerTimeoutInSeconds;
    }


}
