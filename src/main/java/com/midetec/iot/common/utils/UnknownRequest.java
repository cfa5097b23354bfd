/*
 * Request with no fields of its own, identified only by the method name "unknown".
 */
package com.midetec.iot.common.utils;

import com.midetec.iot.common.Request;

public class UnknownRequest extends Request
{
    public static final String METHOD = "unknown";
    @Override
    public String getMethod()
    {
        return METHOD;
    }
}
