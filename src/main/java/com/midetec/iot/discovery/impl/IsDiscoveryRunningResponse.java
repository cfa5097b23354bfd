/*
 * Response that reports the discovery state as a boxed Boolean, so it can be null as well as true
 * or false.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Response;

public class IsDiscoveryRunningResponse extends Response
{
    private Boolean isRunning;

    public Boolean getRunning()
    {
        return isRunning;
    }

    public void setRunning(Boolean running)
    {
        isRunning = running;
    }
}
