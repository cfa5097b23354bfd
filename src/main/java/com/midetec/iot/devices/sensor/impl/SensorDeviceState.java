/*
 * Sensor-specific device state holding a trigger status and a sensitivity level on top of the
 * shared DeviceState fields. merge layers another state's non-null values onto this one, and clone
 * builds its copy by taking the superclass clone and merging this object into it.
 */
package com.midetec.iot.devices.sensor.impl;

import com.midetec.iot.devices.common.DeviceState;

public class SensorDeviceState extends DeviceState
{

    private SensorStatus sensorStatus;
    private Integer sensitivity;

    @Override
    public DeviceState getNew()
    {
        return new SensorDeviceState();
    }

    public Integer getSensitivity()
    {
        return sensitivity;
    }

    public SensorStatus getSensorStatus()
    {
        return sensorStatus;
    }

    /**
     * Null fields in the incoming state mean "leave unchanged", so a partial update that carries
     * only a sensitivity keeps the current status. A state that is not a SensorDeviceState goes
     * only through the superclass merge.
     */
    @Override
    public void merge(DeviceState deviceState)
    {
        super.merge(deviceState);
        if (deviceState instanceof SensorDeviceState)
        {
            SensorDeviceState sensorDeviceState = (SensorDeviceState) deviceState;
            if (sensorDeviceState.getSensorStatus() != null)
            {
                this.setSensorStatus(sensorDeviceState.getSensorStatus());
            }
            if (sensorDeviceState.getSensitivity() != null)
            {
                this.setSensitivity(sensorDeviceState.getSensitivity());
            }
        }
    }

    public void setSensitivity(Integer sensitivity)
    {
        this.sensitivity = sensitivity;
    }

    public void setSensorStatus(SensorStatus sensorStatus)
    {
        this.sensorStatus = sensorStatus;
    }

    @Override
    public DeviceState clone()
    {
        SensorDeviceState result = (SensorDeviceState) super.clone();
        result.merge(this);
        return result;
    }
}
