/*
 * Holds an S3 bucket name, region and base key, set either through setters or the nested builder.
 */
package com.midetec.iot.compliance.model;

public class S3Config {

  private String baseKey;

  private String bucketName;

  private String region;

  public S3Config() {
  }

  public String getBaseKey() {
    return baseKey;
  }

  public String getBucketName() {
    return bucketName;
  }

  public String getRegion() {
    return region;
  }

  public void setBaseKey(String baseKey) {
    this.baseKey = baseKey;
  }

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  /**
   * Collects values through fluent setters and hands them to a new S3Config on build; its
   * constructor is private, so aS3Config() is the entry point.
   */
  public static final class Builder {

    private String baseKey;

    private String bucketName;

    private String region;

    private Builder() {
    }

    public static Builder aS3Config() {
      return new Builder();
    }

    public Builder baseKey(String baseKey) {
      this.baseKey = baseKey;
      return this;
    }

    public Builder bucketName(String bucketName) {
      this.bucketName = bucketName;
      return this;
    }

    /**
     * Fields left unset stay null in the result, and each build returns a separate S3Config.
     */
    public S3Config build() {
      S3Config s3Config = new S3Config();
      s3Config.setRegion(region);
      s3Config.setBucketName(bucketName);
      s3Config.setBaseKey(baseKey);
      return s3Config;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }
  }
}
