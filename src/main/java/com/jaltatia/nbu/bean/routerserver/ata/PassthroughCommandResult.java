/*
 * Holds a raw Gson JsonElement response; the field stays null until setResponseData is called,
 * since nothing else assigns it.
 */
package com.jaltatia.nbu.bean.routerserver.ata;

import com.google.gson.JsonElement;

public class PassthroughCommandResult {
    private JsonElement responseData;

    public JsonElement getResponseData() {
        return responseData;
    }

    public void setResponseData(JsonElement responseData) {
        this.responseData = responseData;
    }

}
