/*
 * Request factory tied to the air-conditioner module name, declaring no mappings of its own.
 */
package com.midetec.iot.devices.airconditioner;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class AirConditionerRequestFactory extends SmartDeviceRequestFactory {

    public AirConditionerRequestFactory() {
        super(AbstractAirConditioner.MODULE);
    }

}
