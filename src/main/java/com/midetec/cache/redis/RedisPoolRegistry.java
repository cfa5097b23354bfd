package com.midetec.cache.redis;

import com.midetec.common.logging.ConsoleLogger;
import com.midetec.common.service.ServiceRegistry;
import com.midetec.common.service.WeightedService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import redis.clients.jedis.JedisPool;

/**
 * Registry for Redis connection pools ({@link JedisPool}), keyed by a pool identifier.
 */
public class RedisPoolRegistry {

    /**
     * Logger for this registry
     */
    private static final ConsoleLogger logger =
            ConsoleLogger.create("RedisPoolRegistry");

    /**
     * Connection pools by identifier
     */
    private static Map<String, JedisPool> pools = new ConcurrentHashMap<>();

    /**
     * Hooks services into shutdown lifecycle
     */
    static {
        // Registration runs once, when the class is first loaded, so the shutdown hook exists only
        // after the registry is touched.
        ServiceRegistry.register(new RedisPoolRegistryShutdownService());
    }

    /**
     * Shutdown lifecycle services for the {@link RedisPoolRegistry}
     */
    public static class RedisPoolRegistryShutdownService implements WeightedService {

        /**
         * The default weight gives no special ordering relative to other registered shutdown
         * services.
         */
        @Override
        public int getWeight() {
            return ServiceRegistry.getDefaultWeight();
        }
    }


}
