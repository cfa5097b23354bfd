package com.jaltatia.iot.cloud.bean.thing.result;

import com.google.gson.JsonElement;

/**
 * The answer of a thing service run synchronously: the service's output parameters.
 */
public class ThingServiceSyncResult {
    private JsonElement outputParams;

    public JsonElement getOutputParams() {
        return outputParams;
    }
}
