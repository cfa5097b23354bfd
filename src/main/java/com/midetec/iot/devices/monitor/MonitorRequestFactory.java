/*
 * Request factory for module "monitor" that declares no method mappings of its own.
 */
package com.midetec.iot.devices.monitor;

import com.midetec.iot.devices.SmartDeviceRequestFactory;

public class MonitorRequestFactory extends SmartDeviceRequestFactory {
    public MonitorRequestFactory() {
        super(AbstractMonitor.MODULE);
    }

}
