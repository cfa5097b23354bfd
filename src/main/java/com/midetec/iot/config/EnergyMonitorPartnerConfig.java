/*
 * Holds a partner's optional configuration sections as read by the Simple XML framework: an
 * EventDispatcher router config, an IntegrationClient and an EventListener subscriber config. Each
 * element is marked not required, so an absent section leaves its field null and its getter
 * returns null.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.messagerouter.MessageRouterConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EnergyMonitorPartnerConfig {

    @Element(required = false, name = "EventDispatcher")
    private MessageRouterConfig eventDispatcher;

    @Element(required = false, name = "IntegrationClient")
    private IntegrationClient integrationClient;

    /**
     * The XML element is named EventListener, but it fills the subscriberConfig field and its
     * accessors.
     */
    @Element(required = false, name = "EventListener")
    private EventBusSubscriberConfig subscriberConfig;

    public EventBusSubscriberConfig getSubscriberConfig() {
        return subscriberConfig;
    }

    public void setSubscriberConfig(EventBusSubscriberConfig subscriberConfig) {
        this.subscriberConfig = subscriberConfig;
    }

    public MessageRouterConfig getEventDispatcher() {
        return eventDispatcher;
    }

    public void setEventDispatcher(MessageRouterConfig eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public IntegrationClient getIntegrationClient() {
        return integrationClient;
    }

    public void setIntegrationClient(IntegrationClient integrationClient) {
        this.integrationClient = integrationClient;
    }
}
