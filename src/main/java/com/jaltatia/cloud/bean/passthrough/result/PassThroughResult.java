package com.jaltatia.cloud.bean.passthrough.result;

import com.google.gson.JsonElement;

public class PassThroughResult {
    /**
     * Holds the response as a JsonElement from the Gson package rather than a typed bean.
     */
    private JsonElement responseData;

    public JsonElement getResponseData() {
        return responseData;
    }

    public void setResponseData(JsonElement responseData) {
        this.responseData = responseData;
    }
}
