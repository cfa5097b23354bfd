/*
 * Reply with three boxed Integer fields, enable, power and time. Each stays null until its setter
 * runs, and SetPowerConsumptionRequest carries the same three fields.
 */
package com.midetec.iot.devices.smartplug.impl;

public class GetPowerConsumptionResponse extends SmartPlugResponse {

    private Integer enable;

    private Integer power;

    private Integer time;

    public Integer getEnable() {
        return enable;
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
