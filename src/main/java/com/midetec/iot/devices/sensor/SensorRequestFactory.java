/*
 * Request factory bound to the sensor module name; its initialize hook registers nothing.
 */
package com.midetec.iot.devices.sensor;

import com.midetec.iot.AbstractRequestFactory;

public class SensorRequestFactory extends AbstractRequestFactory {

    public SensorRequestFactory() {
        super(AbstractSensor.MODULE);
    }

    @Override
    protected void initialize() {

    }
}
