package com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor;

import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;

import java.util.List;

/**
 * The light sensor settings shown on screen, taken from the first sensor of a config reply.
 */
public class LightSensorParameters {
    private Integer enable;
    private Integer darkIndex;
    private List levelArray;

    /**
     * Null when the reply lists no sensor.
     */
    public static LightSensorParameters createFrom(GetLightSensorConfigResponse response) {
        if (response == null || response.getDevs() == null || response.getDevs().isEmpty()) {
            return null;
        }
        GetLightSensorConfigResponse.Dev dev = response.getDevs().get(0);
        LightSensorParameters parameters = new LightSensorParameters();
        parameters.enable = dev.getEnable();
        parameters.darkIndex = dev.getDarkIndex();
        parameters.levelArray = dev.getLevelArray();
        return parameters;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getDarkIndex() {
        return darkIndex;
    }

    public List getLevelArray() {
        return levelArray;
    }
}
