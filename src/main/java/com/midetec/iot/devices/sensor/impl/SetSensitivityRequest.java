/*
 * Request payload with the method name "setSensitivity", carrying the sensitivity to apply as an
 * Integer that may be left null.
 */
package com.midetec.iot.devices.sensor.impl;

import com.midetec.iot.common.Request;

public class SetSensitivityRequest extends Request
{
    @Override
    public String getMethod()
    {
        return "setSensitivity";
    }

    public Integer getSensitivity()
    {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity)
    {
        this.sensitivity = sensitivity;
    }

    private Integer sensitivity;
}
