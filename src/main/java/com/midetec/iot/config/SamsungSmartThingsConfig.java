/*
 * Binds an optional settings block holding an integer average, an integration client and an event
 * listener. Simple XML reads all three, and each is null when its element is missing.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SamsungSmartThingsConfig {

    @Element(name = "AverageNumberOfIntegrationsPerAccount", required = false)
    private Integer averageNumberOfIntegrationsPerAccount;

    @Element(name = "EventsIntegrationClient", required = false)
    private IntegrationClient eventsIntegrationClient;

    /**
     * The XML tag is EventListener while the Java property is subscriberConfig. Renaming the field
     * leaves the tag unchanged, but editing the annotation changes it.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig subscriberConfig;

    public Integer getAverageNumberOfIntegrationsPerAccount() {
        return averageNumberOfIntegrationsPerAccount;
    }

    public IntegrationClient getEventsIntegrationClient() {
        return eventsIntegrationClient;
    }

    public EventBusSubscriberConfig getSubscriberConfig() {
        return subscriberConfig;
    }

    public void setAverageNumberOfIntegrationsPerAccount(Integer averageNumberOfIntegrationsPerAccount) {
        this.averageNumberOfIntegrationsPerAccount = averageNumberOfIntegrationsPerAccount;
    }

    public void setEventsIntegrationClient(IntegrationClient eventsIntegrationClient) {
        this.eventsIntegrationClient = eventsIntegrationClient;
    }

    public void setSubscriberConfig(EventBusSubscriberConfig subscriberConfig) {
        this.subscriberConfig = subscriberConfig;
    }
}
