/*
 * Request factory for module "meter" that declares no method mappings of its own.
 */
package com.midetec.iot.devices.meter;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class MeterRequestFactory extends SmartDeviceRequestFactory {
    public MeterRequestFactory() {
        super(AbstractMeter.MODULE);
    }

}
