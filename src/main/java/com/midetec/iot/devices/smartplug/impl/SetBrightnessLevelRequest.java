/*
 * Holds the parameters of a brightness-level call in four nullable fields and names the call
 * through getMethod. The accessors only store and return what they are given, with no range or
 * null check, so every field stays null until its setter runs.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setBrightnessLevel" call.
 */
public class SetBrightnessLevelRequest extends Request {

    private Integer hwId;
    private Integer index;
    private String name;
    private Integer value;

    /**
     * The name returned is a fixed literal, the same for every instance whatever its fields hold.
     */
    @Override
    public String getMethod() {
        return "setBrightnessLevel";
    }

    public Integer getHwId() {
        return hwId;
    }

    public void setHwId(Integer hwId) {
        this.hwId = hwId;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
