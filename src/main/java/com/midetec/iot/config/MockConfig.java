/*
 * Groups optional settings read from XML: nested config types for storage, an endpoint, event
 * dispatch and subscription and an integration client, plus two cache limits. With no @Root
 * annotation it is read as a child element whose name comes from the parent's @Element. Every
 * element is optional, and any missing one leaves its field null.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.messagerouter.MessageRouterConfig;

import org.simpleframework.xml.Element;

public class MockConfig
{
    @Element(name = "AmazonS3", required = false)
    private AmazonS3Config amazonS3;

    /**
     * Boxed Integer and Long, so an absent CacheMaxDocuments or CacheTtlMs reads as null; callers
     * must test for null before unboxing either value.
     */
    @Element(name = "CacheMaxDocuments", required = false)
    private Integer cacheMaxDocuments;

    @Element(name = "CacheTtlMs", required = false)
    private Long cacheTtlMs;

    @Element(name = "Database", required = false)
    private DatabaseConfig database;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    /**
     * EventDispatcher maps to a MessageRouterConfig from the messagerouter subpackage, the only
     * type here imported from outside this package.
     */
    @Element(name = "EventDispatcher", required = false)
    private MessageRouterConfig eventDispatcher;

    @Element(name = "IntegrationClient", required = false)
    private IntegrationClient integrationClient;

    /**
     * The XML element is named EventListener while the field and its accessors use
     * subscriberConfig; renaming the field leaves the XML mapping unchanged, but changing the name
     * attribute breaks existing files.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig subscriberConfig;

    public AmazonS3Config getAmazonS3()
    {
        return amazonS3;
    }

    public Integer getCacheMaxDocuments()
    {
        return cacheMaxDocuments;
    }

    public Long getCacheTtlMs()
    {
        return cacheTtlMs;
    }

    public DatabaseConfig getDatabase()
    {
        return database;
    }

    public EndpointConfig getEndpoint()
    {
        return endpoint;
    }

    public MessageRouterConfig getEventDispatcher()
    {
        return eventDispatcher;
    }

    public IntegrationClient getIntegrationClient()
    {
        return integrationClient;
    }

    public EventBusSubscriberConfig getSubscriberConfig()
    {
        return subscriberConfig;
    }

    public void setAmazonS3(AmazonS3Config amazonS3)
    {
        this.amazonS3 = amazonS3;
    }

    public void setCacheMaxDocuments(Integer cacheMaxDocuments)
    {
        this.cacheMaxDocuments = cacheMaxDocuments;
    }

    public void setCacheTtlMs(Long cacheTtlMs)
    {
        this.cacheTtlMs = cacheTtlMs;
    }

    public void setDatabase(DatabaseConfig database)
    {
        this.database = database;
    }

    public void setEndpoint(EndpointConfig endpoint)
    {
        this.endpoint = endpoint;
    }

    public void setEventDispatcher(MessageRouterConfig eventDispatcher)
    {
        this.eventDispatcher = eventDispatcher;
    }

    public void setIntegrationClient(IntegrationClient integrationClient)
    {
        this.integrationClient = integrationClient;
    }

    public void setSubscriberConfig(EventBusSubscriberConfig subscriberConfig)
    {
        this.subscriberConfig = subscriberConfig;
    }
}
