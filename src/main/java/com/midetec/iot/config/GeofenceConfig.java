/*
 * Holds the geofencing section of the XML configuration, bound by the Simple XML framework, where
 * each field maps to one named child element. Every element is optional, so any getter may return
 * null when its element is absent from the file. Nested sections such as DynamoDB, the event
 * listener, the geofencing manager, the endpoint and the two metrics blocks are bound objects of
 * their own. The getters and setters only read and replace the stored references and apply no
 * defaults or checks.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class GeofenceConfig {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    /**
     * Boxed Integer so an absent element stays null rather than 0; no range is enforced here.
     */
    @Element(name = "MaximumLocationHistories", required = false)
    private Integer maximumLocationHistories;

    /**
     * Bound from the "EventListener" tag, so the XML name differs from this field's name.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventSubscriberConfig;

    /**
     * Null when the element is absent, which callers must tell apart from an explicit false.
     */
    @Element(name = "EnableWhitelist", required = false)
    private Boolean enableWhitelist;

    /**
     * Bound from the "GeofencingManager" tag into the manager settings object.
     */
    @Element(name = "GeofencingManager", required = false)
    private GeofenceManagerConfig managerConfig;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    @Element(name = "WhitelistConfigUrl", required = false)
    private String whitelistConfigUrl;

    /**
     * CloudWatchMetrics and Metrics are two separate elements of the same type, each bound and
     * returned on its own.
     */
    @Element(name = "CloudWatchMetrics", required = false)
    private MetricsConfig cloudWatchMetrics;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    public MetricsConfig getCloudWatchMetrics() {
        return cloudWatchMetrics;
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

    public GeofenceManagerConfig getManagerConfig() {
        return managerConfig;
    }

    public Integer getMaximumLocationHistories() {
        return maximumLocationHistories;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public String getWhitelistConfigUrl() {
        return whitelistConfigUrl;
    }

    public void setCloudWatchMetrics(MetricsConfig cloudWatchMetrics) {
        this.cloudWatchMetrics = cloudWatchMetrics;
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

    public void setManagerConfig(GeofenceManagerConfig managerConfig) {
        this.managerConfig = managerConfig;
    }

    public void setMaximumLocationHistories(Integer maximumLocationHistories) {
        this.maximumLocationHistories = maximumLocationHistories;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setWhitelistConfigUrl(String whitelistConfigUrl) {
        this.whitelistConfigUrl = whitelistConfigUrl;
    }

}
