/*
 * Plain data holder that Simple XML fills from a consumer configuration element through the
 * annotated fields. The getters and setters only read and write those fields, with no checks and
 * no defaults. Elements marked required must be present or deserialization fails. Each optional
 * element is left null when missing, so callers must null-check the boxed Long, Integer and
 * Boolean values before unboxing them.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class AWSKinesisConsumerConfig {

    /**
     * AppName, Region, StreamName, InitialStreamPosition and IdleTimeBetweenReadsInMillis are the
     * only required elements; all the others may be omitted.
     */
    @Element(name = "AppName", required = true)
    private String appName;

    @Element(name = "Region", required = true)
    private String region;

    /**
     * Optional; stays null when the XML has no Endpoint element, so readers must handle that case.
     */
    @Element(name = "Endpoint", required = false)
    private String endpoint;

    @Element(name = "StreamName", required = true)
    private String streamName;

    /**
     * Kept as raw text; nothing in this class checks it against a set of allowed values.
     */
    @Element(name = "InitialStreamPosition", required = true)
    private String initialStreamPosition;

    /**
     * Boxed Long but required, so after a successful read it is non-null unless a setter later
     * stores null.
     */
    @Element(name = "IdleTimeBetweenReadsInMillis", required = true)
    private Long idleTimeBetweenReadsInMillis;

    @Element(name = "CheckpointIntervalInMillis", required = false)
    private Long checkpointIntervalInMillis;

    @Element(name = "BackoffTimeInMillis", required = false)
    private Long backoffTimeInMillis;

    /**
     * MaxRecordsCount and MaxRecords are separate elements bound to separate fields; setting one
     * leaves the other unchanged.
     */
    @Element(name = "MaxRecordsCount", required = false)
    private Integer maxRecordsCount;

    @Element(name = "MaxRecords", required = false)
    private Integer maxRecords;

    /**
     * The XML element is named ShutdownTimeoutSecs, while the field and its accessors are named
     * shutdownTimeout; search the XML by the element name.
     */
    @Element(name = "ShutdownTimeoutSecs", required = false)
    private Integer shutdownTimeout;

    @Element(name = "ThreadPoolSize", required = false)
    private Integer threadPoolSize;

    @Element(name = "ThreadPoolTimeout", required = false)
    private Integer threadPoolTimeout;

    @Element(name = "MaxPendingProcessRecordsInput", required = false)
    private Integer maxPendingProcessRecordsInput;

    @Element(name = "MaxGetRecordsThreadPool", required = false)
    private Integer maxGetRecordsThreadPool;

    /**
     * Free text like the other string settings; no parsing happens here.
     */
    @Element(name = "MetricsLevel", required = false)
    private String metricsLevel;

    /**
     * The Boolean flags are boxed, so an absent element yields null rather than false, and
     * unboxing one directly in a condition would throw NullPointerException.
     */
    @Element(name = "DisableCbor", required = false)
    private Boolean disableCbor;

    @Element(name = "DisableCertChecking", required = false)
    private Boolean disableCertChecking;

    /**
     * Nested DynamoDB element deserialized into its own config object, or null when absent.
     */
    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    public String getAppName() {
        return appName;
    }

    public Long getBackoffTimeInMillis() {
        return backoffTimeInMillis;
    }

    public Long getCheckpointIntervalInMillis() {
        return checkpointIntervalInMillis;
    }

    public Boolean getDisableCbor() {
        return disableCbor;
    }

    public Boolean getDisableCertChecking() {
        return disableCertChecking;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Long getIdleTimeBetweenReadsInMillis() {
        return idleTimeBetweenReadsInMillis;
    }

    public String getInitialStreamPosition() {
        return initialStreamPosition;
    }

    public Integer getMaxGetRecordsThreadPool() {
        return maxGetRecordsThreadPool;
    }

    public Integer getMaxPendingProcessRecordsInput() {
        return maxPendingProcessRecordsInput;
    }

    public Integer getMaxRecords() {
        return maxRecords;
    }

    public Integer getMaxRecordsCount() {
        return maxRecordsCount;
    }

    public String getMetricsLevel() {
        return metricsLevel;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns the value read from the ShutdownTimeoutSecs element.
     */
    public Integer getShutdownTimeout() {
        return shutdownTimeout;
    }

    public String getStreamName() {
        return streamName;
    }

    public Integer getThreadPoolSize() {
        return threadPoolSize;
    }

    public Integer getThreadPoolTimeout() {
        return threadPoolTimeout;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBackoffTimeInMillis(Long backoffTimeInMillis) {
        this.backoffTimeInMillis = backoffTimeInMillis;
    }

    public void setCheckpointIntervalInMillis(Long checkpointIntervalInMillis) {
        this.checkpointIntervalInMillis = checkpointIntervalInMillis;
    }

    public void setDisableCbor(Boolean disableCbor) {
        this.disableCbor = disableCbor;
    }

    public void setDisableCertChecking(Boolean disableCertChecking) {
        this.disableCertChecking = disableCertChecking;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setIdleTimeBetweenReadsInMillis(Long idleTimeBetweenReadsInMillis) {
        this.idleTimeBetweenReadsInMillis = idleTimeBetweenReadsInMillis;
    }

    public void setInitialStreamPosition(String initialStreamPosition) {
        this.initialStreamPosition = initialStreamPosition;
    }

    public void setMaxGetRecordsThreadPool(Integer maxGetRecordsThreadPool) {
        this.maxGetRecordsThreadPool = maxGetRecordsThreadPool;
    }

    public void setMaxPendingProcessRecordsInput(Integer maxPendingProcessRecordsInput) {
        this.maxPendingProcessRecordsInput = maxPendingProcessRecordsInput;
    }

    public void setMaxRecords(Integer maxRecords) {
        this.maxRecords = maxRecords;
    }

    public void setMaxRecordsCount(Integer maxRecordsCount) {
        this.maxRecordsCount = maxRecordsCount;
    }

    public void setMetricsLevel(String metricsLevel) {
        this.metricsLevel = metricsLevel;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShutdownTimeout(Integer shutdownTimeout) {
        this.shutdownTimeout = shutdownTimeout;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setThreadPoolSize(Integer threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public void setThreadPoolTimeout(Integer threadPoolTimeout) {
        this.threadPoolTimeout = threadPoolTimeout;
    }

}
