/*
 * Holds the result of a service execution: a request id paired with an optional JSON payload,
 * which stays null when the one-argument constructor is used and setData is never called.
 */
package com.jaltatia.libiotcloud.bean.common.result;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

public class ThingServiceExecResult {

    private String requestId;
    @Nullable
    private JsonElement data;

    /**
     * Leaves data null, so getData returns null until setData assigns a payload.
     */
    public ThingServiceExecResult(String requestId) {
        this.requestId = requestId;
    }

    public ThingServiceExecResult(String requestId, @Nullable JsonElement data) {
        this.requestId = requestId;
        this.data = data;
    }

    @Nullable
    public JsonElement getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setData(@Nullable JsonElement data) {
        this.data = data;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
