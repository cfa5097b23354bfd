package com.jaltatia.iot.cloud.bean.thing.result;

import com.google.gson.JsonElement;

/**
 * Result of one setting sent to a child of a hub through the cloud, as the raw child response.
 */
public class SubThingSettingResult {
    private JsonElement result;

    public JsonElement getResult() {
        return result;
    }
}
