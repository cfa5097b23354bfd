/*
 * Holds one device timer as nullable properties: identity, an enable flag, a delay, a remaining
 * value and the action.
 */
package com.midetec.iot.devices.common;

/**
 * A countdown timer of a device and the action it ends with.
 */
public class Timer {

    private String id;
    private String name;
    /**
     * Boxed, so null means unset, and unboxing it in a condition throws NullPointerException.
     */
    private Boolean enable;
    private Integer delay;
    /**
     * Stored as given and separate from delay; nothing here counts it down or keeps it within
     * delay.
     */
    private Integer remain;
    private Action action;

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

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public Integer getRemain() {
        return remain;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
