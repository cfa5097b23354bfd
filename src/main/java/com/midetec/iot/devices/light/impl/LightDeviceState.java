/*
 * Extends the generic device state with light capability flags held as Integers, the current
 * LightState, a list of preferred states and default behaviours. merge folds another state into
 * this one field by field, clone fills a copy from the parent with every light field, and
 * isPoweredOn reads the relay value of the current LightState. Both merge and clone pass objects
 * on by reference, so the merged or cloned state can end up sharing LightState and list instances
 * with its source.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.RePowerState;

import java.util.List;

public class LightDeviceState extends DeviceState {

    /**
     * The capability values are boxed Integers, so each can be null; merge treats a null source
     * value differently depending on the field.
     */
    private Integer isDimmable;
    private Integer isColor;
    private Integer isVariableColorTemp;
    private LightState lightState;
    private List<LightState> preferredState;
    private LightState defaultLightStateApp;
    private LightState defaultLightStatePower;
    private RePowerState defaultRePowerState;
    private Integer length;
    private Integer isSupportLightEffect;
    private Integer isSupportFadeOnOff;
    private Integer isSupportRePower;

    public LightState getDefaultLightStateApp() {
        return defaultLightStateApp;
    }

    public LightState getDefaultLightStatePower() {
        return defaultLightStatePower;
    }

    public RePowerState getDefaultRePowerState() {
        return defaultRePowerState;
    }

    public Integer getIsColor() {
        return isColor;
    }

    public Integer getIsDimmable() {
        return isDimmable;
    }

    public Integer getIsSupportFadeOnOff() {
        return isSupportFadeOnOff;
    }

    public Integer getIsSupportLightEffect() {
        return isSupportLightEffect;
    }

    public Integer getIsSupportRePower() {
        return isSupportRePower;
    }

    public Integer getIsVariableColorTemp() {
        return isVariableColorTemp;
    }

    public Integer getLength() {
        return length;
    }

    public LightState getLightState() {
        return lightState;
    }

    /**
     * Returns a fresh empty instance of this subclass rather than a plain DeviceState, so a caller
     * that creates states through getNew gets the light type.
     */
    @Override
    public DeviceState getNew() {
        return new LightDeviceState();
    }

    public List<LightState> getPreferredState() {
        return preferredState;
    }

    /**
     * Reports on only when a LightState exists and the value that Utils.get returns for its relay
     * state, with 0 as the second argument, equals 1. Example: a relay value of 1 gives true and 0
     * gives false; a null light state always gives false.
     */
    public boolean isPoweredOn() {
        LightState state = getLightState();
        if (state == null) {
            return false;
        } else {
            return Utils.get(state.getRelayState(), 0) == 1;
        }
    }

    @Override
    public void merge(DeviceState deviceState) {
        // Parent fields are merged first; the light fields follow only when the source is also a
        // LightDeviceState, so any other subtype adds just the parent fields.
        super.merge(deviceState);
        if (deviceState instanceof LightDeviceState) {
            LightDeviceState ldstate = (LightDeviceState) deviceState;
            // These three flags are copied even when the source value is null, so merging a state
            // that lacks them clears them here; every field after this step is copied only when
            // the source value is non-null.
            setIsDimmable(ldstate.isDimmable);
            setIsColor(ldstate.isColor);
            setIsVariableColorTemp(ldstate.isVariableColorTemp);
            // An existing LightState is updated in place through its own merge and keeps its
            // identity; only when this state has none is the source instance adopted, and it is
            // then shared by both states.
            if (ldstate.getLightState() != null) {
                LightState targetLightState = getLightState();
                LightState sourceLightState = ldstate.getLightState();
                if (targetLightState != null) {
                    targetLightState.merge(sourceLightState);
                } else {
                    setLightState(sourceLightState);
                }
            }
            // The preferred list is replaced whole rather than combined, and the same list
            // instance is then shared with the source.
            if (ldstate.getPreferredState() != null) {
                setPreferredState(ldstate.getPreferredState());
            }
            if (ldstate.getDefaultLightStateApp() != null) {
                setDefaultLightStateApp(ldstate.getDefaultLightStateApp());
            }
            if (ldstate.getDefaultLightStatePower() != null) {
                setDefaultLightStatePower(ldstate.getDefaultLightStatePower());
            }
            if (ldstate.getDefaultRePowerState() != null) {
                setDefaultRePowerState(ldstate.getDefaultRePowerState());
            }
            if (ldstate.getLength() != null) {
                setLength(ldstate.getLength());
            }
            if (ldstate.getIsSupportLightEffect() != null) {
                setIsSupportLightEffect(ldstate.getIsSupportLightEffect());
            }
            if (ldstate.getIsSupportFadeOnOff() != null) {
                setIsSupportFadeOnOff(ldstate.getIsSupportFadeOnOff());
            }

            if (ldstate.getIsSupportRePower() != null) {
                setIsSupportRePower(ldstate.getIsSupportRePower());
            }
        }
    }

    public void setDefaultLightStateApp(LightState defaultLightStateApp) {
        this.defaultLightStateApp = defaultLightStateApp;
    }

    public void setDefaultLightStatePower(LightState defaultLightStatePower) {
        this.defaultLightStatePower = defaultLightStatePower;
    }

    public void setDefaultRePowerState(RePowerState defaultRePowerState) {
        this.defaultRePowerState = defaultRePowerState;
    }

    public void setIsColor(Integer isColor) {
        this.isColor = isColor;
    }

    public void setIsDimmable(Integer isDimmable) {
        this.isDimmable = isDimmable;
    }

    public void setIsSupportFadeOnOff(Integer isSupportFadeOnOff) {
        this.isSupportFadeOnOff = isSupportFadeOnOff;
    }

    public void setIsSupportLightEffect(Integer isSupportLightEffect) {
        this.isSupportLightEffect = isSupportLightEffect;
    }

    public void setIsSupportRePower(Integer isSupportRePower) {
        this.isSupportRePower = isSupportRePower;
    }

    public void setIsVariableColorTemp(Integer isVariableColorTemp) {
        this.isVariableColorTemp = isVariableColorTemp;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setLightState(LightState lightState) {
        this.lightState = lightState;
    }

    public void setPreferredState(List<LightState> preferredState) {
        this.preferredState = preferredState;
    }

    /**
     * Every light field is set on the copy from this object's getters, so the LightState, the
     * preferred list and the default states are the same instances in both objects; a change made
     * to the shared LightState through one is seen through the other.
     */
    @Override
    public DeviceState clone() {
        LightDeviceState newState = (LightDeviceState) super.clone();
        newState.setIsDimmable(getIsDimmable());
        newState.setIsColor(getIsColor());
        newState.setIsVariableColorTemp(getIsVariableColorTemp());
        newState.setLightState(getLightState());
        newState.setPreferredState(getPreferredState());
        newState.setDefaultLightStateApp(getDefaultLightStateApp());
        newState.setDefaultLightStatePower(getDefaultLightStatePower());
        newState.setDefaultRePowerState(getDefaultRePowerState());
        newState.setLength(getLength());
        newState.setIsSupportLightEffect(getIsSupportLightEffect());
        newState.setIsSupportFadeOnOff(getIsSupportFadeOnOff());
        newState.setIsSupportRePower(getIsSupportRePower());
        return newState;
    }
}
