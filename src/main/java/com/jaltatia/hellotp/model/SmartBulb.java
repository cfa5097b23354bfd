/*
 * Holds the app-side model of a smart bulb: which light capabilities it has, its current light
 * status, its preferred presets and its default and re-power behaviours. Most setters do two
 * things: they update the local field, and then copy the same value into the SDK LightDeviceState
 * held by deviceContext. That copy happens only when the context exists and reports this bulb's
 * device type, and missing SDK state objects are created along the way. The status accessors read
 * and write through the nested lightState object. getColorCapacity turns the three capability
 * flags into one ranked capability, which the colour-temperature getter and the circadian check
 * depend on.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;

import app.lighting2.LightColorHelper;
import app.notify.Timeouts;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.hellotp.ui.ColorGradientView;
import com.jaltatia.smarthome.model.SmartDevice;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.RePowerState;
import com.midetec.iot.devices.light.impl.LightDeviceState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model object for Smart Bulb device
 */

public class SmartBulb extends SmartDevice
        implements Serializable, Cloneable, Comparable<BaseDevice> {
    private static final long serialVersionUID = -4917187530646522177L;

    /**
     * Matched case-insensitively, both in isSmartBulb and in every setter's check of
     * deviceContext.getDeviceType(), so a context reporting "iot.smartbulb" still receives
     * mirrored values.
     */
    public static final String DEVICE_TYPE = "IOT.SMARTBULB";

    public static final String STATE_LIGHT_MODE_NORMAL = "normal";
    public static final String STATE_LIGHT_MODE_CIRCADIAN = "circadian";

    /**
     * These are the values of lightState's onOff field; isPowerOn treats only exactly 1 as on, so
     * any other stored number reads as off.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public static final int IGNORE_FALSE = 0;
    public static final int IGNORE_TRUE = 1;

    public static final int COLOR_CAPACITY_NOT_SUPPORT = 0;
    public static final int COLOR_CAPACITY_SUPPORT = 1;

    private static final String TAG = "SmartBulb";

    /**
     * These parameters come from the bulb
     */
    public int lightCapacityIsColor;
    /**
     * Each capability flag counts as supported only when it equals exactly 1; a value of 2 is
     * treated the same as 0 by getColorCapacity.
     */
    public int lightCapacityIsDimmable;
    public int lightCapacityIsTempColor;
    /**
     * Preset positions matter: when the list is mirrored, each preset's own index decides where it
     * goes in the SDK preferred list.
     */
    public ArrayList<LightPreferredState> lightPreferredState;
    /**
     * Local copy of the bulb's current status, which backs every getLightStatus and setLightStatus
     * accessor.
     */
    public LightState lightState;
    public LightState lightDefaultBehaviorApp;
    public LightState lightDefaultBehaviorPower;
    /**
     * The constructor leaves this null, so it stays null until setRePowerState is called or it is
     * filled from serialized data.
     */
    public RePowerState rePowerState;

    public SmartBulb() {
        super();
        setType(DEVICE_TYPE);
        // Stores the enum's ordinal position, so reordering the TypeOrder constants changes the
        // value every bulb gets.
        typeOrder = BaseDevice.TypeOrder.SMART_BULB.ordinal();

        // Creating these up front keeps the lightStatus getters and cloneSmartBulbField from
        // hitting null on a freshly constructed bulb.
        lightPreferredState = new ArrayList<LightPreferredState>();
        lightState = new LightState();
        lightDefaultBehaviorApp = new LightState();
        lightDefaultBehaviorPower = new LightState();
    }

    @JsonIgnore
    public static String HSBTToName(final Context context, int hue, int saturation, int brightness, int colorTemp) {
        // A colour temperature of 0 is the signal to name the colour from hue and saturation; for
        // example hue 120, saturation 100 and temp 0 uses the gradient name, while temp 2700 uses
        // the temperature string. The brightness argument plays no part in the result.
        if (colorTemp == 0) {
            return ColorGradientView.getColorName(context, hue, saturation);
        } else {
            return LightColorHelper.getColorTempString(context, colorTemp);
        }
    }

    @JsonIgnore
    public static void cloneSmartBulbField(final SmartBulb source, final SmartBulb target) {
        // Capabilities are copied first, so that the target's SDK capability flags are set before
        // the status values that follow.
        target.setLightCapacityIsColor(source.getLightCapacityIsColor());
        target.setLightCapacityIsTempColor(source.getLightCapacityIsTempColor());
        target.setLightCapacityIsDimmable(source.getLightCapacityIsDimmable());

        target.setLightStatusMode(source.getLightStatusMode());
        target.setLightStatusOnOff(source.getLightStatusOnOff());
        target.setLightStatusHue(source.getLightStatusHue());
        target.setLightStatusSaturation(source.getLightStatusSaturation());
        target.setLightStatusBrightness(source.getLightStatusBrightness());
        // This reads through getLightStatusColorTemp, so a dimmable-only source hands the target
        // Timeouts.DIMMABLE_COLOR_TEMP rather than its stored value.
        target.setLightStatusColorTemp(source.getLightStatusColorTemp());
        // The target receives the same list object as the source, so later changes to presets
        // through either bulb show up in both; if the target's context matches, the SDK preferred
        // list is rebuilt from it.
        target.setLightPreferredState(source.getLightPreferredState());
    }

    @JsonIgnore
    public static boolean isSmartBulb(final String type) {
        // A null type yields false, because String.equalsIgnoreCase returns false for null.
        return DEVICE_TYPE.equalsIgnoreCase(type);
    }

    /**
     * Get the color capacity of the bulb
     *
     * @return Color capacity of the bulb.
     */
    @JsonIgnore
    public ColorCapacity getColorCapacity() {
        // The checks run in priority order, so a bulb with both the colour flag and the
        // temperature flag set to 1 reports COLOR, and a bulb with only the dimmable flag set
        // reports DIMMABLE.
        if (lightCapacityIsColor == 1) {
            return ColorCapacity.COLOR;
        }
        if (lightCapacityIsTempColor == 1) {
            return ColorCapacity.VARIABLE_TEMP;
        }
        if (lightCapacityIsDimmable == 1) {
            return ColorCapacity.DIMMABLE;
        }

        return ColorCapacity.NONE;
    }

    public int getLightCapacityIsColor() {
        return lightCapacityIsColor;
    }

    public int getLightCapacityIsDimmable() {
        return lightCapacityIsDimmable;
    }

    public int getLightCapacityIsTempColor() {
        return lightCapacityIsTempColor;
    }

    public LightState getLightDefaultBehaviorApp() {
        return lightDefaultBehaviorApp;
    }

    public LightState getLightDefaultBehaviorPower() {
        return lightDefaultBehaviorPower;
    }

    public ArrayList<LightPreferredState> getLightPreferredState() {
        return lightPreferredState;
    }

    @JsonIgnore
    public int getLightStatusBrightness() {
        return lightState.getBrightness();
    }

    @JsonIgnore
    public int getLightStatusColorTemp() {
        // Dimmable-only bulbs report a fixed color temperature
        if (getColorCapacity() == ColorCapacity.DIMMABLE) {
            return Timeouts.DIMMABLE_COLOR_TEMP;
        }
        return lightState.getColorTemp();
    }

    @JsonIgnore
    public int getLightStatusHue() {
        return lightState.getHue();
    }

    @JsonIgnore
    public String getLightStatusMode() {
        return lightState.getMode();
    }

    @JsonIgnore
    public int getLightStatusOnOff() {
        return lightState.getOnOff();
    }

    @JsonIgnore
    public int getLightStatusSaturation() {
        return lightState.getSaturation();
    }

    public RePowerState getRePowerState() {
        return rePowerState;
    }

    /**
     * Get the Light on/off status.
     *
     * @return true - if light status is On
     */
    @JsonIgnore
    public boolean isPowerOn() {
        return (getLightStatusOnOff() == STATE_ON);
    }

    @JsonIgnore
    public boolean isSupportCircadianMode() {
        // True for COLOR and VARIABLE_TEMP only; DIMMABLE and NONE bulbs report no circadian
        // support.
        switch (getColorCapacity()) {
            case COLOR:
                return true;
            case VARIABLE_TEMP:
                return true;
            default:
                return false;
        }
    }

    public void setLightCapacityIsColor(int lightCapacityIsColor) {
        this.lightCapacityIsColor = lightCapacityIsColor;
        // The local field is always updated, but the SDK copy happens only when the context is
        // present and is a smart bulb. The cast assumes that the context's device state is a
        // LightDeviceState, and a missing state is created and attached first so that the value
        // has a place to go.
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }
            state.setIsColor(lightCapacityIsColor);
        }
    }

    public void setLightCapacityIsDimmable(int lightCapacityIsDimmable) {
        this.lightCapacityIsDimmable = lightCapacityIsDimmable;
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }
            state.setIsDimmable(lightCapacityIsDimmable);
        }
    }

    public void setLightCapacityIsTempColor(int lightCapacityIsTempColor) {
        this.lightCapacityIsTempColor = lightCapacityIsTempColor;
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }
            state.setIsVariableColorTemp(lightCapacityIsTempColor);
        }
    }

    public void setLightDefaultBehaviorApp(LightState lightDefaultBehaviorApp) {
        this.lightDefaultBehaviorApp = lightDefaultBehaviorApp;
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            // A null argument is still stored locally, but it throws NullPointerException on this
            // line whenever the context branch runs.
            state.setDefaultLightStateApp(lightDefaultBehaviorApp.getSDKLightState());
        }
    }

    public void setLightDefaultBehaviorPower(LightState lightDefaultBehaviorPower) {
        this.lightDefaultBehaviorPower = lightDefaultBehaviorPower;

        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            state.setDefaultLightStatePower(lightDefaultBehaviorPower.getSDKLightState());
        }
    }

    public void setLightPreferredState(ArrayList<LightPreferredState> lightPreferredState) {
        this.lightPreferredState = lightPreferredState;

        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            // Makes sure the SDK state has a current light state, in addition to the preferred
            // list handled below.
            if (state.getLightState() == null) {
                state.setLightState(new com.midetec.iot.devices.common.LightState());
            }

            List<com.midetec.iot.devices.common.LightState> preferredState = state.getPreferredState();
            // When the SDK state has no preferred list yet, a new one is created and attached to it.
            if (preferredState == null) {
                preferredState = new ArrayList<com.midetec.iot.devices.common.LightState>();
                state.setPreferredState(preferredState);
            }

            // The SDK list is cleared and fully rebuilt from the local presets every time, so
            // presets that were removed locally disappear from the SDK state as well.
            preferredState.clear();
            for (LightPreferredState preset : getLightPreferredState()) {
                com.midetec.iot.devices.common.LightState lightState =
                        new com.midetec.iot.devices.common.LightState();
                // ArrayList.add(index, element) requires the index to be no larger than the number
                // of entries already added, so presets must arrive with indices in ascending order
                // from 0. For example, indices 0, 1, 2 work, but a first preset with index 1
                // throws IndexOutOfBoundsException.
                preferredState.add(preset.getIndex(), lightState);

                // The object is added to the list before its fields are set; this works because
                // the list holds a reference to the same object that is filled in below.
                lightState.setIndex(preset.getIndex());

                lightState.setHue(preset.getHue());
                lightState.setSaturation(preset.getSaturation());
                lightState.setBrightness(preset.getBrightness());
                lightState.setColorTemperature(preset.getColorTemp());
            }
        }
    }

    @JsonIgnore
    public void setLightPreferredStateAtIndex(LightPreferredState preset) {
        // Copies the values into the existing entry at the preset's index, so that entry must
        // already exist or get throws IndexOutOfBoundsException. Only the local list changes; the
        // SDK preferred list is rebuilt only by setLightPreferredState.
        lightPreferredState.get(preset.getIndex()).clonePreset(preset);
    }

    @JsonIgnore
    public void setLightStatusBrightness(int brightness) {
        lightState.setBrightness(brightness);
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            // The SDK current light state is created if it is missing, and each status setter then
            // changes only its own field in it.
            com.midetec.iot.devices.common.LightState lightState = state.getLightState();
            if (lightState == null) {
                lightState = new com.midetec.iot.devices.common.LightState();
                state.setLightState(lightState);
            }
            lightState.setBrightness(brightness);
        }
    }

    @JsonIgnore
    public void setLightStatusColorTemp(int colorTemp) {
        lightState.setColorTemp(colorTemp);
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            com.midetec.iot.devices.common.LightState lightState = state.getLightState();
            if (lightState == null) {
                lightState = new com.midetec.iot.devices.common.LightState();
                state.setLightState(lightState);
            }
            lightState.setColorTemperature(colorTemp);
        }
    }

    @JsonIgnore
    public void setLightStatusHue(int hue) {
        lightState.setHue(hue);
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            com.midetec.iot.devices.common.LightState lightState = state.getLightState();
            if (lightState == null) {
                lightState = new com.midetec.iot.devices.common.LightState();
                state.setLightState(lightState);
            }
            lightState.setHue(hue);
        }
    }

    @JsonIgnore
    public void setLightStatusMode(String mode) {
        lightState.setMode(mode);
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            com.midetec.iot.devices.common.LightState lightState = state.getLightState();
            if (lightState == null) {
                lightState = new com.midetec.iot.devices.common.LightState();
                state.setLightState(lightState);
            }
            // The mode string is turned into the SDK enum with LightMode.fromValue; the local copy
            // keeps the raw string, such as "normal" or "circadian".
            lightState.setMode(LightMode.fromValue(mode));
        }
    }

    @JsonIgnore
    public void setLightStatusOnOff(int onOff) {
        // Only the local state changes here; unlike the other status setters, nothing is written
        // to the device context.
        lightState.setOnOff(onOff);
    }

    @JsonIgnore
    public void setLightStatusSaturation(int saturation) {
        lightState.setSaturation(saturation);
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }

            com.midetec.iot.devices.common.LightState lightState = state.getLightState();
            if (lightState == null) {
                lightState = new com.midetec.iot.devices.common.LightState();
                state.setLightState(lightState);
            }
            lightState.setSaturation(saturation);
        }
    }

    public void setRePowerState(RePowerState rePowerState) {
        this.rePowerState = rePowerState;
        if (deviceContext != null && SmartBulb.DEVICE_TYPE.equalsIgnoreCase(deviceContext.getDeviceType())) {
            LightDeviceState state = (LightDeviceState) deviceContext.getDeviceState();
            if (null == state) {
                state = new LightDeviceState();
                deviceContext.setDeviceState(state);
            }
            // The object is passed to the SDK state as it is, so the local field and the SDK state
            // refer to the same RePowerState.
            state.setDefaultRePowerState(rePowerState);
        }
    }

    /**
     * The constants are listed in the same order that getColorCapacity checks the flags, from the
     * richest capability to none.
     */
    public enum ColorCapacity {
        COLOR, VARIABLE_TEMP, DIMMABLE, NONE
    }

    @JsonIgnore
    public LightPreferredState getLightPreferredState(int i) {
        // Returns the entry at list position i, which need not equal a preset's own index; a
        // position outside the list throws IndexOutOfBoundsException.
        return lightPreferredState.get(i);
    }
}
