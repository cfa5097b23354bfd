/*
 * Request with no fields of its own, identified only by the method name "healthCheck".
 */
package com.midetec.iot.common.utils;

import com.midetec.iot.common.Request;

public class HealthCheckRequest extends Request
{
    public static final String METHOD = "healthCheck";

    @Override
    public String getMethod()
    {
        return METHOD;
    }
}
