/*
 * Holds one countdown rule as plain fields, each with a getter and a setter, with no logic linking
 * them.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.Map;

/**
 * A countdown rule of a thing: after the delay it applies the desired states or action; remain is
 * the time still left.
 */
public class ThingRuleTimer {
    private String id;
    private boolean enable;
    private int delay;
    /**
     * remain is independent of delay. Nothing here counts it down or keeps it at or below delay.
     */
    private int remain;
    /**
     * desiredStates and action can both be set at once, because no method makes them exclusive.
     * The map is stored as passed, not copied.
     */
    private Map<String, Object> desiredStates;
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public Map<String, Object> getDesiredStates() {
        return desiredStates;
    }

    public void setDesiredStates(Map<String, Object> desiredStates) {
        this.desiredStates = desiredStates;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
