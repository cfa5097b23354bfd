/*
 * Reports a failed share attempt for one thing, with a code, a message, the thing name and extra
 * data.
 */
package com.jaltatia.iot.cloud.bean.share.common;

import com.google.gson.JsonElement;

public class LaunchFailBean {

    /**
     * code reads 0 until set. data is kept as a raw JsonElement, so any JSON shape is accepted,
     * and callers must inspect it themselves.
     */
    private int code;
    // 参数
    private JsonElement data;
    private String message;
    private String thingName;

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getThingName() {
        return thingName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }
}
