package com.jaltatia.iot.cloud.bean.thing.result;

import com.google.gson.JsonElement;

/** History data of a thing: the raw data for the device to parse, and the time it was taken. */
public class ThingHistoryDataResult {
    private JsonElement data;
    private long timestamp;

    public JsonElement getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
