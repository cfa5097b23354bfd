package com.jaltatia.cloud.bean.device.result;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-feature info keyed by feature name, with values held as raw JsonElement objects.
 */
public class DeviceFeatureResult {


    /**
     * Starts empty, but the setter or Gson can replace it with null.
     */
    private Map<String, JsonElement> featureInfo = new HashMap<>();

    public Map<String, JsonElement> getFeatureInfo() {
        return this.featureInfo;
    }

    public void setFeatureInfo(Map<String, JsonElement> featureInfo) {
        this.featureInfo = featureInfo;
    }
}
