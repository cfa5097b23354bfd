/*
 * Reply carrying seven Integer readings about the lamp, such as wattage, the voltage bounds and
 * maximum lumens, each stored as given with no range checks.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class GetLightDetailsResponse extends Response {

    /**
     * The fields are public and also have getters and setters, so code can write them directly; as
     * boxed Integers any of them can be null, and unboxing a null getter result into an int throws
     * NullPointerException.
     */
    public Integer colorRendringIndex;
    public Integer incandescentEquivalent;
    public Integer lampBeamAngel;
    public Integer maxLumens;
    public Integer maxVoltage;
    /**
     * minVoltage and maxVoltage are set independently, and no ordering between the two is kept
     * here.
     */
    public Integer minVoltage;
    public Integer wattage;

    public Integer getColorRendringIndex() {
        return colorRendringIndex;
    }

    public Integer getIncandescentEquivalent() {
        return incandescentEquivalent;
    }

    public Integer getLampBeamAngel() {
        return lampBeamAngel;
    }

    public Integer getMaxLumens() {
        return maxLumens;
    }

    public Integer getMaxVoltage() {
        return maxVoltage;
    }

    public Integer getMinVoltage() {
        return minVoltage;
    }

    public Integer getWattage() {
        return wattage;
    }

    public void setColorRendringIndex(Integer colorRendringIndex) {
        this.colorRendringIndex = colorRendringIndex;
    }

    public void setIncandescentEquivalent(Integer incandescentEquivalent) {
        this.incandescentEquivalent = incandescentEquivalent;
    }

    public void setLampBeamAngel(Integer lampBeamAngel) {
        this.lampBeamAngel = lampBeamAngel;
    }

    public void setMaxLumens(Integer maxLumens) {
        this.maxLumens = maxLumens;
    }

    public void setMaxVoltage(Integer maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setMinVoltage(Integer minVoltage) {
        this.minVoltage = minVoltage;
    }

    public void setWattage(Integer wattage) {
        this.wattage = wattage;
    }
}
