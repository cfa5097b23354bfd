/*
 * Holds settings that Simple XML fills from a configuration document: a DynamoDB section, an API
 * Gateway endpoint, two HTTP timeouts and an optional cache section. Each value is reached through
 * a plain getter and setter, and nothing is validated or derived here.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class WebsocketConfig {

    /**
     * These four elements leave required at its Simple XML default of true, so a document missing
     * any of them fails to deserialize.
     */
    @Element(name = "DynamoDBConfig")
    private AWSDynamoDBConfig dynamoDBConfig;

    @Element(name = "ApiGatewayEndpoint")
    private String apiGatewayEndpoint;

    @Element(name = "HttpSocketTimeout")
    private int httpSocketTimeout;

    @Element(name = "HttpConnectTimeout")
    private int httpConnectTimeout;

    /**
     * This is the only optional element, so getCache returns null when it is absent.
     */
    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    public String getApiGatewayEndpoint()
    {
        return apiGatewayEndpoint;
    }

    public CacheConfig getCache() {
        return cache;
    }

    public AWSDynamoDBConfig getDynamoDBConfig()
    {
        return dynamoDBConfig;
    }

    public int getHttpConnectTimeout()
    {
        return httpConnectTimeout;
    }

    public int getHttpSocketTimeout()
    {
        return httpSocketTimeout;
    }

    public void setApiGatewayEndpoint(String apiGatewayEndpoint)
    {
        this.apiGatewayEndpoint = apiGatewayEndpoint;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setDynamoDBConfig(AWSDynamoDBConfig dynamoDBConfig)
    {
        this.dynamoDBConfig = dynamoDBConfig;
    }

    public void setHttpConnectTimeout(int httpConnectTimeout)
    {
        this.httpConnectTimeout = httpConnectTimeout;
    }

    public void setHttpSocketTimeout(int httpSocketTimeout)
    {
        this.httpSocketTimeout = httpSocketTimeout;
    }
}
