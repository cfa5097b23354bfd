/*
 * SmartPlugRequest with no parameters whose getMethod returns the name getPowerConsumption.
 */
package com.midetec.iot.devices.smartplug.impl;

public class GetPowerConsumptionRequest extends SmartPlugRequest {
    @Override
    public String getMethod() {
        return "getPowerConsumption";
    }
}
