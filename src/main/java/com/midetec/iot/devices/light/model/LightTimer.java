/*
 * Model of a light timer holding an id, name, delay, an Action, an enable flag, a remaining count
 * and a LightState, all nullable with plain accessors and no validation. UpdateLightTimerRequest
 * carries it as its payload.
 */
package com.midetec.iot.devices.light.model;

import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.LightState;

public class LightTimer {

    private String id;
    private String name;
    /**
     * delay and remain have no unit or range check here; any Integer, including null or negative,
     * is stored.
     */
    private Integer delay;
    private Action action;
    private Boolean enable;
    private Integer remain;
    /**
     * Stored as light but exposed through getLightState and setLightState, so accessor-based
     * mapping sees the property as lightState.
     */
    private LightState light;

    public Action getAction() {
        return action;
    }

    public Integer getDelay() {
        return delay;
    }

    public Boolean getEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public LightState getLightState() {
        return light;
    }

    public String getName() {
        return name;
    }

    public Integer getRemain() {
        return remain;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLightState(LightState light) {
        this.light = light;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }
}
