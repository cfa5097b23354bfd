/*
 * Holds a cache namespace and a comma-separated providers string. parseProviders turns that string
 * into a set of provider names that is trimmed, lowercase and free of duplicates.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.HashSet;
import java.util.Set;

import org.simpleframework.xml.Element;

public class CacheConfig
{
    @Element(name = "Namespace", required = false)
    private String namespace;

    @Element(name = "Providers", required = false)
    private String providers;

    public String getNamespace()
    {
        return namespace;
    }

    public String getProviders()
    {
        return providers;
    }

    /**
     * Splits the field on commas and skips each piece that ConfigUtils.isEmpty rejects. Each
     * remaining piece is trimmed, lowercased and added to a HashSet. For example, "Redis,
     * memcached,REDIS" yields {redis, memcached}, because the set collapses the repeat.
     */
    public Set<String> parseProviders()
    {
        Set<String> providersSet = new HashSet<>();
        // When the whole string is rejected, the method returns null rather than the empty set
        // built above, so callers must null-check the result.
        if (ConfigUtils.isEmpty(providers))
        {
            return null;
        }
        // This local array shadows the field of the same name, which is why the field is read
        // through this.
        String[] providers = this.providers.split(",");
        for (int i = 0; i < providers.length; i++)
        {
            String provider = providers[i];
            if (ConfigUtils.isEmpty(provider))
            {
                continue;
            }
            providersSet.add(provider.trim().toLowerCase());
        }
        return providersSet;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public void setProviders(String providers)
    {
        this.providers = providers;
    }
}
