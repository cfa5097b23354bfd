/*
 * Holds the parameters of a setDefaultBehavior call: two LightState values, hardOn and softOn, and
 * a RePowerState, each stored as given and null until its setter is called.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.RePowerState;

public class SetDefaultBehaviorRequest extends Request {

    /**
     * Every instance reports this same method name, whichever of the three fields are filled.
     */
    @Override public String getMethod() {
        return "setDefaultBehavior";
    }

    public LightState getHardOn() {
        return hardOn;
    }

    public void setHardOn(LightState hardOn) {
        this.hardOn = hardOn;
    }

    public LightState getSoftOn() {
        return softOn;
    }

    public void setSoftOn(LightState softOn) {
        this.softOn = softOn;
    }

    public RePowerState getRePowerState() {
        return rePowerState;
    }

    public void setRePowerState(RePowerState rePowerState) {
        this.rePowerState = rePowerState;
    }

    private LightState hardOn;
    private LightState softOn;
    private RePowerState rePowerState;
}
