/*
 * Carries the AWS client settings read from XML: region, connection limits, socket timeout and the
 * credential options (key pair, profile or named provider). Only Region is required by its
 * annotation, so deserialization fails when it is missing, while every other field stays null when
 * absent. toString renders the non-null settings for logging and masks the secret key.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmazonAWSConfig {

    /**
     * Timeouts and connection counts are boxed Integers, so an absent element reads as null and
     * can be told apart from zero.
     */
    @Element(name = "SocketTimeout", required = false)
    private Integer socketTimeout;

    @Element(name = "AccessKeyId", required = false)
    private String accessKeyId;

    /**
     * This element has no required=false, so Simple XML treats Region as mandatory.
     */
    @Element(name = "Region")
    private String region;

    @Element(name = "SecretAccessKey", required = false)
    private String secretAccessKey;

    @Element(name = "MaxConnections", required = false)
    private Integer maxConnections;

    @Element(name = "AccountId", required = false)
    private String accountId;

    @Element(name = "Profile", required = false)
    private String profile;

    @Element(name = "CredentialProvider", required = false)
    private String credentialProvider;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCredentialProvider() {
        return credentialProvider;
    }

    public Integer getMaxConnections() {
        return maxConnections;
    }

    public String getProfile() {
        return profile;
    }

    public String getRegion() {
        return region;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public Integer getSocketTimeout() {
        return socketTimeout;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCredentialProvider(String credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    public void setMaxConnections(Integer maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public void setSocketTimeout(Integer socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /**
     * Appends a 'Name : value,' segment for each non-null setting in a fixed order. Example:
     * region us-east-1, socket timeout 5000 and max connections 50 give '{Region :
     * us-east-1,SocketTimeout : 5000,MaxConnections : 50}'. MaxConnections comes last and adds no
     * comma, so when it is null the text ends with ',}'; with nothing set the result is '{}'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        if (getRegion() != null) {
            sb.append("Region");
            sb.append(" : ");
            sb.append(getRegion());
            sb.append(",");
        }
        if (getCredentialProvider() != null) {
            sb.append("CredentialsProvider");
            sb.append(" : ");
            sb.append(getCredentialProvider());
            sb.append(",");
        }
        if (getProfile() != null) {
            sb.append("Profile");
            sb.append(" : ");
            sb.append(getProfile());
            sb.append(",");
        }
        if (getSocketTimeout() != null) {
            sb.append("SocketTimeout");
            sb.append(" : ");
            sb.append(getSocketTimeout());
            sb.append(",");
        }
        // The access key id is printed as is; only the secret below is masked.
        if (getAccessKeyId() != null) {
            sb.append("AccessKeyId");
            sb.append(" : ");
            sb.append(getAccessKeyId());
            sb.append(",");
        }
        if (getSecretAccessKey() != null) {
            sb.append("SecretAccesskey");
            sb.append(" : ");
            // the secret itself is masked so it never ends up in logs
            sb.append("****");
            sb.append(",");
        }
        if (getMaxConnections() != null) {
            sb.append("MaxConnections");
            sb.append(" : ");
            sb.append(getMaxConnections());
        }
        sb.append("}");

        return sb.toString();
    }
}
