/*
 * Holds compliance server settings bound by the Simple XML framework: an IAM approver group name,
 * handler groups, three SQS sections, a database section, S3 settings, timeouts, an email template
 * location and a proxy URL. Every element is optional, and only the proxy read timeout has a
 * starting value; every other field is null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ComplianceServerConfig
{
  /**
   * The element name IAMApproverGroupName differs from the field and accessor names, so the XML
   * must use the element name.
   */
  @Element(name = "IAMApproverGroupName", required = false)
  private String approverGroupName;

  @Element(name = "ComplianceHandlers", required = false)
  private ComplianceHandlersConfig complianceHandlersConfig;

  /**
   * MessageConsumer, MessageRouterConsumer and MessagePublisher are three separate elements of the
   * AmazonSQSConfig type, bound to consumerConfig, messageRouterConsumer and publisherConfig
   * respectively.
   */
  @Element(name = "MessageConsumer", required = false)
  private AmazonSQSConfig consumerConfig;

  @Element(name = "Database", required = false)
  private DatabaseConfig database;

  /**
   * Has no starting value, so unlike proxyReadTimeoutMs it is null when DefaultTimeoutInMS is
   * absent.
   */
  @Element(name = "DefaultTimeoutInMS", required = false)
  private Integer defaultTimeoutInMS;

  @Element(name = "EmailTemplateLocation", required = false)
  private String emailTemplateLocation;

  @Element(name = "MessageRouterConsumer", required = false)
  private AmazonSQSConfig messageRouterConsumer;

  @Element(name = "ProxyUrl", required = false)
  private String proxyUrl;

  @Element(name = "MessagePublisher", required = false)
  private AmazonSQSConfig publisherConfig;

  @Element(name = "S3Config", required = false)
  private AmazonS3Config s3Config;

  /**
   * The initializer runs when the object is created, so without a ProxyReadTimeoutMs element the
   * field keeps 15000 ms, that is 15 seconds; a value in the XML replaces it.
   */
  @Element(name = "ProxyReadTimeoutMs", required = false)
  private Integer proxyReadTimeoutMs = 15000;

  public String getApproverGroupName()
  {
    return approverGroupName;
  }

  public ComplianceHandlersConfig getComplianceHandlersConfig()
  {
    return complianceHandlersConfig;
  }

  public AmazonSQSConfig getConsumerConfig()
  {
    return consumerConfig;
  }

  public DatabaseConfig getDatabase()
  {
    return database;
  }

  public Integer getDefaultTimeoutInMS()
  {
    return defaultTimeoutInMS;
  }

  public String getEmailTemplateLocation()
  {
    return emailTemplateLocation;
  }

  public AmazonSQSConfig getMessageRouterConsumer()
  {
    return messageRouterConsumer;
  }

  public Integer getProxyReadTimeoutMs()
  {
    return proxyReadTimeoutMs;
  }

  public String getProxyUrl()
  {
    return proxyUrl;
  }

  public AmazonSQSConfig getPublisherConfig()
  {
    return publisherConfig;
  }

  public AmazonS3Config getS3Config()
  {
    return s3Config;
  }

  public void setApproverGroupName(String approverGroupName)
  {
    this.approverGroupName = approverGroupName;
  }

  public void setComplianceHandlersConfig(ComplianceHandlersConfig complianceHandlersConfig)
  {
    this.complianceHandlersConfig = complianceHandlersConfig;
  }

  public void setConsumerConfig(AmazonSQSConfig consumerConfig)
  {
    this.consumerConfig = consumerConfig;
  }

  public void setDatabase(DatabaseConfig database)
  {
    this.database = database;
  }

  public void setDefaultTimeoutInMS(Integer defaultTimeoutInMS)
  {
    this.defaultTimeoutInMS = defaultTimeoutInMS;
  }

  public void setEmailTemplateLocation(String emailTemplateLocation)
  {
    this.emailTemplateLocation = emailTemplateLocation;
  }

  public void setMessageRouterConsumer(AmazonSQSConfig messageRouterConsumer)
  {
    this.messageRouterConsumer = messageRouterConsumer;
  }

  /**
   * Passing null here discards the 15000 starting value, and the getter then returns null.
   */
  public void setProxyReadTimeoutMs(Integer proxyReadTimeoutMs)
  {
    this.proxyReadTimeoutMs = proxyReadTimeoutMs;
  }

  public void setProxyUrl(String proxyUrl)
  {
    this.proxyUrl = proxyUrl;
  }

  public void setPublisherConfig(AmazonSQSConfig publisherConfig)
  {
    this.publisherConfig = publisherConfig;
  }

  public void setS3Config(AmazonS3Config s3Config)
  {
    this.s3Config = s3Config;
  }
}
