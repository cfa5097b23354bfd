package com.jaltatia.iot.cloud.bean.share.result;

import com.google.gson.JsonElement;

/**
 * The outcome for one share action; code and data are set for a failure.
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
