/*
 * Gson-mapped record of an upcoming event: its id, type, start and end times and a map of desired
 * states. Gson parses the desired-states map with a custom adapter and reads the two time fields
 * from short JSON keys.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.common.MapJsonAdapter;

import java.util.Map;

import com.google.gson.annotations.JsonAdapter;

public class NextEvent {
    /**
     * Deprecated, yet getAction and setAction still read and write it, and Gson fills it from the
     * JSON key action.
     */
    @Deprecated
    private int action;

    /**
     * The map is read through the JsonAdapter annotation with MapJsonAdapter instead of Gson's default map
     * handling.
     */
    @JsonAdapter(value = MapJsonAdapter.class)
    @SerializedName(value = "desired_states")
    private Map<String, Object> desiredStates;

    /**
     * The start and end times are read from s_time and e_time and stored as int, so values outside
     * the int range cannot be held.
     */
    @SerializedName(value = "e_time")
    private int endTime;
    /**
     * id and type carry no SerializedName, so Gson matches them by their Java field names.
     */
    private String id;

    @SerializedName(value = "s_time")
    private int startTime;
    private int type;

    public int getAction() {
        return this.action;
    }

    public Map<String, Object> getDesiredStates() {
        return this.desiredStates;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public String getId() {
        return this.id;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getType() {
        return this.type;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDesiredStates(Map<String, Object> desiredStates) {
        this.desiredStates = desiredStates;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
