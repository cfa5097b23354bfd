/*
 * Request for method "debug" that names a target service and carries free-form JSON parameters,
 * both null until set.
 */
package com.midetec.iot.common.utils;

import com.google.gson.JsonObject;
import com.midetec.iot.common.Request;

public class DebugRequest extends Request {
    public static final String METHOD = "debug";
    private String service;
    /**
     * Arbitrary JSON object; its keys are not checked here.
     */
    private JsonObject params;

    @Override
    public String getMethod() {
        return METHOD;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getService() {
        return service;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    public void setService(String service) {
        this.service = service;
    }

}
