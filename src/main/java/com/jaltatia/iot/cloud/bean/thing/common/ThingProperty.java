package com.jaltatia.iot.cloud.bean.thing.common;

/**
 * One property of a thing model; its id is the key it has in the shadow state.
 */
public class ThingProperty {
    private String id;
    private String dataType;
    private Specs specs;

    public String getId() {
        return this.id;
    }

    public String getDataType() {
        return this.dataType;
    }

    public Specs getSpecs() {
        return this.specs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * The value range of a property.
     */
    public static class Specs {
        private Number min;

        public Number getMin() {
            return this.min;
        }
    }
}
