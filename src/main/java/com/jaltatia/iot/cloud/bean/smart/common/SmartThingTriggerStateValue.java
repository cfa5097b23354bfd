package com.jaltatia.iot.cloud.bean.smart.common;

/** The value a trigger state is compared against, held as its data string. */
public class SmartThingTriggerStateValue {
    private String data;

    public SmartThingTriggerStateValue() {
    }

    public SmartThingTriggerStateValue(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
