/*
 * Binds an XML configuration document through Simple XML into a tree of optional sections, most of
 * them nested config types and a few scalar flags and values. Every element is optional, so any
 * getter may return null, and callers handle absence themselves. getObjectCacheEntry is the only
 * method with logic: it walks from the object cache section to its entries and looks up a key,
 * returning null at the first missing link instead of throwing. The setters let code build or
 * override the tree without parsing XML.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Simple XML root with all elements optional. CloudWatchMetrics and Metrics bind to the same type
 * but are separate elements. The Rule element maps to lormeLorRuleConfig.
 */
@Root
public class ObvoTecConfig {


    @Element(name = "CloudWatchMetrics", required = false)
    private MetricsConfig cloudWatchMetrics;

    /**
     * Uses the Integer wrapper, so an absent element is seen as null rather than zero.
     */
    @Element(name = "DefaultCoolDownPeriodInSecs", required = false)
    private Integer defaultCoolDownPeriodInSecs;

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    /**
     * Null when the element is absent, and auto-unboxing it into a boolean would then throw
     * NullPointerException, so check it before use.
     */
    @Element(name = "EnableWhitelist", required = false)
    private Boolean enableWhitelist;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventSubscriberConfig;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "ObjectCache", required = false)
    private ObjectCacheConfig objectCache;

    @Element(name = "Quota", required = false)
    private ObvoTecQuotaConfig quota;

    @Element(name = "Rule", required = false)
    private LormeLorRuleConfig lormeLorRuleConfig;

    @Element(name = "WhitelistConfigUrl", required = false)
    private String whitelistConfigUrl;

    public MetricsConfig getCloudWatchMetrics() {
        return cloudWatchMetrics;
    }

    public Integer getDefaultCoolDownPeriodInSecs() {
        return defaultCoolDownPeriodInSecs;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public Boolean getEnableWhitelist() {
        return enableWhitelist;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public EventBusSubscriberConfig getEventSubscriberConfig() {
        return eventSubscriberConfig;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public ObjectCacheConfig getObjectCache() {
        return objectCache;
    }

    /**
     * Returns null for a null key, a missing ObjectCache section or a section whose entries are
     * null; otherwise it returns whatever the entries lookup gives for the key. For example, with
     * ObjectCache present but no entries collection, getObjectCacheEntry("x") returns null instead
     * of throwing.
     */
    public ObjectCacheEntryConfig getObjectCacheEntry(String key) {
        if (key == null) {
            return null;
        }
        ObjectCacheConfig objectCache = this.objectCache;
        if (objectCache == null) {
            return null;
        }
        // Guards the get call below, which would otherwise throw NullPointerException for a
        // section that has no entries.
        if (objectCache.getEntries() == null) {
            return null;
        }
        return this.objectCache.getEntries().get(key);
    }

    public ObvoTecQuotaConfig getQuota() {
        return quota;
    }

    public LormeLorRuleConfig getLormeLorRuleConfig() {
        return lormeLorRuleConfig;
    }

    public String getWhitelistConfigUrl() {
        return whitelistConfigUrl;
    }

    public void setCloudWatchMetrics(MetricsConfig cloudWatchMetrics) {
        this.cloudWatchMetrics = cloudWatchMetrics;
    }

    public void setDefaultCoolDownPeriodInSecs(Integer defaultCoolDownPeriodInSecs) {
        this.defaultCoolDownPeriodInSecs = defaultCoolDownPeriodInSecs;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEnableWhitelist(Boolean enableWhitelist) {
        this.enableWhitelist = enableWhitelist;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setEventSubscriberConfig(EventBusSubscriberConfig eventSubscriberConfig) {
        this.eventSubscriberConfig = eventSubscriberConfig;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setObjectCache(ObjectCacheConfig objectCache) {
        this.objectCache = objectCache;
    }

    public void setQuota(ObvoTecQuotaConfig quota) {
        this.quota = quota;
    }

    public void setLormeLorRuleConfig(LormeLorRuleConfig lormeLorRuleConfig) {
        this.lormeLorRuleConfig = lormeLorRuleConfig;
    }

    public void setWhitelistConfigUrl(String whitelistConfigUrl) {
        this.whitelistConfigUrl = whitelistConfigUrl;
    }
}
