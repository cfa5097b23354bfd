/*
 * Describes a smart mode by id, name, routine list, weekday list and an Integer enable flag, with
 * plain accessors that store and return each value as given.
 */
package com.midetec.iot.devices.smartplug.impl.model;

import java.io.Serializable;
import java.util.List;

/**
 * Smart mode as read from or sent to a device or the cloud.
 */
public class SmartMode implements Serializable {

    private String id;
    private String name;
    /**
     * The getters return the very list objects passed to the setters, so a change made through
     * either reference shows in the other; both may be null.
     */
    private List<Routine> routineList;
    private List<Integer> weekdays;
    private Integer enable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Routine> getRoutineList() {
        return routineList;
    }

    public void setRoutineList(List<Routine> routineList) {
        this.routineList = routineList;
    }

    public List<Integer> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<Integer> weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * Despite its is-prefix this returns an Integer, not a boolean; using it directly in a
     * condition unboxes it and throws NullPointerException when it is null.
     */
    public Integer isEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
