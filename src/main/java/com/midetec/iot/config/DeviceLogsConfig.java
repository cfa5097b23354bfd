/*
 * Collects storage settings for device logs: a required S3 section, an optional expiry and
 * optional AWS settings.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DeviceLogsConfig {

  /**
   * Required, so loading fails when the AmazonS3 element is missing; the other two elements may be
   * absent and then stay null.
   */
  @Element(name = "AmazonS3", required = true)
  private AmazonS3Config amazonS3;

  @Element(name = "S3ExpirationInSecs", required = false)
  private Integer S3ExpirationInSecs;

  @Element(name = "AmazonAWS", required = false)
  private AmazonAWSConfig amazonAWS;


  public AmazonAWSConfig getAmazonAWS() {
    return amazonAWS;
  }

  public AmazonS3Config getAmazonS3() {
    return amazonS3;
  }


  public Integer getS3ExpirationInSecs() {
    return S3ExpirationInSecs;
  }

  public void setAmazonAWS(AmazonAWSConfig amazonAWS) {
    this.amazonAWS = amazonAWS;
  }

  public void setAmazonS3(AmazonS3Config amazonS3) {
    this.amazonS3 = amazonS3;
  }


  public void setS3ExpirationInSecs(Integer s3ExpirationInSecs) {
    S3ExpirationInSecs = s3ExpirationInSecs;
  }
}
