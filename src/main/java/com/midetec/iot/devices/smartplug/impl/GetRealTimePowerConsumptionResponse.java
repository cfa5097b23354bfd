/*
 * Holds the four readings of a real-time power consumption reply as boxed doubles, each set and
 * read on its own with nothing derived from the others. Any reading the reply leaves out stays
 * null, so callers must check it before unboxing.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getRealTimePowerConsumption" call.
 */
public class GetRealTimePowerConsumptionResponse extends Response {

    private Double power;
    private Double current;
    private Double total;
    private Double voltage;

    public Double getPower() {
        return power;
    }

    public void setPower(Double power) {
        this.power = power;
    }

    public Double getCurrent() {
        return current;
    }

    public void setCurrent(Double current) {
        this.current = current;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }
}
