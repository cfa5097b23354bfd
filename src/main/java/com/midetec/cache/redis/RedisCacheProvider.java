/*
 * Exposes one RedisService as its cache and, through getClient, the JedisPool that service holds.
 */
package com.midetec.cache.redis;

import com.midetec.cache.AbstractCache;
import com.midetec.cache.AbstractCacheProvider;

import redis.clients.jedis.JedisPool;

public class RedisCacheProvider extends AbstractCacheProvider<JedisPool> {

    private RedisService service;

    @Override
    public AbstractCache getService() {
        return service;
    }

    /**
     * Asks the service on each call, so it returns whatever pool the service holds now.
     */
    @Override
    public JedisPool getClient() {
        return service.getClient();
    }

}
