package com.midetec.iot.device.model;

import com.google.gson.JsonObject;

/**
 * Feature entry with an id and an untyped JsonObject params payload, both nullable and stored as given.
 */
public class FreeOfferingFeature
{

    private String id;
    private JsonObject params;

    public FreeOfferingFeature()
    {
    }

    public String getId()
    {
        return this.id;
    }

    public JsonObject getParams()
    {
        return this.params;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Keeps the reference as is, so later changes to it by the caller show here.
     */
    public void setParams(JsonObject params)
    {
        this.params = params;
    }

}
