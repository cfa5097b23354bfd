/*
 * Response carrying a free-form JSON object of debug information, null until set.
 */
package com.midetec.iot.common.utils;

import com.google.gson.JsonObject;
import com.midetec.iot.common.Response;

public class DebugResponse extends Response {
    private JsonObject debugInfo;

    public JsonObject getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(JsonObject debugInfo) {
        this.debugInfo = debugInfo;
    }
}
