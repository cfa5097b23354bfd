/*
 * SmartPlugRequest with no parameters whose getMethod returns the name erasePowerConsumptionStats.
 */
package com.midetec.iot.devices.smartplug.impl;

public class ErasePowerConsumptionStatsRequest extends SmartPlugRequest {
    @Override
    public String getMethod() {
        return "erasePowerConsumptionStats";
    }
}
