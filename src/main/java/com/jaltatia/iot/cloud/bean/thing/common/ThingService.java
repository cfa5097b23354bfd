package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

/**
 * One service of a thing model and the properties it takes.
 */
public class ThingService {
    private String id;
    private List<ThingProperty> inputParams;

    public String getId() {
        return this.id;
    }

    public List<ThingProperty> getInputParams() {
        return this.inputParams;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputParams(List<ThingProperty> inputParams) {
        this.inputParams = inputParams;
    }
}
