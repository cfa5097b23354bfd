/*
 * Holds video-algorithm job settings from XML: an optional webhook URL, a job queue destination
 * and an optional debug level.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class VideoAlgorithmConfig {
  @Element(name = "WebhookUrl", required = false)
  private String webhookUrl;
  /**
   * JobQueue is the only required element, and a document without it fails to deserialize. The
   * webhook URL and debug level stay null when absent.
   */
  @Element(name = "JobQueue")
  private JMSDestinationConfig jobQueue;
  @Element(name = "DebugLevel", required = false)
  private Integer debugLevel;

  public VideoAlgorithmConfig() {
  }

  public Integer getDebugLevel() {
    return debugLevel;
  }

  public JMSDestinationConfig getJobQueue() {
    return jobQueue;
  }

  public String getWebhookUrl() {
    return webhookUrl;
  }

  public void setDebugLevel(Integer debugLevel) {
    this.debugLevel = debugLevel;
  }

  public void setJobQueue(JMSDestinationConfig jobQueue) {
    this.jobQueue = jobQueue;
  }

  public void setWebhookUrl(String webhookUrl) {
    this.webhookUrl = webhookUrl;
  }
}
