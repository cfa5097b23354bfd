package com.jaltatia.iot.cloud.bean.thing.result;

/**
 * The answer of a thing service started asynchronously: the id its result will arrive under.
 */
public class ThingServiceResult {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
