/*
 * Holds the inline list of cache entries and finds one by its key.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class ObjectCacheEntriesConfig
{
    @ElementList(entry = "Entry", inline = true, name = "Entry", required = false)
    private List<ObjectCacheEntryConfig> entry;

    /**
     * Linear scan that returns the first entry whose key equals the argument, so with duplicate
     * keys the later entries are never found. It returns null for a missing list, a null key or no
     * match; an entry with a null key never matches.
     */
    public ObjectCacheEntryConfig get(String key)
    {
        if (entry == null)
        {
            return null;
        }
        if (key == null)
        {
            return null;
        }
        for (ObjectCacheEntryConfig config : entry)
        {
            if (key.equals(config.getKey()))
            {
                return config;
            }
        }
        return null;
    }

    public List<ObjectCacheEntryConfig> getEntry()
    {
        return entry;
    }

    public void setEntry(List<ObjectCacheEntryConfig> entry)
    {
        this.entry = entry;
    }
}
