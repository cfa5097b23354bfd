package com.midetec.aws.common;

import com.amazonaws.regions.Regions;
import com.amazonaws.services.securitytoken.AWSSecurityTokenService;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClientBuilder;
import com.amazonaws.services.securitytoken.model.GetCallerIdentityRequest;
import com.amazonaws.services.securitytoken.model.GetCallerIdentityResult;
import com.midetec.iot.config.AmazonAWSConfig;
import com.midetec.iot.config.Configuration;

/**
 * {@code SecurityTokenClient} provides access to AWS Security Token Service (STS).
 *
 * @see AWSSecurityTokenService the underlying AWS SDK client
 */
public class SecurityTokenClient extends AbstractAWSClient {
    /**
     * The underlying AWS Security Token Service client instance.
     * Handles communication with the AWS STS endpoint.
     */
    private AWSSecurityTokenService stsClient;

    /**
     * Creates a new SecurityTokenClient with the default region from configuration.
     * Uses {@link Configuration#getConfig()} to determine the region.
     */
    public SecurityTokenClient() {
        // No null checks here, so a missing configuration or AWS section throws before any client
        // is built.
        this(Regions.fromName(Configuration.getConfig().getAmazonAWS().getRegion()));
    }

    /**
     * Creates a new SecurityTokenClient with the specified region.
     *
     * @param region the AWS region to use for STS operations
     */
    public SecurityTokenClient(
            Regions region) {
        this(region, Configuration.getConfig() != null ?
                Configuration.getConfig().getAmazonAWS() : null);
    }

    /**
     * Creates a new SecurityTokenClient with the specified region and configuration.
     *
     * @param region the AWS region to use for STS operations
     * @param amazonAWSConfig the AWS configuration containing credentials and client settings
     */
    public SecurityTokenClient(
            Regions region,
            AmazonAWSConfig amazonAWSConfig) {
        // The superclass must run first because the builder below reads credentialsProvider and
        // clientConfiguration that it sets.
        super(region, amazonAWSConfig);
        // The STS client is built once, and a later setRegion call does not affect it.
        this.stsClient = AWSSecurityTokenServiceClientBuilder.standard()
                .withCredentials(credentialsProvider)
                .withClientConfiguration(clientConfiguration)
                .withRegion(region).build();
    }

    /**
     * Retrieves details about the calling identity.
     * Returns the AWS account number of the calling credentials and the associated ARN.
     *
     * @return GetCallerIdentityResult containing the caller's identity information
     */
    public GetCallerIdentityResult getCallerIdentity() {
        // The request takes no parameters, so the result identifies whichever credentials the
        // provider resolved.
        GetCallerIdentityRequest getCallerIdentityRequest = new GetCallerIdentityRequest();
        return stsClient.getCallerIdentity(getCallerIdentityRequest);
    }
}
