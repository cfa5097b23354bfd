/*
 * Enum of three descriptors, each tied to a fixed string; parseValue turns such a string back into
 * its constant through a static map filled once.
 */
package com.midetec.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum  UpnpDesc
{
    LIVE("tp_live"),VOD("tp_vod"),SPEAKER("tp_speaker");

    private static Map<String,UpnpDesc> dist = new HashMap<String, UpnpDesc>();

    private String value;

    private UpnpDesc(String value)
    {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive, so any other string, including null, gives null.
     */
    public static UpnpDesc parseValue(String value)
    {
        return dist.get(value);
    }

    static
    {
        for(UpnpDesc desc:values())
        {
            dist.put(desc.value,desc);
        }
    }

    public String getValue()
    {
        return value;
    }
}
