package com.jaltatia.iot.cloud.bean.thing.common;

/**
 * One property of a thing model; its id is the key it has in the shadow state.
 */
public class ThingProperty {
    private String id;
    private String dataType;

    public String getId() {
        return this.id;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
