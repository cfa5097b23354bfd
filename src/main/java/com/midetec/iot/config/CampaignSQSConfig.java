/*
 * Pairs an optional batch size with an optional SQS section, so one queue's settings fit in a
 * single nested element; either field is null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CampaignSQSConfig
{

  public Integer getBatchSize()
  {
    return batchSize;
  }

  public AmazonSQSConfig getSqsConfig()
  {
    return sqsConfig;
  }

  public void setBatchSize(Integer batchSize)
  {
    this.batchSize = batchSize;
  }

  public void setSqsConfig(AmazonSQSConfig sqsConfig)
  {
    this.sqsConfig = sqsConfig;
  }

  @Element(name = "BatchSize", required = false)
  private Integer batchSize;

  @Element(name = "SQSConfig", required = false)
  private AmazonSQSConfig sqsConfig;
}
