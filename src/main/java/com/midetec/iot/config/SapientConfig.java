/*
 * Binds an optional event dispatcher, integration client and event listener from XML through
 * Simple XML; each getter returns null when its element is absent.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.messagerouter.MessageRouterConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class SapientConfig {

    /**
     * Typed as MessageRouterConfig from the messagerouter package, so the EventDispatcher element
     * must follow that type's structure.
     */
    @Element(name = "EventDispatcher", required = false)
    private MessageRouterConfig eventDispatcher;

    @Element(name = "IntegrationClient", required = false)
    private IntegrationClient integrationClient;

    /**
     * Bound to the EventListener tag even though the property is named subscriberConfig.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig subscriberConfig;

    public MessageRouterConfig getEventDispatcher() {
        return eventDispatcher;
    }

    public IntegrationClient getIntegrationClient() {
        return integrationClient;
    }

    public EventBusSubscriberConfig getSubscriberConfig() {
        return subscriberConfig;
    }

    public void setEventDispatcher(MessageRouterConfig eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public void setIntegrationClient(IntegrationClient integrationClient) {
        this.integrationClient = integrationClient;
    }

    public void setSubscriberConfig(EventBusSubscriberConfig subscriberConfig) {
        this.subscriberConfig = subscriberConfig;
    }
}
