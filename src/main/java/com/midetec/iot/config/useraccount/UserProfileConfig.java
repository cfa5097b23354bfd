/*
 * Settings for the user-profile section, shaped like the place section: optional DynamoDB,
 * endpoint and cache, bound from XML and null when absent.
 */
package com.midetec.iot.config.useraccount;

import com.midetec.iot.config.AWSDynamoDBConfig;
import com.midetec.iot.config.CacheConfig;
import com.midetec.iot.config.EndpointConfig;

import org.simpleframework.xml.Element;

public class UserProfileConfig {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    /**
     * This is the same Endpoint element as in the place section. Here it is exposed through
     * getEndpoint rather than getEndpointConfig.
     */
    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    public CacheConfig getCache() {
        return cache;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }
}
