/*
 * Holds one temperature reading with its thresholds as a mutable bean mapped by Gson;
 * SwitchEventData keeps a list of these.
 */
package com.midetec.iot.events.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Temperature Event data
 */
public class TemperatureEventData {
    private Integer id;
    /**
     * The SerializedName annotations make Gson read and write these three fields under the names
     * low_temp, overheat_temp and recover_temp. The other fields use their Java names.
     */
    @SerializedName("low_temp")
    private Integer lowTemp;
    @SerializedName("overheat_temp")
    private Integer overheatTemp;
    @SerializedName("recover_temp")
    private Integer recoverTemp;
    /**
     * All numeric fields are Integer, so a value missing from the JSON stays null rather than
     * becoming zero, and unboxing one without a check throws NullPointerException.
     */
    private Integer triggered;
    private String unit;
    private Integer value;

    public Integer getId() {
        return id;
    }

    public Integer getLowTemp() {
        return lowTemp;
    }

    public Integer getOverheatTemp() {
        return overheatTemp;
    }

    public Integer getRecoverTemp() {
        return recoverTemp;
    }

    public Integer getTriggered() {
        return triggered;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getValue() {
        return value;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLowTemp(Integer lowTemp) {
        this.lowTemp = lowTemp;
    }

    public void setOverheatTemp(Integer overheatTemp) {
        this.overheatTemp = overheatTemp;
    }

    public void setRecoverTemp(Integer recoverTemp) {
        this.recoverTemp = recoverTemp;
    }

    public void setTriggered(Integer triggered) {
        this.triggered = triggered;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
