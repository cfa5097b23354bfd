/*
 * Holds video-sharing settings from XML: a DynamoDB table, an endpoint, a shared endpoint string
 * and a JWT provider configuration. All four are optional and null when absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class VideoSharingConfig {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    /**
     * SharedEndpoint is a plain string, unlike Endpoint, which parses into an EndpointConfig, so
     * no nested structure is read for it.
     */
    @Element(name = "SharedEndpoint", required = false)
    private String sharedEndpoint;

    /**
     * The JWT provider is a nested element parsed into its own JwtAuthConfig. It stays null when
     * the element is missing.
     */
    @Element(name = "VideoSharingJwtProvider", required = false)
    private JwtAuthConfig videoSharingJwtProvider;

    public VideoSharingConfig() {
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public String getSharedEndpoint() {
        return sharedEndpoint;
    }

    public JwtAuthConfig getVideoSharingJwtProvider() {
        return videoSharingJwtProvider;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }

    public void setSharedEndpoint(String sharedEndpoint) {
        this.sharedEndpoint = sharedEndpoint;
    }

    public void setVideoSharingJwtProvider(JwtAuthConfig videoSharingJwtProvider) {
        this.videoSharingJwtProvider = videoSharingJwtProvider;
    }
}
