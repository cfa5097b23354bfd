/*
 * Groups the settings for reaching a Kubernetes cluster: an optional nested cluster section plus
 * optional credential settings, which are a credentials provider name, a token and an AWS IAM role
 * ARN.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class KubernetesClientConfig {

    @Element(name = "Cluster", required = false)
    private KubernetesClusterConfig cluster;

    /**
     * All four elements are optional and independent, so several credential options can be set
     * together, and this class does not choose among them.
     */
    @Element(name = "CredentialsProvider" , required = false)
    private String credentialsProvider;

    @Element(name = "Token" , required = false)
    private String token;

    @Element(name = "AWSIAMRoleArn", required = false)
    private String awsIamRoleArn;

    public KubernetesClusterConfig getCluster() {
        return cluster;
    }

    public String getCredentialsProvider() {
        return credentialsProvider;
    }

    public String getToken() {
        return token;
    }

    public String getAwsIamRoleArn() {
        return awsIamRoleArn;
    }

    public void setAwsIamRoleArn(String awsIamRoleArn) {
        this.awsIamRoleArn = awsIamRoleArn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCluster(KubernetesClusterConfig cluster) {
        this.cluster = cluster;
    }

    public void setCredentialsProvider(String credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }
}
