/*
 * SmartPlugRequest with no parameters whose getMethod returns the fixed name flashFirmware.
 */
package com.midetec.iot.devices.smartplug.impl;

public class FlashFirmwareRequest extends SmartPlugRequest {
    @Override
    public String getMethod() {
        return "flashFirmware";
    }
}
