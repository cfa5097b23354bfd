/*
 * Enum of three outcomes, each with a lowercase string; parseValue maps such a string back to its
 * constant.
 */
package com.midetec.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum  UpnpStatus
{
    SUCCESS("success"),FAILED("failed"),UNKNOWN("unknown");

    private static Map<String,UpnpStatus> dist = new HashMap<String, UpnpStatus>();

    /**
     * The enum constants are built before this block runs, so all three are in dist, and dist is
     * assigned earlier in textual order.
     */
    static
    {
        for(UpnpStatus item:values())
        {
            dist.put(item.value,item);
        }
    }

    private String value;

    private UpnpStatus(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * The match is exact, so "Success" or null gives null.
     */
    public static UpnpStatus parseValue(String value)
    {
        return dist.get(value);
    }
}
