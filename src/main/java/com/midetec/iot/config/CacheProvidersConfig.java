/*
 * Holds the list of CacheProvider entries and finds one by its key.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class CacheProvidersConfig {
    /**
     * With inline = true, entries appear as repeated CacheProvider elements directly under the
     * parent, with no wrapping list element. If there are none, the field stays null.
     */
    @ElementList(entry = "CacheProvider", required = false, name = "CacheProvider", inline = true)
    private List<CacheProviderConfig> cacheProviders;

    /**
     * Scans the list in order and returns the first entry whose key equals the argument exactly,
     * including case. It returns null for an empty key, a missing list or no match. An entry whose
     * key repeats an earlier one is never returned.
     */
    public CacheProviderConfig getCacheProvider(String key) {
        if (ConfigUtils.isEmpty(key)) {
            return null;
        }
        if (cacheProviders == null) {
            return null;
        }
        for (CacheProviderConfig config : cacheProviders) {
            if (key.equals(config.getKey())) {
                return config;
            }
        }
        return null;
    }

    public List<CacheProviderConfig> getCacheProviders() {
        return cacheProviders;
    }

    public void setCacheProviders(List<CacheProviderConfig> cacheProviders) {
        this.cacheProviders = cacheProviders;
    }
}
