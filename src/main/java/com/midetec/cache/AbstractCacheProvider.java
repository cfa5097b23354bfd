/*
 * Base provider that reports no cluster endpoints, returning a new empty set on each call, and
 * exposes a config field.
 */
package com.midetec.cache;

import com.midetec.iot.config.CacheProviderConfig;
import com.midetec.network.common.Endpoint;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractCacheProvider<T> implements CacheProvider<T> {

    private CacheProviderConfig config;

    @Override
    public Set<Endpoint> getClusterEndpoints() {
        return new HashSet<Endpoint>();
    }

    @Override
    public CacheProviderConfig getConfig() {
        return this.config;
    }

}
