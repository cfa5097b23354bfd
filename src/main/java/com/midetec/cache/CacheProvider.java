/*
 * Contract for a cache backend: its client of type T, the cache service, cluster endpoints and
 * configuration.
 */
package com.midetec.cache;

import com.midetec.iot.config.CacheProviderConfig;
import com.midetec.network.common.Endpoint;

import java.util.Set;

public interface CacheProvider<T> {

    T getClient();

    AbstractCache getService();

    Set<Endpoint> getClusterEndpoints();

    CacheProviderConfig getConfig();
}
