/*
 * Builds a service call body through three constructors: empty, service id only, or id plus
 * inputs. Fields left out stay null until a setter fills them.
 */
package com.jaltatia.iot.cloud.bean.thing.params;

import com.google.gson.JsonElement;

/** Body of a thing service call: the service id and its input parameters. */
public class ThingServiceParams {
    private String serviceId;
    /**
     * inputParams is a raw Gson JsonElement and is null after the one-argument constructor.
     */
    private JsonElement inputParams;

    public ThingServiceParams() {
    }

    public ThingServiceParams(String serviceId) {
        this.serviceId = serviceId;
    }

    public ThingServiceParams(String serviceId, JsonElement inputParams) {
        this.serviceId = serviceId;
        this.inputParams = inputParams;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public JsonElement getInputParams() {
        return inputParams;
    }

    public void setInputParams(JsonElement inputParams) {
        this.inputParams = inputParams;
    }
}
