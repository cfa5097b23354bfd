package com.jaltatia.hellotp.features.scene.builder.device.light_old;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.jaltatia.hellotp.features.device.light.LightStateHolder;
import com.jaltatia.hellotp.features.device.light.LightStateMapper;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.scenes.impl.SceneControl;

/**
 * What the legacy scene light control screen opens with: the device, its light type and the light
 * state the scene sets (the device's current state while the scene sets none). Passed as JSON.
 */
public class SceneLightLaunchData {

    private String deviceId;
    private String title;
    private TraitResolver.TraitSet deviceType;
    private LightStateHolder lightSettings;

    /**
     * The light type comes from the device's state: a colour light, a tunable white light, or
     * else a dimmable light.
     */
    public static SceneLightLaunchData create(String deviceId, String deviceModel, String name,
            DeviceState deviceState, SceneControl sceneState) {
        SceneLightLaunchData data = new SceneLightLaunchData();
        data.deviceId = deviceId;
        data.title = name;

        LightDeviceState lightDeviceState = deviceState instanceof LightDeviceState ? (LightDeviceState) deviceState : null;
        if (lightDeviceState != null && Integer.valueOf(1).equals(lightDeviceState.getIsColor())) {
            data.deviceType = new TraitResolver.ColorTraits();
        } else if (lightDeviceState != null && Integer.valueOf(1).equals(lightDeviceState.getIsVariableColorTemp())) {
            data.deviceType = new TraitResolver.ColorTemperatureTraits();
        } else {
            data.deviceType = new TraitResolver.BrightnessTraits();
        }

        LightState lightState = null;
        if (sceneState != null && sceneState.getData() instanceof TransitionLightStateRequest) {
            lightState = LightStateMapper.fromRequest((TransitionLightStateRequest) sceneState.getData());
        } else if (lightDeviceState != null) {
            lightState = lightDeviceState.getLightState();
        }
        data.lightSettings = LightStateHolder.fromLightState(lightState);
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTitle() {
        return title;
    }

    public TraitResolver.TraitSet getDeviceType() {
        return deviceType;
    }

    public LightStateHolder getLightSettings() {
        return lightSettings;
    }
}
