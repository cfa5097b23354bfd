/*
 * Binds an optional cache section and an optional DynamoDB section from XML. Either getter returns
 * null when its element was absent, so callers must check before use.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class WhitelistingConfig {

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDB;

    public CacheConfig getCache() {
        return cache;
    }

    public AWSDynamoDBConfig getDynamoDB() {
        return dynamoDB;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setDynamoDB(AWSDynamoDBConfig dynamoDB) {
        this.dynamoDB = dynamoDB;
    }
}
