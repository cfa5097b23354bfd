/*
 * Settings for the user-place section, bound from XML: an optional DynamoDB section, endpoint and
 * cache, each null when its element is absent.
 */
package com.midetec.iot.config.useraccount;

import com.midetec.iot.config.AWSDynamoDBConfig;
import com.midetec.iot.config.CacheConfig;
import com.midetec.iot.config.EndpointConfig;

import org.simpleframework.xml.Element;

public class UserPlaceConfig {

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    /**
     * Maps the Endpoint element, but its accessor is getEndpointConfig. The profile class exposes
     * the same element through getEndpoint, so code handling both sections must call different
     * methods.
     */
    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpointConfig;

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    public CacheConfig getCache() {
        return cache;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public EndpointConfig getEndpointConfig() {
        return endpointConfig;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }

    public void setEndpointConfig(EndpointConfig endpointConfig) {
        this.endpointConfig = endpointConfig;
    }
}
