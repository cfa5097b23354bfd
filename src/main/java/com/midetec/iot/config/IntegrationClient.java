/*
 * Holds one integration client's settings, read from XML through Simple XML annotations or set
 * directly in code through setters. Every element is optional, so any field stays null when its
 * element is absent, including the nested Permissions and Kinesis producer sections. Beyond the
 * accessors, the only behaviour is the updateSecurityConfigs override. It passes four of the
 * string fields through the inherited updateSecurityConfig and writes each result back into the
 * same field.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IntegrationClient extends AbstractSecurityConfig {

    @Element(name = "IntegrationClientId", required = false)
    private String integrationClientId;

    @Element(name = "IntegrationClientApplicationId", required = false)
    private String integrationClientApplicationId;

    @Element(name = "PublicKey", required = false)
    private String publicKey;

    @Element(name = "AccessTokenUrl", required = false)
    private String accessTokenUrl;

    @Element(name = "Title", required = false)
    private String title;

    @Element(name = "InvocationUrl", required = false)
    private String invocationUrl;

    @Element(name = "Permissions", required = false)
    private Permissions permissions;

    /**
     * PermanentToken, PublicKey, SecretKey and IntegrationClientId are the four values that
     * updateSecurityConfigs rewrites. The URLs, Title, ApiVersion and the other strings are kept
     * exactly as read.
     */
    @Element(name = "PermanentToken", required = false)
    private String permanentToken;

    @Element(name = "RedirectUrl", required = false)
    private String redirectUrl;

    @Element(name = "AuthorizationUrl", required = false)
    private String authorizationUrl;

    @Element(name = "IntegrationImplementation", required = false)
    private String integrationImplementation;

    @Element(name = "ApiVersion", required = false)
    private String apiVersion;

    @Element(name = "CredentialsFileLocation", required = false)
    private String credentialsFileLocation;

    /**
     * The XML element is named KinesisProducer, while the field and accessors are named
     * awsKinesisProducerConfig, so a search for the element name will not find the getter.
     */
    @Element(name = "KinesisProducer", required = false)
    private AWSKinesisProducerConfig awsKinesisProducerConfig;

    @Element(name = "SecretKey", required = false)
    private String secretKey;

    public AWSKinesisProducerConfig getAwsKinesisProducerConfig() {
        return awsKinesisProducerConfig;
    }

    public String getIntegrationClientId() {
        return integrationClientId;
    }

    public String getIntegrationClientApplicationId() {
        return integrationClientApplicationId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getAccessTokenUrl() {
        return accessTokenUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getInvocationUrl() {
        return invocationUrl;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public String getIntegrationImplementation() {
        return integrationImplementation;
    }

    public String getPermanentToken() {
        return permanentToken;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getCredentialsFileLocation() {
        return credentialsFileLocation;
    }

    public void setCredentialsFileLocation(String credentialsFileLocation) {
        this.credentialsFileLocation = credentialsFileLocation;
    }

    public String getSecretKey() {
        return secretKey;
    }

    /**
     * Every field has a setter, so an instance can be built or changed in code as well as filled
     * from XML.
     */
    public void setIntegrationClientId(String integrationClientId) {
        this.integrationClientId = integrationClientId;
    }

    public void setIntegrationClientApplicationId(String integrationClientApplicationId) {
        this.integrationClientApplicationId = integrationClientApplicationId;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setAccessTokenUrl(String accessTokenUrl) {
        this.accessTokenUrl = accessTokenUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInvocationUrl(String invocationUrl) {
        this.invocationUrl = invocationUrl;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    public void setPermanentToken(String permanentToken) {
        this.permanentToken = permanentToken;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public void setIntegrationImplementation(String integrationImplementation) {
        this.integrationImplementation = integrationImplementation;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAwsKinesisProducerConfig(AWSKinesisProducerConfig awsKinesisProducerConfig) {
        this.awsKinesisProducerConfig = awsKinesisProducerConfig;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * Each of the four fields goes through the same steps: read it, and only if it is not null,
     * replace it with what updateSecurityConfig returns for it. Null fields are skipped, so the
     * inherited method never receives null from here and an absent element stays null. Every call
     * overwrites the field, so a second call passes the value returned by the first call back in,
     * not the value read from XML.
     */
    @Override
    protected void updateSecurityConfigs() {
        // updating integrationClientId
        if (this.getIntegrationClientId() != null) {
            this.setIntegrationClientId(updateSecurityConfig(this.getIntegrationClientId()));
        }

        // updating secretKey
        if (this.getSecretKey() != null) {
            this.setSecretKey(updateSecurityConfig(this.getSecretKey()));
        }

        // updating publicKey
        if (this.getPublicKey() != null) {
            this.setPublicKey(updateSecurityConfig(this.getPublicKey()));
        }

        // updating permanentToken
        if (this.getPermanentToken() != null) {
            this.setPermanentToken(updateSecurityConfig(this.getPermanentToken()));
        }
    }
}
