/*
 * Holds the settings for one JMS destination as read from XML: a required Name and Type, an
 * optional provider with optional Broker and AWS sections, and optional tuning values for
 * listening and delivery. Every tuning value uses a boxed type, so an element left out of the XML
 * reads as null and can be told apart from an explicit zero or false. The class only stores values
 * and never checks them against each other or chooses between the Broker and AWS sections.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class JMSDestinationConfig {

    /**
     * Name and Type are the only required elements, so Simple XML rejects a destination that lacks
     * either one.
     */
    @Element(name = "Name")
    private String name;

    @Element(name = "Type")
    private String type;

    /**
     * Provider, Broker and AWS are each optional and independent here, so any combination of them
     * can be read, including none at all.
     */
    @Element(name = "Provider", required = false)
    private String provider;

    @Element(name = "Broker", required = false)
    private JMSBrokerConfig broker;

    @Element(name = "AWS", required = false)
    private AmazonAWSConfig aws;

    @Element(name = "ExplicitQosEnabled", required = false)
    private Boolean explicitQosEnabled;

    @Element(name = "Transacted", required = false)
    private Boolean transacted;

    /**
     * AcknowledgeMode is kept as the raw Integer from XML, and this class gives no meaning to its
     * values.
     */
    @Element(name = "AcknowledgeMode", required = false)
    private Integer acknowledgeMode;

    /**
     * ReceiveTimeout and TimeToLive are Long rather than Integer, so values beyond the int range
     * can be given.
     */
    @Element(name = "ReceiveTimeout", required = false)
    private Long receiveTimeout;

    /**
     * ConcurrentConsumers and MaxConcurrentConsumers are read as separate values, and any relation
     * between them is left to the code that uses them.
     */
    @Element(name = "ConcurrentConsumers", required = false)
    private Integer concurrentConsumers;

    @Element(name = "MaxConcurrentConsumers", required = false)
    private Integer maxConcurrentConsumers;

    @Element(name = "CacheLevel", required = false)
    private Integer cacheLevel;

    @Element(name = "IdleTaskExecutionLimit", required = false)
    private Integer idleTaskExecutionLimit;

    @Element(name = "IdleConsumerLimit", required = false)
    private Integer idleConsumerLimit;

    @Element(name = "TimeToLive", required = false)
    private Long timeToLive;

    /**
     * BackOff is a nested section mapped to BackOffConfig, and it is null when the element is
     * absent.
     */
    @Element(name = "BackOff", required = false)
    private BackOffConfig backOff;

    public String getProvider() {
        return provider;
    }

    public JMSBrokerConfig getBroker() {
        return broker;
    }

    public AmazonAWSConfig getAws() {
        return aws;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setBroker(JMSBrokerConfig broker) {
        this.broker = broker;
    }

    public void setAws(AmazonAWSConfig aws) {
        this.aws = aws;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Boolean getExplicitQosEnabled() {
        return explicitQosEnabled;
    }

    public Boolean getTransacted() {
        return transacted;
    }

    public Integer getAcknowledgeMode() {
        return acknowledgeMode;
    }

    public Long getReceiveTimeout() {
        return receiveTimeout;
    }

    public Integer getConcurrentConsumers() {
        return concurrentConsumers;
    }

    public Integer getMaxConcurrentConsumers() {
        return maxConcurrentConsumers;
    }

    public Integer getCacheLevel() {
        return cacheLevel;
    }

    public Integer getIdleTaskExecutionLimit() {
        return idleTaskExecutionLimit;
    }

    public Integer getIdleConsumerLimit() {
        return idleConsumerLimit;
    }

    public Long getTimeToLive() {
        return timeToLive;
    }

    public BackOffConfig getBackOff() {
        return backOff;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExplicitQosEnabled(Boolean explicitQosEnabled) {
        this.explicitQosEnabled = explicitQosEnabled;
    }

    public void setTransacted(Boolean transacted) {
        this.transacted = transacted;
    }

    public void setAcknowledgeMode(Integer acknowledgeMode) {
        this.acknowledgeMode = acknowledgeMode;
    }

    public void setReceiveTimeout(Long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public void setConcurrentConsumers(Integer concurrentConsumers) {
        this.concurrentConsumers = concurrentConsumers;
    }

    public void setMaxConcurrentConsumers(Integer maxConcurrentConsumers) {
        this.maxConcurrentConsumers = maxConcurrentConsumers;
    }

    public void setCacheLevel(Integer cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setIdleTaskExecutionLimit(Integer idleTaskExecutionLimit) {
        this.idleTaskExecutionLimit = idleTaskExecutionLimit;
    }

    public void setIdleConsumerLimit(Integer idleConsumerLimit) {
        this.idleConsumerLimit = idleConsumerLimit;
    }

    public void setTimeToLive(Long timeToLive) {
        this.timeToLive = timeToLive;
    }

    public void setBackOff(BackOffConfig backOff) {
        this.backOff = backOff;
    }
}
