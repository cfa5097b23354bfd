/*
 * Two-valued trigger status, each value carrying the raw integer it stands for (255 or 0), with a
 * lenient lookup from raw values.
 */
package com.midetec.iot.devices.sensor.impl;

public enum SensorStatus
{
    TRIGGERED(255), NOT_TRIGGERED(0);
    private final Integer status;

    private SensorStatus(Integer status)
    {
        this.status = status;
    }

    public Integer getStatus()
    {
        return status;
    }

    /**
     * Any positive value maps to TRIGGERED, so 128 gives TRIGGERED. Zero matches NOT_TRIGGERED,
     * and a negative value throws IllegalArgumentException.
     */
    public static SensorStatus valueOf(Integer status)
    {
        if (status > 0)
        {
            return TRIGGERED;
        }
        for (SensorStatus sensorStatus : values())
        {
            if (sensorStatus.status.equals(status))
            {
                return sensorStatus;
            }
        }
        throw new IllegalArgumentException(status + "");
    }
}
