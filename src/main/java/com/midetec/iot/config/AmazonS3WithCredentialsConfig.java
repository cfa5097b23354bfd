/*
 * Groups an AWS config, an S3 config and an S3 expiry in seconds, bound from the AWSConfig,
 * S3Config and S3ExpirationInSecs elements.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmazonS3WithCredentialsConfig {

  /**
   * Public no-argument constructor, so the XML reader can create the object before filling its
   * fields.
   */
  public AmazonS3WithCredentialsConfig() {

  }

  @Element(name = "AWSConfig")
  private AmazonAWSConfig awsConfig;

  @Element(name = "S3Config")
  private AmazonS3Config s3Config;

  /**
   * Required under Simple XML's default, like the other two elements; a boxed Integer, so a setter
   * can still make it null.
   */
  @Element(name = "S3ExpirationInSecs")
  private Integer s3ExpirationInSecs;

  public AmazonAWSConfig getAwsConfig() {
    return awsConfig;
  }

  public AmazonS3Config getS3Config() {
    return s3Config;
  }

  public Integer getS3ExpirationInSecs() {
    return s3ExpirationInSecs;
  }

  public void setAwsConfig(AmazonAWSConfig awsConfig) {
    this.awsConfig = awsConfig;
  }

  public void setS3Config(AmazonS3Config s3Config) {
    this.s3Config = s3Config;
  }

  public void setS3ExpirationInSecs(Integer s3ExpirationInSecs) {
    this.s3ExpirationInSecs = s3ExpirationInSecs;
  }
}
