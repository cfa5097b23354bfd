package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import android.app.Activity;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.model.LightPreferredState;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;

import java.util.ArrayList;
import java.util.List;

import app.lighting2.LightControlUtils;

/**
 * Reads a light's stored presets and current state for the legacy scene light control screens.
 */
public class SceneLightControlInteractor {

    /**
     * The screens have four preset buttons.
     */
    private static final int MAX_PRESETS = 4;

    private final Activity activity;

    public SceneLightControlInteractor(Activity activity) {
        this.activity = activity;
    }

    /**
     * The light's first four stored presets; none for an unknown device.
     */
    public List<LightPreferredState> getPresets(String deviceId) {
        List<LightPreferredState> presets = new ArrayList<>();
        List<LightState> states = LightControlUtils.getPreferredStates(getDeviceContext(deviceId));
        if (states != null) {
            for (LightState state : states) {
                if (state == null || presets.size() >= MAX_PRESETS) {
                    continue;
                }
                presets.add(new LightPreferredState(presets.size(), valueOf(state.getHue()),
                        valueOf(state.getSaturation()), valueOf(state.getBrightness()),
                        valueOf(state.getColorTemperature())));
            }
        }
        return presets;
    }

    /**
     * The light's current state, or null for an unknown device.
     */
    public LightStateHolder getCurrentLightState(String deviceId) {
        return LightStateHolder.fromLightState(LightControlUtils.getCurrentLightState(getDeviceContext(deviceId)));
    }

    private DeviceContext getDeviceContext(String deviceId) {
        if (activity == null || deviceId == null) {
            return null;
        }
        return ((TPApplication) activity.getApplication()).getDeviceManager().getDeviceContext(deviceId);
    }

    private static int valueOf(Integer value) {
        return value != null ? value : 0;
    }
}
