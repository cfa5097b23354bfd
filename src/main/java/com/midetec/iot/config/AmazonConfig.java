/*
 * Groups the Amazon-facing settings read from XML: an events integration client, the Alexa skill
 * and app-to-app linking configuration, a JMS queue for device hello notifications, an event bus
 * subscriber, metrics and an average integrations-per-account figure. Every element is optional,
 * so each getter returns null when its element was absent, and callers must check before use. The
 * class only stores and hands out these nested objects and does no parsing or defaulting of its
 * own.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.apptoapplinking.AppToAppLinkingConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Simple XML fills each nested section as an object of the declared type under the element name
 * shown, e.g. AmazonAlexaSkill becomes an AmazonAlexaSkillConfig.
 */
@Root
public class AmazonConfig {


    /**
     * Events integration client config
     */
    @Element(name = "EventsIntegrationClient", required = false)
    private IntegrationClient eventsIntegrationClient;

    /**
     * Average number of integrations per account
     */
    @Element(name = "AverageNumberOfIntegrationsPerAccount", required = false)
    private Integer averageNumberOfIntegrationsPerAccount;

    /**
     * Amazon Alexa Skill config
     */
    @Element(name = "AmazonAlexaSkill", required = false)
    private AmazonAlexaSkillConfig amazonAlexaSkillConfig;

    /**
     * Queue for device hello IoT cloud notifications
     */
    @Element(name = "DeviceHelloIotCloudNotificationQueue", required = false)
    private JMSDestinationConfig deviceHelloIotCloudNotificationQueue;

    /**
     * Event listener
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig subscriberConfig;

    /**
     * Application to application linking
     */
    @Element(name = "AlexaAppToAppLinking", required = false)
    private AppToAppLinkingConfig alexaAppToAppLinking;

    /**
     * Metrics
     */
    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    /**
     * Getters return the stored object itself, so any change a caller makes to it is seen by every
     * other holder of this config.
     */
    public AppToAppLinkingConfig getAlexaAppToAppLinking() {
        return alexaAppToAppLinking;
    }

    public AmazonAlexaSkillConfig getAmazonAlexaSkillConfig() {
        return amazonAlexaSkillConfig;
    }

    public Integer getAverageNumberOfIntegrationsPerAccount() {
        return averageNumberOfIntegrationsPerAccount;
    }

    public JMSDestinationConfig getDeviceHelloIotCloudNotificationQueue() {
        return deviceHelloIotCloudNotificationQueue;
    }

    public IntegrationClient getEventsIntegrationClient() {
        return eventsIntegrationClient;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public EventBusSubscriberConfig getSubscriberConfig() {
        return subscriberConfig;
    }

    /**
     * Setters replace the stored reference without copying or validation, so passing null clears a
     * section.
     */
    public void setAlexaAppToAppLinking(AppToAppLinkingConfig alexaAppToAppLinking) {
        this.alexaAppToAppLinking = alexaAppToAppLinking;
    }

    public void setAmazonAlexaSkillConfig(AmazonAlexaSkillConfig amazonAlexaSkillConfig) {
        this.amazonAlexaSkillConfig = amazonAlexaSkillConfig;
    }

    public void setAverageNumberOfIntegrationsPerAccount(Integer averageNumberOfIntegrationsPerAccount) {
        this.averageNumberOfIntegrationsPerAccount = averageNumberOfIntegrationsPerAccount;
    }

    public void setDeviceHelloIotCloudNotificationQueue(JMSDestinationConfig deviceHelloIotCloudNotificationQueue) {
        this.deviceHelloIotCloudNotificationQueue = deviceHelloIotCloudNotificationQueue;
    }

    public void setEventsIntegrationClient(IntegrationClient eventsIntegrationClient) {
        this.eventsIntegrationClient = eventsIntegrationClient;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setSubscriberConfig(EventBusSubscriberConfig subscriberConfig) {
        this.subscriberConfig = subscriberConfig;
    }
}
