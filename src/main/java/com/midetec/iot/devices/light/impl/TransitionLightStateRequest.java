/*
 * Parameters of a transitionLightState call, made up of state fields (relay, index range, mode,
 * colour, brightness, transition period, a LightStateGroup) and one parameter, ignoreDefault.
 * Every field is a nullable wrapper or reference, so a field left unset stays null and can be told
 * apart from zero. Mode is stored as the string from LightMode.getValue, so getMode returns a
 * String while setMode takes the enum. fromLightState copies the shared fields from a LightState
 * in one call.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightStateGroup;

public class TransitionLightStateRequest extends Request {
    //States
    private Integer relayState;

    /**
     * startIndex and endIndex are not checked against each other; any pair, including nulls, is
     * kept as given.
     */
    private Integer startIndex;

    private Integer endIndex;

    /**
     * Written only through setMode, which stores the enum's value string rather than the enum.
     */
    private String mode;

    private Integer colorTemperature;

    private Integer hue;

    private Integer saturation;

    private String hex;

    private Integer brightness;

    private Integer deltaBrightness;

    private Integer transitionPeriod;

    /**
     * fromLightState never fills this; it changes only through setLightStateGroup.
     */
    private LightStateGroup lightStateGroup;

    //Params
    private Integer ignoreDefault;


    public Integer getBrightness() {
        return brightness;
    }

    public Integer getColorTemperature() {
        return colorTemperature;
    }

    public Integer getDeltaBrightness() {
        return deltaBrightness;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public String getHex() {
        return hex;
    }

    public Integer getHue() {
        return hue;
    }

    /**
     * Stays null unless set explicitly, since fromLightState does not touch it.
     */
    public Integer getIgnoreDefault() {
        return ignoreDefault;
    }

    @Override
    public String getMethod() {
        return "transitionLightState";
    }

    public String getMode() {
        return mode;
    }

    public Integer getRelayState() {
        return relayState;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }


    public void setBrightness(final Integer brightness) {
        this.brightness = brightness;
    }

    public void setColorTemperature(final Integer colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setDeltaBrightness(final Integer deltaBrightness) {
        this.deltaBrightness = deltaBrightness;
    }

    public void setEndIndex(final Integer endIndex) {
        this.endIndex = endIndex;
    }

    public void setHex(final String hex) {
        this.hex = hex;
    }

    public void setHue(final Integer hue) {
        this.hue = hue;
    }

    public void setIgnoreDefault(final Integer ignoreDefault) {
        this.ignoreDefault = ignoreDefault;
    }

    /**
     * Converts the enum to its value string on the way in; a null mode clears the field to null
     * instead of failing on getValue.
     */
    public void setMode(LightMode mode) {
        this.mode = mode != null ? mode.getValue() : null;
    }

    public void setRelayState(final Integer relayState) {
        this.relayState = relayState;
    }

    public void setSaturation(final Integer saturation) {
        this.saturation = saturation;
    }

    public void setStartIndex(final Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setTransitionPeriod(final Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }

    public LightStateGroup getLightStateGroup() {
        return lightStateGroup;
    }

    public void setLightStateGroup(final LightStateGroup lightStateGroup) {
        this.lightStateGroup = lightStateGroup;
    }

    /**
     * Copies transition period, mode, start and end index, relay state, colour temperature, hue,
     * saturation and brightness from the LightState; hex, deltaBrightness, lightStateGroup and
     * ignoreDefault stay null. A null lightState throws NullPointerException at the first getter.
     * Mode goes through setMode, so it ends up stored as its value string.
     */
    public static TransitionLightStateRequest fromLightState(LightState lightState) {
        TransitionLightStateRequest request = new TransitionLightStateRequest();
        request.setTransitionPeriod(lightState.getTransitionPeriod());
        request.setMode(lightState.getMode());
        request.setStartIndex(lightState.getStartIndex());
        request.setEndIndex(lightState.getEndIndex());
        request.setRelayState(lightState.getRelayState());
        request.setColorTemperature(lightState.getColorTemperature());
        request.setHue(lightState.getHue());
        request.setSaturation(lightState.getSaturation());
        request.setBrightness(lightState.getBrightness());
        return request;
    }
}
