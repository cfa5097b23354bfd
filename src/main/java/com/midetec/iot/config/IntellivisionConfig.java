/*
 * XML-bound settings with an optional DebugLevel and WebhookUrl and a required JobQueue element
 * holding a nested JMSDestinationConfig.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IntellivisionConfig {

  /**
   * Boxed with no default value, so getDebugLevel returns null when the element is absent.
   */
  @Element(name = "DebugLevel", required = false)
  private Integer debugLevel;

  @Element(name = "JobQueue")
  private JMSDestinationConfig jobQueue;

  @Element(name = "WebhookUrl", required = false)
  private String webhookUrl;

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
