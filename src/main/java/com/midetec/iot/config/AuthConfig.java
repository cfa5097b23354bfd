/*
 * Collects authentication settings read from XML. These are five JWT provider blocks that share
 * the JwtAuthConfig type, four client id strings, and blocks for cache, database, DynamoDB and
 * endpoint. It also holds integration providers, supported networks, country code validation and a
 * migration cutoff. Every element is optional, so each getter returns null for any element the XML
 * leaves out. Nothing here validates, defaults or cross-checks the values; all decisions on them
 * are made by the code that reads this object.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AuthConfig
{
    /**
     * All five JWT provider fields use the same JwtAuthConfig type. Which kind of token a block
     * configures is known only from its element name, so a mistyped tag silently leaves that
     * provider null.
     */
    @Element(name = "AdminJwtProvider", required = false)
    private JwtAuthConfig adminJwtProvider;
    /**
     * The client ids are plain strings kept exactly as read; none is trimmed or checked for
     * emptiness here.
     */
    @Element(name = "AppServicesClientId", required = false)
    private String appServicesClientId;
    /**
     * This is the same CacheConfig type that AppSettingConfig uses, so callers can turn its
     * Providers string into a lowercase set with parseProviders.
     */
    @Element(name = "Cache", required = false)
    private CacheConfig cache;
    @Element(name = "CloudServicesClientId", required = false)
    private String cloudServicesClientId;
    /**
     * The XML tag is CountryCodeValidation, while the field and getter say countryCodeConfig. Only
     * the annotation name matters to the file.
     */
    @Element(name = "CountryCodeValidation", required = false)
    private CountryCodeConfig countryCodeConfig;
    @Element(name = "Database", required = false)
    private DatabaseConfig database;
    /**
     * Device tokens and device refresh tokens have separate provider blocks, so each can carry its
     * own settings or be absent on its own.
     */
    @Element(name = "DeviceJwtProvider", required = false)
    private JwtAuthConfig deviceJwtProvider;
    @Element(name = "DeviceRefreshJwtProvider", required = false)
    private JwtAuthConfig deviceRefreshJwtProvider;
    @Element(name = "DeviceServicesClientId", required = false)
    private String deviceServicesClientId;
    @Element(name = "DirectedCustomerClientId", required = false)
    private String directedCustomerClientId;
    /**
     * The tag here is spelled "DynamoDbConfig" with a lowercase b. Element names match exactly, so
     * the spelling "DynamoDBConfig" used by AuditsConfig would not fill this field.
     */
    @Element(name = "DynamoDbConfig", required = false)
    private AWSDynamoDBConfig dynamoDBConfig;
    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;
    @Element(name = "IntegrationProviders", required = false)
    private IntegrationProviders integrationProviders;
    @Element(name = "InternalOAuthIntegrationSupportedNetworks", required = false)
    private InternalOAuthIntegrationSupportedNetworksConfig internalOAuthIntegrationSupportedNetworks;
    @Element(name = "NewsletterSubscriberJwtProvider", required = false)
    private JwtAuthConfig newsletterSubscriberJwtProvider;
    /**
     * Kept as a boxed Long with no unit conversion or check here. It is null when absent, so any
     * comparison against it must handle null before unboxing.
     */
    @Element(name = "RunMigrationUntil", required = false)
    private Long runMigrationUntil;
    @Element(name = "VideoSharingJwtProvider", required = false)
    private JwtAuthConfig videoSharingJwtProvider;

    public JwtAuthConfig getAdminJwtProvider()
    {
        return adminJwtProvider;
    }

    public String getAppServicesClientId()
    {
        return appServicesClientId;
    }

    public CacheConfig getCache()
    {
        return cache;
    }

    public String getCloudServicesClientId()
    {
        return cloudServicesClientId;
    }

    public CountryCodeConfig getCountryCodeConfig()
    {
        return countryCodeConfig;
    }

    public DatabaseConfig getDatabase()
    {
        return database;
    }

    public JwtAuthConfig getDeviceJwtProvider()
    {
        return deviceJwtProvider;
    }

    public JwtAuthConfig getDeviceRefreshJwtProvider()
    {
        return deviceRefreshJwtProvider;
    }

    public String getDeviceServicesClientId()
    {
        return deviceServicesClientId;
    }

    public String getDirectedCustomerClientId()
    {
        return directedCustomerClientId;
    }

    public AWSDynamoDBConfig getDynamoDBConfig()
    {
        return dynamoDBConfig;
    }

    public EndpointConfig getEndpoint()
    {
        return endpoint;
    }

    public IntegrationProviders getIntegrationProviders()
    {
        return integrationProviders;
    }

    public InternalOAuthIntegrationSupportedNetworksConfig getInternalOAuthIntegrationSupportedNetworks()
    {
        return internalOAuthIntegrationSupportedNetworks;
    }

    public JwtAuthConfig getNewsletterSubscriberJwtProvider()
    {
        return newsletterSubscriberJwtProvider;
    }

    public Long getRunMigrationUntil()
    {
        return runMigrationUntil;
    }

    public JwtAuthConfig getVideoSharingJwtProvider()
    {
        return videoSharingJwtProvider;
    }

    public void setAdminJwtProvider(JwtAuthConfig adminJwtProvider)
    {
        this.adminJwtProvider = adminJwtProvider;
    }

    public void setAppServicesClientId(String appServicesClientId)
    {
        this.appServicesClientId = appServicesClientId;
    }

    public void setCache(CacheConfig cache)
    {
        this.cache = cache;
    }

    public void setCloudServicesClientId(String cloudServicesClientId)
    {
        this.cloudServicesClientId = cloudServicesClientId;
    }

    public void setCountryCodeConfig(CountryCodeConfig countryCodeConfig)
    {
        this.countryCodeConfig = countryCodeConfig;
    }

    public void setDatabase(DatabaseConfig database)
    {
        this.database = database;
    }

    public void setDeviceJwtProvider(JwtAuthConfig deviceJwtProvider)
    {
        this.deviceJwtProvider = deviceJwtProvider;
    }

    public void setDeviceRefreshJwtProvider(JwtAuthConfig deviceRefreshJwtProvider)
    {
        this.deviceRefreshJwtProvider = deviceRefreshJwtProvider;
    }

    public void setDeviceServicesClientId(String deviceServicesClientId)
    {
        this.deviceServicesClientId = deviceServicesClientId;
    }

    public void setDirectedCustomerClientId(String directedCustomerClientId)
    {
        this.directedCustomerClientId = directedCustomerClientId;
    }

    public void setDynamoDBConfig(AWSDynamoDBConfig dynamoDBConfig)
    {
        this.dynamoDBConfig = dynamoDBConfig;
    }

    public void setEndpoint(EndpointConfig endpoint)
    {
        this.endpoint = endpoint;
    }

    public void setIntegrationProviders(IntegrationProviders integrationProviders)
    {
        this.integrationProviders = integrationProviders;
    }

    public void setInternalOAuthIntegrationSupportedNetworks(InternalOAuthIntegrationSupportedNetworksConfig internalOAuthIntegrationSupportedNetworks)
    {
        this.internalOAuthIntegrationSupportedNetworks = internalOAuthIntegrationSupportedNetworks;
    }

    public void setNewsletterSubscriberJwtProvider(JwtAuthConfig newsletterSubscriberJwtProvider)
    {
        this.newsletterSubscriberJwtProvider = newsletterSubscriberJwtProvider;
    }

    public void setRunMigrationUntil(Long runMigrationUntil)
    {
        this.runMigrationUntil = runMigrationUntil;
    }

    public void setVideoSharingJwtProvider(JwtAuthConfig videoSharingJwtProvider)
    {
        this.videoSharingJwtProvider = videoSharingJwtProvider;
    }

}
