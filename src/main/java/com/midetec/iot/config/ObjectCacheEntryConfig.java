/*
 * Describes one cache entry, matched by its Key in ObjectCacheEntriesConfig.get, with an optional
 * expiry and an optional object limit.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class ObjectCacheEntryConfig
{
    /**
     * All three elements are optional and boxed, so any may be null; an entry with no Key can
     * never be returned by ObjectCacheEntriesConfig.get.
     */
    @Element(name = "DefaultExpirationInMs", required = false)
    private Long defaultExpirationInMs;

    @Element(name = "Key", required = false)
    private String key;

    @Element(name = "MaxObjects", required = false)
    private Integer maxObjects;

    public Long getDefaultExpirationInMs()
    {
        return defaultExpirationInMs;
    }

    public String getKey()
    {
        return key;
    }

    public Integer getMaxObjects()
    {
        return maxObjects;
    }

    public void setDefaultExpirationInMs(Long defaultExpirationInMs)
    {
        this.defaultExpirationInMs = defaultExpirationInMs;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setMaxObjects(Integer maxObjects)
    {
        this.maxObjects = maxObjects;
    }
}
