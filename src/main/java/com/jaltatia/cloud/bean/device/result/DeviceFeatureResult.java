package com.jaltatia.cloud.bean.device.result;

import com.google.gson.g_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-feature info keyed by feature name, with values held as raw g_2 objects.
 */
public class DeviceFeatureResult {


    /**
     * Starts empty, but the setter or Gson can replace it with null.
     */
    private Map<String, g_2> featureInfo = new HashMap<>();

    public Map<String, g_2> getFeatureInfo() {
        return this.featureInfo;
    }

    public void setFeatureInfo(Map<String, g_2> featureInfo) {
        this.featureInfo = featureInfo;
    }
}
