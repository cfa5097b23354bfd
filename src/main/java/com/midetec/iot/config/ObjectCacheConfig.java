/*
 * Wraps the optional Entries element, whose list of per-key cache settings is searched by key
 * through ObjectCacheEntriesConfig.get.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class ObjectCacheConfig
{
    @Element(name = "Entries", required = false)
    private ObjectCacheEntriesConfig entries;

    public ObjectCacheEntriesConfig getEntries()
    {
        return entries;
    }

    public void setEntries(ObjectCacheEntriesConfig entries)
    {
        this.entries = entries;
    }
}
