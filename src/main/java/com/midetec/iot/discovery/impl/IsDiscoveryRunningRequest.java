/*
 * Request that asks whether discovery is running, sent under the method name isDiscoveryRunning.
 */
package com.midetec.iot.discovery.impl;

import com.midetec.iot.common.Request;

public class IsDiscoveryRunningRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "isDiscoveryRunning";
    }
}
