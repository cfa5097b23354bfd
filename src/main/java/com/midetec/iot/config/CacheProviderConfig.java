/*
 * Describes one cache provider entry: a lookup key, an implementation name, and optional Memcached
 * and Redis blocks, all bound from optional XML elements. CacheProvidersConfig.getCacheProvider
 * matches entries on getKey, so the key is what connects an entry to a lookup.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class CacheProviderConfig {
    /**
     * Stored as given. Nothing here checks that it agrees with which of the Memcached and Redis
     * blocks is present.
     */
    @Element(name = "Implementation", required = false)
    private String implementation;

    @Element(name = "Key", required = false)
    private String key;

    @Element(name = "Memcached", required = false)
    private MemcachedConfig memcached;

    @Element(name = "Redis", required = false)
    private RedisConfig redis;

    public String getImplementation() {
        return implementation;
    }

    public String getKey() {
        return key;
    }

    public MemcachedConfig getMemcached() {
        return memcached;
    }

    public RedisConfig getRedis() {
        return redis;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMemcached(MemcachedConfig memcached) {
        this.memcached = memcached;
    }

    public void setRedis(RedisConfig redis) {
        this.redis = redis;
    }

}
