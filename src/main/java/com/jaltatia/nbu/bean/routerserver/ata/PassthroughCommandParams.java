/*
 * Request bean that adds a raw Gson JsonElement payload to the token held by
 * PassthroughProxyParams; the payload reference is stored as given, with no copy or check.
 */
package com.jaltatia.nbu.bean.routerserver.ata;

import com.google.gson.JsonElement;

public class PassthroughCommandParams extends PassthroughProxyParams{

    private JsonElement requestData;

    public PassthroughCommandParams() {
    }

    public PassthroughCommandParams(String token, JsonElement requestData) {
        super(token);
        this.requestData = requestData;
    }

    public JsonElement getRequestData() {
        return requestData;
    }

    public void setRequestData(JsonElement requestData) {
        this.requestData = requestData;
    }
}
