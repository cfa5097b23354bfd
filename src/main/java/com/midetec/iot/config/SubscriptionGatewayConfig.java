/*
 * Binds the subscription gateway's XML settings into nested sections for storage, messaging,
 * metrics, third-party providers and programs, plus a registry URL and a validation flag. Every
 * element is optional, so each getter may return null and readers must supply defaults. Several
 * Java property names differ from their XML tags, so the annotation, not the field name, decides
 * which tag to write.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SubscriptionGatewayConfig {

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    @Element(name = "CountryCurrency", required = false)
    private CountryCurrencyConfig countryCurrency;

    /**
     * DatabaseConfig is a different type from the AWSDynamoDBConfig held in dynamoDB, and the two
     * sections are read separately.
     */
    @Element(name = "Database", required = false)
    private DatabaseConfig database;

    /**
     * This field and subscriptionsNotificationTopic both use JMSDestinationConfig but are bound
     * from different tags.
     */
    @Element(name = "DeviceHelloIotCloudNotificationQueue", required = false)
    private JMSDestinationConfig deviceHelloIotCloudNotificationQueue;

    /**
     * The tag is DynamoDbConfig, not DynamoDB as in ShortenerConfig and ObvoTecConfig, so that
     * section cannot be copied across files unchanged.
     */
    @Element(name = "DynamoDbConfig", required = false)
    private AWSDynamoDBConfig dynamoDB;

    /**
     * The tag is EventListener, while the property is eventSubscriberConfig.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventSubscriberConfig;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "PlanFeaturesRegistryUrl", required = false)
    private String planFeaturesRegistryUrl;

    /**
     * Holds the SubscriptionPrograms wrapper, whose inline list puts Program elements directly
     * inside the Programs element.
     */
    @Element(name = "Programs", required = false)
    private SubscriptionPrograms programs;

    @Element(name = "Recurly", required = false)
    private RecurlyConfig recurly;

    /**
     * The tag is SubscriptionNotificationsTopic while the property is
     * subscriptionsNotificationTopic, with the plural on a different word.
     */
    @Element(name = "SubscriptionNotificationsTopic", required = false)
    private JMSDestinationConfig subscriptionsNotificationTopic;

    @Element(name = "TaxJar", required = false)
    private TaxJarConfig taxJar;

    /**
     * Boolean wrapper that is null when absent; unboxing it without a check throws
     * NullPointerException.
     */
    @Element(name = "ValidateSubscription", required = false)
    private Boolean validateSubscription;

    public CacheConfig getCache() {
        return cache;
    }

    public CountryCurrencyConfig getCountryCurrency() {
        return countryCurrency;
    }

    public DatabaseConfig getDatabase() {
        return database;
    }

    public JMSDestinationConfig getDeviceHelloIotCloudNotificationQueue() {
        return deviceHelloIotCloudNotificationQueue;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public EventBusSubscriberConfig getEventSubscriberConfig() {
        return eventSubscriberConfig;
    }

    public MetricsConfig getMetrics() {
        return metrics;
    }

    public String getPlanFeaturesRegistryUrl() {
        return planFeaturesRegistryUrl;
    }

    public SubscriptionPrograms getPrograms() {
        return programs;
    }

    public RecurlyConfig getRecurly() {
        return recurly;
    }

    public JMSDestinationConfig getSubscriptionsNotificationTopic() {
        return subscriptionsNotificationTopic;
    }

    public TaxJarConfig getTaxJar() {
        return taxJar;
    }

    public Boolean getValidateSubscription() {
        return validateSubscription;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setCountryCurrency(CountryCurrencyConfig countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    public void setDatabase(DatabaseConfig database) {
        this.database = database;
    }

    public void setDeviceHelloIotCloudNotificationQueue(JMSDestinationConfig deviceHelloIotCloudNotificationQueue) {
        this.deviceHelloIotCloudNotificationQueue = deviceHelloIotCloudNotificationQueue;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEventSubscriberConfig(EventBusSubscriberConfig eventSubscriberConfig) {
        this.eventSubscriberConfig = eventSubscriberConfig;
    }

    public void setMetrics(MetricsConfig metrics) {
        this.metrics = metrics;
    }

    public void setPlanFeaturesRegistryUrl(String planFeaturesRegistryUrl) {
        this.planFeaturesRegistryUrl = planFeaturesRegistryUrl;
    }

    public void setPrograms(SubscriptionPrograms programs) {
        this.programs = programs;
    }

    public void setRecurly(RecurlyConfig recurly) {
        this.recurly = recurly;
    }

    public void setSubscriptionsNotificationTopic(JMSDestinationConfig subscriptionsNotificationTopic) {
        this.subscriptionsNotificationTopic = subscriptionsNotificationTopic;
    }

    public void setTaxJar(TaxJarConfig taxJar) {
        this.taxJar = taxJar;
    }

    public void setValidateSubscription(Boolean validateSubscription) {
        this.validateSubscription = validateSubscription;
    }
}
