/*
 * Holds producer settings bound from XML by Simple XML. Every element is optional, so any missing
 * value is null. Because the class extends AbstractSecurityConfig, the @Commit hook runs after
 * deserialization and calls updateSecurityConfigs here. That method passes each non-null
 * credential and external-account field through updateSecurityConfig and stores the result back
 * through its setter. All other settings are kept exactly as read; the getters and setters add no
 * checks or defaults.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

/**
 * Relies on the static SecurityConfigUtils in AbstractSecurityConfig. If no parameter supplier was
 * registered before this object is deserialized, the six security fields keep their raw XML text.
 */
public class AWSKinesisProducerConfig extends AbstractSecurityConfig {

  @Element(name = "Region", required = false)
  private String region;

  @Element(name = "StreamName", required = false)
  private String streamName;

  /**
   * Endpoint and port are separate optional elements; either can be given without the other, and
   * nothing here combines them.
   */
  @Element(name = "KinesisEndpoint", required = false)
  private String kinesisEndpoint;

  @Element(name = "KinesisPort", required = false)
  private Integer kinesisPort;

  @Element(name = "AggregationEnabled", required = false)
  private Boolean aggregationEnabled;

  /**
   * The numeric limits mix types: aggregation count is Long, aggregation size Integer, collection
   * count Integer and collection size Long. Setters must receive the matching boxed type.
   */
  @Element(name = "AggregationMaxCount", required = false)
  private Long aggregationMaxCount;

  @Element(name = "AggregationMaxSize", required = false)
  private Integer aggregationMaxSize;

  @Element(name = "CollectionMaxCount", required = false)
  private Integer collectionMaxCount;

  @Element(name = "CollectionMaxSize", required = false)
  private Long collectionMaxSize;

  @Element(name = "CredentialsRefreshDelay", required = false)
  private Long credentialsRefreshDelay;

  @Element(name = "RecordMaxBufferTime", required = false)
  private Long recordMaxBufferTime;

  @Element(name = "MaxConnections", required = false)
  private Integer maxConnections;

  @Element(name = "MinConnections", required = false)
  private Integer minConnections;

  @Element(name = "RequestTimeout", required = false)
  private Integer requestTimeout;

  @Element(name = "RecordTtl", required = false)
  private Long recordTtl;

  @Element(name = "MetricsLevel", required = false)
  private String metricsLevel;

  @Element(name = "MetricsGranularity", required = false)
  private String metricsGranularity;

  @Element(name = "MetricsNamespace", required = false)
  private String metricsNamespace;

  @Element(name = "MetricsUploadDelay", required = false)
  private Integer metricsUploadDelay;

  /**
   * The Boolean flags here are boxed and are null, not false, when their elements are missing.
   */
  @Element(name = "FailIfThrottled", required = false)
  private Boolean failIfThrottled;

  /**
   * ExternalAccountRegion, ExternalRoleId, ExternalRoleArn, ExternalRoleSessionName, AccessKeyId
   * and SecretAccessKey are the six fields rewritten by updateSecurityConfigs after
   * deserialization.
   */
  @Element(name = "ExternalAccountRegion", required = false)
  private String externalAccountRegion;

  @Element(name = "ExternalRoleId", required = false)
  private String externalRoleId;

  /**
   * The element is named ExternalRoleArn, while the field and its accessors are named
   * externalAccountRoleArn.
   */
  @Element(name = "ExternalRoleArn", required = false)
  private String externalAccountRoleArn;

  @Element(name = "ExternalRoleSessionName", required = false)
  private String externalRoleSessionName;

  @Element(name = "AccessKeyId", required = false)
  private String accessKeyId;

  /**
   * Once commit has run, this holds whatever updateSecurityConfig returned for the XML text, which
   * is not necessarily the literal element value.
   */
  @Element(name = "SecretAccessKey", required = false)
  private String secretAccessKey;

  @Element(name = "ConnectTimeout", required = false)
  private Integer connectTimeout;

  @Element(name = "DisableCbor", required = false)
  private Boolean disableCbor;

  /**
   * ThreadingModel and LogLevel are free-text strings with no validation in this class.
   */
  @Element(name = "ThreadingModel", required = false)
  private String threadingModel;

  @Element(name = "ThreadPoolSize", required = false)
  private Integer threadPoolSize;

  @Element(name = "LogLevel", required = false)
  private String logLevel;

  /**
   * A raw Long with no unit or range check here.
   */
  @Element(name = "RateLimit", required = false)
  private Long rateLimit;

  @Element(name = "CheckPostedMessage", required = false)
  private Boolean checkPostedMessage;

  /**
   * Independent of CheckPostedMessage; each is optional and can be null on its own.
   */
  @Element(name = "CheckPostedMessageTimeoutMs", required = false)
  private Long checkPostedMessageTimeoutMs;

  @Element(name = "VerifyCertificate", required = false)
  private Boolean verifyCertificate;


  public String getAccessKeyId() {
    return accessKeyId;
  }

  public Boolean getAggregationEnabled() {
    return aggregationEnabled;
  }

  public Long getAggregationMaxCount() {
    return aggregationMaxCount;
  }

  public Integer getAggregationMaxSize() {
    return aggregationMaxSize;
  }

  public Boolean getCheckPostedMessage() {
    return checkPostedMessage;
  }

  public Long getCheckPostedMessageTimeoutMs() {
    return checkPostedMessageTimeoutMs;
  }

  public Integer getCollectionMaxCount() {
    return collectionMaxCount;
  }

  public Long getCollectionMaxSize() {
    return collectionMaxSize;
  }

  public Integer getConnectTimeout() {
    return connectTimeout;
  }

  public Long getCredentialsRefreshDelay() {
    return credentialsRefreshDelay;
  }

  public Boolean getDisableCbor() {
    return disableCbor;
  }

  public String getExternalAccountRegion() {
    return externalAccountRegion;
  }

  public String getExternalAccountRoleArn() {
    return externalAccountRoleArn;
  }

  public String getExternalRoleId() {
    return externalRoleId;
  }

  public String getExternalRoleSessionName() {
    return externalRoleSessionName;
  }

  public Boolean getFailIfThrottled() {
    return failIfThrottled;
  }

  public String getKinesisEndpoint() {
    return kinesisEndpoint;
  }

  public Integer getKinesisPort() {
    return kinesisPort;
  }

  public String getLogLevel() {
    return logLevel;
  }

  public Integer getMaxConnections() {
    return maxConnections;
  }

  public String getMetricsGranularity() {
    return metricsGranularity;
  }

  public String getMetricsLevel() {
    return metricsLevel;
  }

  public String getMetricsNamespace() {
    return metricsNamespace;
  }

  public Integer getMetricsUploadDelay() {
    return metricsUploadDelay;
  }

  public Integer getMinConnections() {
    return minConnections;
  }

  public Long getRateLimit() {
    return rateLimit;
  }

  public Long getRecordMaxBufferTime() {
    return recordMaxBufferTime;
  }

  public Long getRecordTtl() {
    return recordTtl;
  }

  public String getRegion() {
    return region;
  }

  public Integer getRequestTimeout() {
    return requestTimeout;
  }

  public String getSecretAccessKey() {
    return secretAccessKey;
  }

  public String getStreamName() {
    return streamName;
  }

  public Integer getThreadPoolSize() {
    return threadPoolSize;
  }

  public String getThreadingModel() {
    return threadingModel;
  }

  public Boolean getVerifyCertificate() {
    return verifyCertificate;
  }

  public void setAccessKeyId(String accessKeyId) {
    this.accessKeyId = accessKeyId;
  }

  public void setAggregationEnabled(Boolean aggregationEnabled) {
    this.aggregationEnabled = aggregationEnabled;
  }

  public void setAggregationMaxCount(Long aggregationMaxCount) {
    this.aggregationMaxCount = aggregationMaxCount;
  }

  public void setAggregationMaxSize(Integer aggregationMaxSize) {
    this.aggregationMaxSize = aggregationMaxSize;
  }

  public void setCheckPostedMessage(Boolean checkPostedMessage) {
    this.checkPostedMessage = checkPostedMessage;
  }

  public void setCheckPostedMessageTimeoutMs(Long checkPostedMessageTimeoutMs) {
    this.checkPostedMessageTimeoutMs = checkPostedMessageTimeoutMs;
  }

  public void setCollectionMaxCount(Integer collectionMaxCount) {
    this.collectionMaxCount = collectionMaxCount;
  }

  public void setCollectionMaxSize(Long collectionMaxSize) {
    this.collectionMaxSize = collectionMaxSize;
  }

  public void setConnectTimeout(Integer connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  public void setCredentialsRefreshDelay(Long credentialsRefreshDelay) {
    this.credentialsRefreshDelay = credentialsRefreshDelay;
  }

  public void setDisableCbor(Boolean disableCbor) {
    this.disableCbor = disableCbor;
  }

  public void setExternalAccountRegion(String externalAccountRegion) {
    this.externalAccountRegion = externalAccountRegion;
  }

  public void setExternalAccountRoleArn(String externalAccountRoleArn) {
    this.externalAccountRoleArn = externalAccountRoleArn;
  }

  public void setExternalRoleId(String externalRoleId) {
    this.externalRoleId = externalRoleId;
  }

  public void setExternalRoleSessionName(String externalRoleSessionName) {
    this.externalRoleSessionName = externalRoleSessionName;
  }

  public void setFailIfThrottled(Boolean failIfThrottled) {
    this.failIfThrottled = failIfThrottled;
  }

  public void setKinesisEndpoint(String kinesisEndpoint) {
    this.kinesisEndpoint = kinesisEndpoint;
  }

  public void setKinesisPort(Integer kinesisPort) {
    this.kinesisPort = kinesisPort;
  }

  public void setLogLevel(String logLevel) {
    this.logLevel = logLevel;
  }

  public void setMaxConnections(Integer maxConnections) {
    this.maxConnections = maxConnections;
  }

  public void setMetricsGranularity(String metricsGranularity) {
    this.metricsGranularity = metricsGranularity;
  }

  public void setMetricsLevel(String metricsLevel) {
    this.metricsLevel = metricsLevel;
  }

  public void setMetricsNamespace(String metricsNamespace) {
    this.metricsNamespace = metricsNamespace;
  }

  public void setMetricsUploadDelay(Integer metricsUploadDelay) {
    this.metricsUploadDelay = metricsUploadDelay;
  }

  public void setMinConnections(Integer minConnections) {
    this.minConnections = minConnections;
  }

  public void setRateLimit(Long rateLimit) {
    this.rateLimit = rateLimit;
  }

  public void setRecordMaxBufferTime(Long recordMaxBufferTime) {
    this.recordMaxBufferTime = recordMaxBufferTime;
  }

  public void setRecordTtl(Long recordTtl) {
    this.recordTtl = recordTtl;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setRequestTimeout(Integer requestTimeout) {
    this.requestTimeout = requestTimeout;
  }

  public void setSecretAccessKey(String secretAccessKey) {
    this.secretAccessKey = secretAccessKey;
  }

  public void setStreamName(String streamName) {
    this.streamName = streamName;
  }

  public void setThreadPoolSize(Integer threadPoolSize) {
    this.threadPoolSize = threadPoolSize;
  }

  public void setThreadingModel(String threadingModel) {
    this.threadingModel = threadingModel;
  }

  public void setVerifyCertificate(Boolean verifyCertificate) {
    this.verifyCertificate = verifyCertificate;
  }

  /**
   * Called from AbstractSecurityConfig.commit after Simple XML fills the fields. Each field is
   * null-checked first, so absent elements stay null and are never passed to updateSecurityConfig.
   * Each update reads and writes only its own field, so the order of the six steps does not change
   * the result. With no SecurityConfigUtils registered, every value is written back unchanged.
   * Example: if AccessKeyId is present and ExternalRoleId is absent, only AccessKeyId is rewritten
   * and externalRoleId stays null.
   */
  @Override
  protected void updateSecurityConfigs() {
    // The value is read through the getter and written back through the setter into the same
    // field, so calling this method a second time runs the already-updated value through
    // updateSecurityConfig again.
    if (getAccessKeyId() != null) {
      setAccessKeyId(updateSecurityConfig(getAccessKeyId()));
    }
    if (getSecretAccessKey() != null) {
      setSecretAccessKey(updateSecurityConfig(getSecretAccessKey()));
    }
    // The region is handled like the credential fields, so it too may be replaced by the lookup
    // result.
    if (getExternalAccountRegion() != null) {
      setExternalAccountRegion(updateSecurityConfig(getExternalAccountRegion()));
    }
    if (getExternalAccountRoleArn() != null) {
      setExternalAccountRoleArn(updateSecurityConfig(getExternalAccountRoleArn()));
    }
    if (getExternalRoleId() != null) {
      setExternalRoleId(updateSecurityConfig(getExternalRoleId()));
    }
    if (getExternalRoleSessionName() != null) {
      setExternalRoleSessionName(updateSecurityConfig(getExternalRoleSessionName()));
    }
  }
}
