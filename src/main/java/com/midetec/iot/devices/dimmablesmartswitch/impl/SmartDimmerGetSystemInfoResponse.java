/*
 * Holds a smart dimmer's system-info reply and turns it into a device context. getDeviceContext
 * takes the context built by the parent class, attaches a new SmartDimmerDeviceState to it, and
 * copies into that state the dimmer fields held here plus onTime, updating and ledOff from the
 * parent. Only getDeviceContext reads the fields; the getters and setters just store and return
 * them. All fields are boxed, so any not set stay null and are copied into the state as null.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.NextAction;

import java.util.List;

/**
 * System info of a smart dimmer: the common info plus its light, presets and next action.
 */
public class SmartDimmerGetSystemInfoResponse extends GetSystemInfoResponse {

    /**
     * Kept as a raw Integer; getDeviceContext copies it across without mapping.
     */
    private Integer relayState;
    private Integer brightness;
    private String activeMode;
    private String feature;
    private Integer deviceCheckState;
    private Integer maxThresholdEnable;
    /**
     * Passed unchanged to the state in getDeviceContext, as is preferredStates.
     */
    private NextAction<LightState> nextAction;
    private List<LightState> preferredStates;

    public Integer getRelayState() {
        return relayState;
    }

    public void setRelayState(Integer relayState) {
        this.relayState = relayState;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public String getActiveMode() {
        return activeMode;
    }

    public void setActiveMode(String activeMode) {
        this.activeMode = activeMode;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public Integer getDeviceCheckState() {
        return deviceCheckState;
    }

    public void setDeviceCheckState(Integer deviceCheckState) {
        this.deviceCheckState = deviceCheckState;
    }

    public Integer getMaxThresholdEnable() {
        return maxThresholdEnable;
    }

    public void setMaxThresholdEnable(Integer maxThresholdEnable) {
        this.maxThresholdEnable = maxThresholdEnable;
    }

    public NextAction<LightState> getNextAction() {
        return nextAction;
    }

    public void setNextAction(NextAction<LightState> nextAction) {
        this.nextAction = nextAction;
    }

    public List<LightState> getPreferredStates() {
        return preferredStates;
    }

    public void setPreferredStates(List<LightState> preferredStates) {
        this.preferredStates = preferredStates;
    }

    /**
     * The common context with the dimmer's fields in a fresh SmartDimmerDeviceState, as
     * TPDimmableSmartSwitch reads them from a reply found on the LAN (led_off 0 is LED status 1).
     */
    @Override
    public DeviceContext getDeviceContext() {
        // The cast requires the parent to return a DeviceContextImpl; any other DeviceContext type
        // would throw ClassCastException here.
        DeviceContextImpl dc = (DeviceContextImpl) super.getDeviceContext();
        SmartDimmerDeviceState state = new SmartDimmerDeviceState();
        // Each call builds a new state object, so repeated calls do not share or build up state
        // between them.
        dc.setDeviceState(state);

        state.setRelayState(relayState);
        state.setOnTime(getOnTime());
        state.setActiveMode(activeMode);
        state.setFeature(feature);
        state.setUpdating(getUpdating());
        state.setBrightness(brightness);
        // A null ledOff leaves ledStatus unset; otherwise 0 becomes 1 and any other value, for
        // example 1 or 2, becomes 0.
        if (getLedOff() != null) {
            state.setLedStatus(getLedOff() == 0 ? 1 : 0);
        }
        state.setPreferredStates(preferredStates);
        state.setNextAction(nextAction);
        return dc;
    }
}
