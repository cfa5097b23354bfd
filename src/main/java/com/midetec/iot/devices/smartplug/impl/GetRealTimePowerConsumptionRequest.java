/*
 * SmartPlugRequest with no parameters whose getMethod returns the name
 * getRealTimePowerConsumption.
 */
package com.midetec.iot.devices.smartplug.impl;

public class GetRealTimePowerConsumptionRequest extends SmartPlugRequest {
    @Override
    public String getMethod() {
        return "getRealTimePowerConsumption";
    }
}
