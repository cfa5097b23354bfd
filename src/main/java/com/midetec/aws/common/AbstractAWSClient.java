package com.midetec.aws.common;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.auth.EnvironmentVariableCredentialsProvider;
import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.config.AmazonAWSConfig;
import com.midetec.iot.config.Configuration;

/**
 * {@code AbstractAWSClient} serves as an abstract base class for AWS client implementations.
 * It provides the core functionality for client configuration, credential management,
 * and region settings.
 *
 * @see Regions AWS regions enum
 * @see AWSCredentialsProvider AWS credentials provider
 * @see ClientConfiguration AWS client configuration
 */
public abstract class AbstractAWSClient {
    /**
     * Logger instance for this class providing logging functionality.
     */
    private final static SDKLogger logger = SDKLogger.getLogger(AbstractAWSClient.class);

    /**
     * The AWS region for service operations.
     */
    protected Regions region;

    /**
     * Configuration settings for the AWS client.
     * Controls socket timeouts, connection pool size etc.
     */
    protected ClientConfiguration clientConfiguration;

    /**
     * AWS credentials provider used for authentication.
     */
    protected AWSCredentialsProvider credentialsProvider;

    /**
     * Creates an AbstractAWSClient with the default region from configuration.
     * Uses the {@link Configuration#getConfig()} to determine the region.
     */
    public AbstractAWSClient() {
        // The region is read from the configuration with no null checks, so this constructor
        // throws when no configuration or AWS section is loaded.
        this(Regions.fromName(Configuration.getConfig().getAmazonAWS().getRegion()));
    }

    /**
     * Creates an AbstractAWSClient with the specified region.
     *
     * @param region the AWS region to use for service operations
     */
    public AbstractAWSClient(
            Regions region) {
        // The configuration may be absent here, and a null config then selects the default
        // credentials chain.
        this(region, Configuration.getConfig() != null ?
                Configuration.getConfig().getAmazonAWS() : null);
    }

    /**
     * Creates an AbstractAWSClient with the specified region and configuration.
     * Initializes the AWS client with provided configuration settings and credentials.
     *
     * @param region the AWS region to use for service operations
     * @param amazonAWSConfig the AWS configuration containing credentials and client settings
     */
    public AbstractAWSClient(
            Regions region,
            AmazonAWSConfig amazonAWSConfig) {
        this.region = region;

        // The client configuration is always created, so subclasses can pass it to their builders
        // even when no settings are given.
        clientConfiguration = new ClientConfiguration();
        // Null timeout or connection fields keep the SDK defaults; only non-null values override
        // them.
        if (amazonAWSConfig != null) {
            initCredentialsProvider(amazonAWSConfig);
            if (amazonAWSConfig.getSocketTimeout() != null) {
                clientConfiguration.setSocketTimeout(amazonAWSConfig.getSocketTimeout());
            }
            if (amazonAWSConfig.getMaxConnections() != null) {
                clientConfiguration.setMaxConnections(amazonAWSConfig.getMaxConnections());
            }
        } else {
            // Without a config, the credentials come from the default provider chain.
            credentialsProvider = DefaultAWSCredentialsProviderChain.getInstance();
        }
    }

    /**
     * Initializes the AWS credentials provider based on the specified configuration.
     * Supports multiple credential provider types: Config, Profile, and EnvironmentVariable.
     *
     * @param amazonAWSConfig the AWS configuration containing credential settings
     */
    protected void initCredentialsProvider(AmazonAWSConfig amazonAWSConfig) {
        // A null provider name and unknown names fall through to the default chain.
        String credentialProvider = amazonAWSConfig.getCredentialProvider();
        switch (credentialProvider == null ? "" : credentialProvider) {
            case "ConfigCredentialsProvider":
                // Static access key and secret are taken straight from configuration.
                credentialsProvider =
                        new AWSStaticCredentialsProvider(
                                new BasicAWSCredentials(amazonAWSConfig.getAccessKeyId(), amazonAWSConfig.getSecretAccessKey()));
                break;
            case "ProfileCredentialsProvider":
                credentialsProvider =
                        new ProfileCredentialsProvider(
                                amazonAWSConfig.getProfile());
                break;
            case "EnvironmentVariableCredentialsProvider":
                credentialsProvider =
                        new EnvironmentVariableCredentialsProvider();
                break;
            default:
                credentialsProvider = DefaultAWSCredentialsProviderChain.getInstance();
        }
    }

    /**
     * Returns the credentials provider configured for this client.
     *
     * @return the AWS credentials provider
     */
    public AWSCredentialsProvider getCredentialsProvider() {
        return credentialsProvider;
    }

    /**
     * Returns the client configuration settings.
     *
     * @return the AWS client configuration
     */
    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    /**
     * Returns the AWS region configured for this client.
     *
     * @return the AWS region
     */
    public Regions getRegion() {
        return region;
    }

    /**
     * Sets the AWS region for this client.
     *
     * @param region the AWS region to set
     */
    public void setRegion(Regions region) {
        // Changing the region after construction does not rebuild clients that subclasses already
        // created with the old region.
        this.region = region;
    }
}
