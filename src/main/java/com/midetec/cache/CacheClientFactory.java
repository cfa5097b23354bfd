/*
 * Builds cache clients from configuration. On first use it loads provider instances from the SDK
 * configuration into a static map keyed by provider key. createClients then validates the cache
 * config, resolves each parsed provider key to a registered provider and wraps that provider's
 * service in a CacheClient. The results are held in CacheClients, which finds the first Redis or
 * Memcached client. A provider key must be a known name or start with redis- or memcached-.
 */
package com.midetec.cache;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.CacheConfig;
import com.midetec.iot.config.CacheProviderConfig;
import com.midetec.iot.config.CacheProvidersConfig;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.util.IOTUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheClientFactory {

    private static final SDKLogger log = SDKLogger.getLogger(CacheClientFactory.class);
    /**
     * Shared by all calls; initProviders fills it and createClients reads it.
     */
    private static Map providers = new HashMap();
    /**
     * Set only once every configured provider has been created, so a failed initialisation is
     * retried on the next createClients call; entries added before the failure stay in the map.
     */
    private static boolean initialized = false;

    public static CacheClientFactory.CacheClients createClients(CacheConfig config) {
        // Lazy one-time setup; the flag is checked under the class lock, so only one first call
        // initialises providers.
        synchronized (CacheClientFactory.class) {
            if (!initialized) {
                initProviders();
            }
        }

        IOTUtils.checkMandatoryParameter(config, "CacheConfig");
        IOTUtils.checkMandatoryParameter(config.getNamespace(), "CacheConfig.Namespace");
        IOTUtils.checkMandatoryParameter(config.getProviders(), "CacheConfig.Providers");
        Set<String> providerKeys = config.parseProviders();
        IOTUtils.checkMandatoryParameter(providerKeys, "Unable to parse CacheConfig.Providers");
        Map<String, CacheClient> clients = new HashMap();
        Iterator keyIterator = providerKeys.iterator();

        while (keyIterator.hasNext()) {
            String providerKey = (String) keyIterator.next();
            checkProviderKey(providerKey);
            CacheProvider provider = (CacheProvider) providers.get(providerKey);
            // The first unregistered key aborts the whole call, so no clients are returned;
            // otherwise all clients share one config and differ only in the provider's service.
            if (provider == null) {
                throw new GeneralException("CacheProvider not registered for ProviderKey: " + providerKey);
            }

            CacheClient client = CacheClient.builder().config(config).service(provider.getService()).build();
            clients.put(providerKey, client);
        }

        return new CacheClientFactory.CacheClients(clients);
    }

    public static void initProviders() {
        CacheProvidersConfig providersConfig = Configuration.getConfig().getCacheProviders();
        IOTUtils.checkMandatoryParameter(providersConfig, "SDKConfig.CacheProviders");
        IOTUtils.checkMandatoryParameter(providersConfig.getCacheProviders(), "SDKConfig.CacheProviders.CacheProvider");

        try {
            CacheProviderConfig providerConfig;
            // The loop body validates each entry first. Only then does the update clause create
            // the implementation through its public constructor taking CacheProviderConfig and
            // store it under the entry's key, so a later duplicate key replaces an earlier one.
            for (Iterator configIterator = providersConfig.getCacheProviders().iterator(); configIterator.hasNext(); providers.put(providerConfig.getKey(), (CacheProvider) Class.forName(providerConfig.getImplementation()).getConstructor(CacheProviderConfig.class).newInstance(providerConfig))) {
                providerConfig = (CacheProviderConfig) configIterator.next();
                checkProviderKey(providerConfig.getKey());
                IOTUtils.checkMandatoryParameter(providerConfig.getImplementation(), "SDKConfig.CacheProviders.CacheProvider[" + providerConfig.getKey() + "].Implementation");
            }

            initialized = true;
        } catch (Exception e) {
            throw new GeneralException("Failed to initialize CacheClientFactory: " + Utils.exceptionMsg(e), e);
        }
    }

    private static void checkProviderKey(String providerKey) {
        IOTUtils.checkMandatoryParameter(providerKey, "key");
        // The four exact names are also covered by the prefix test below: redis-eu is accepted,
        // while mongo-local throws.
        switch (providerKey) {
            case "memcached-local":
            case "memcached-aws":
            case "redis-local":
            case "redis-aws":
                return;
            default:
                if (!providerKey.startsWith("redis-") && !providerKey.startsWith("memcached-")) {
                    throw new GeneralException("ProviderKey: " + providerKey + " Not Supported");
                }
        }
    }

    public static class CacheClients {
        private Map clients;

        public CacheClients(Map clients) {
            this.clients = clients;
        }

        /**
         * Returns the client for the first key starting with memcached- in the map's iteration
         * order, which from createClients is HashMap order rather than config order; throws if
         * there is none.
         */
        public CacheClient getMemcached() {
            Iterator providerKeys = this.clients.keySet().iterator();

            String providerKey;
            do {
                if (!providerKeys.hasNext()) {
                    throw new GeneralException("Memcached Cache Client not found");
                }

                providerKey = (String) providerKeys.next();
                switch (providerKey) {
                    case "memcached-local":
                    case "memcached-aws":
                        return (CacheClient) this.clients.get(providerKey);
                }
            } while (!providerKey.startsWith("memcached-"));

            return (CacheClient) this.clients.get(providerKey);
        }

        /**
         * Same search as getMemcached, for the redis- prefix; the outer loop never makes a second
         * pass because leaving the inner loop returns.
         */
        public CacheClient getRedis() {
            Iterator providerKeys = this.clients.keySet().iterator();
            while (true) {
                String providerKey;
                do {
                    if (!providerKeys.hasNext()) {
                        throw new GeneralException("Redis Cache Client not found");
                    }

                    providerKey = (String) providerKeys.next();
                    switch (providerKey) {
                        case "redis-local":
                        case "redis-aws":
                            return (CacheClient) this.clients.get(providerKey);
                    }
                } while (!providerKey.startsWith("redis-"));

                return (CacheClient) this.clients.get(providerKey);
            }
        }
    }
}
