/*
 * Request with no parameters, identified by the method name "getSirenState", the key used in
 * dispatch and in the factory tables.
 */
package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

public class GetSirenStateRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "getSirenState";
    }
}
