package com.jaltatia.iot.cloud.bean.share.result;

import com.google.gson.JsonElement;

/**
 * The outcome of one share action: its error code (none on success) and any detail data.
 */
public class DeviceShareActionHandleResult {
    private Integer code;
    private JsonElement data;

    public Integer getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }
}
