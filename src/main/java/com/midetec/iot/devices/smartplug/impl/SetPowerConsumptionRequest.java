/*
 * SmartPlugRequest carrying enable, power and time as boxed Integers under the method name
 * setPowerConsumption. Each setter assigns its field on its own and nothing validates ranges, so
 * any field left unset stays null.
 */
package com.midetec.iot.devices.smartplug.impl;

public class SetPowerConsumptionRequest extends SmartPlugRequest {

    private Integer enable;

    private Integer power;

    private Integer time;

    public Integer getEnable() {
        return enable;
    }

    @Override
    public String getMethod() {
        return "setPowerConsumption";
    }

    public Integer getPower() {
        return power;
    }

    public Integer getTime() {
        return time;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
