/*
 * Holds distributed-lock settings that the Simple XML framework binds from XML. They are an
 * optional nested cache section and an optional default timeout in seconds, and each stays null
 * when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DistributedLockConfig {

    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    @Element(name = "DefaultTimeoutInSeconds", required = false)
    private Integer defaultTimeoutInSeconds;

    public CacheConfig getCache() {
        return cache;
    }

    public Integer getDefaultTimeoutInSeconds() {
        return defaultTimeoutInSeconds;
    }

    public void setCache(CacheConfig cache) {
        this.cache = cache;
    }

    public void setDefaultTimeoutInSeconds(Integer defaultTimeoutInSeconds) {
        this.defaultTimeoutInSeconds = defaultTimeoutInSeconds;
    }
}
