/*
 * Request factory for module "pump" that declares no method mappings of its own.
 */
package com.midetec.iot.devices.pump;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class PumpRequestFactory extends SmartDeviceRequestFactory {
    public PumpRequestFactory() {
        super(AbstractPump.MODULE);
    }

}
