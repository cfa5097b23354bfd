package com.midetec.iot.device.model;

import com.google.gson.i_2;

/**
 * Feature entry with an id and an untyped i_2 params payload, both nullable and stored as given.
 */
public class FreeOfferingFeature
{

    private String id;
    private i_2 params;

    public FreeOfferingFeature()
    {
    }

    public String getId()
    {
        return this.id;
    }

    public i_2 getParams()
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
    public void setParams(i_2 params)
    {
        this.params = params;
    }

}
