package com.jaltatia.hellotp.features.device.light;

import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;

/**
 * Converts the scene light screens' {@link LightStateHolder} and a scene's light transition request
 * into the device's {@link LightState}.
 */
public class LightStateMapper {

    /**
     * A null holder gives null. The mode is circadian or normal, the relay state 1 for on and 0
     * for off.
     */
    public static LightState toLightState(LightStateHolder holder) {
        if (holder == null) {
            return null;
        }
        LightState lightState = new LightState();
        lightState.setColorTemperature(holder.getColorTemp());
        lightState.setHue(holder.getHue());
        lightState.setSaturation(holder.getSaturation());
        lightState.setBrightness(holder.getBrightness());
        lightState.setRelayState(holder.isOn() ? 1 : 0);
        lightState.setMode(holder.isCircadianMode() ? LightMode.CIRCADIAN : LightMode.NORMAL);
        return lightState;
    }

    /**
     * The light state a scene's transition request sets; a null request gives null.
     */
    public static LightState fromRequest(TransitionLightStateRequest request) {
        if (request == null) {
            return null;
        }
        LightState lightState = new LightState();
        lightState.setColorTemperature(request.getColorTemperature());
        lightState.setHue(request.getHue());
        lightState.setSaturation(request.getSaturation());
        lightState.setBrightness(request.getBrightness());
        lightState.setRelayState(request.getRelayState());
        lightState.setMode(request.getMode() != null ? LightMode.fromValue(request.getMode()) : LightMode.NORMAL);
        return lightState;
    }
}
