/*
 * Holds the Google integration settings, bound by Simple XML: an API key, three integration client
 * sections, analytics settings and an event listener, all optional. It extends
 * AbstractSecurityConfig and overrides its hook so that only the API key is passed through the
 * inherited updateSecurityConfig. The integration clients, analytics and listener sections are
 * stored and returned as bound, with no processing here.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Marks this type as a root element that Simple XML can bind on its own.
 */
@Root
public class GoogleConfig extends AbstractSecurityConfig {

    @Element(name = "ApiKey", required = false)
    private String apiKey;

    @Element(name = "AppIntegrationClient", required = false)
    private IntegrationClient appIntegrationClient;

    @Element(name = "EventsIntegrationClient", required = false)
    private IntegrationClient eventsIntegrationClient;

    @Element(name = "WeaveIntegrationClient", required = false)
    private IntegrationClient weaveIntegrationClient;

    @Element(name = "Analytics", required = false)
    private GoogleAnalyticsConfig googleAnalytics;

    /**
     * Uses the same "EventListener" tag name as the geofencing section, bound here into
     * subscriberConfig.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig subscriberConfig;

    public String getApiKey() {
        return apiKey;
    }

    public IntegrationClient getAppIntegrationClient() {
        return appIntegrationClient;
    }

    public IntegrationClient getEventsIntegrationClient() {
        return eventsIntegrationClient;
    }

    public GoogleAnalyticsConfig getGoogleAnalytics() {
        return googleAnalytics;
    }

    public EventBusSubscriberConfig getSubscriberConfig() {
        return subscriberConfig;
    }

    public IntegrationClient getWeaveIntegrationClient() {
        return weaveIntegrationClient;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppIntegrationClient(IntegrationClient appIntegrationClient) {
        this.appIntegrationClient = appIntegrationClient;
    }

    public void setEventsIntegrationClient(IntegrationClient eventsIntegrationClient) {
        this.eventsIntegrationClient = eventsIntegrationClient;
    }

    public void setGoogleAnalytics(GoogleAnalyticsConfig googleAnalytics) {
        this.googleAnalytics = googleAnalytics;
    }

    public void setSubscriberConfig(EventBusSubscriberConfig subscriberConfig) {
        this.subscriberConfig = subscriberConfig;
    }

    public void setWeaveIntegrationClient(IntegrationClient weaveIntegrationClient) {
        this.weaveIntegrationClient = weaveIntegrationClient;
    }

    /**
     * Replaces the stored key with the value that updateSecurityConfig returns for it; no other
     * field of this class is changed.
     */
    @Override
    protected void updateSecurityConfigs(){
        // Skips the call when the ApiKey element was absent, so the field stays null.
        if (getApiKey() != null) {
            setApiKey(updateSecurityConfig(getApiKey()));
        }
    }

}
