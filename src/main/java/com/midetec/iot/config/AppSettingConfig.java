/*
 * Bundles two optional nested blocks: Cache, bound to CacheConfig, and DynamoDB, bound to
 * AWSDynamoDBConfig. Either getter returns null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AppSettingConfig
{
    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    /**
     * The XML must use the annotation name "DynamoDB", not the field name dynamoDBConfig.
     */
    @Element(name = "DynamoDB", required = false)
    private AWSDynamoDBConfig dynamoDBConfig;

    public CacheConfig getCache()
    {
        return cache;
    }

    public AWSDynamoDBConfig getDynamoDBConfig()
    {
        return dynamoDBConfig;
    }

    public void setCache(CacheConfig cache)
    {
        this.cache = cache;
    }

    public void setDynamoDBConfig(AWSDynamoDBConfig dynamoDBConfig)
    {
        this.dynamoDBConfig = dynamoDBConfig;
    }

}
