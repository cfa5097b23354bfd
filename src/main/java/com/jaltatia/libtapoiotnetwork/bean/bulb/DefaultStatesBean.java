/*
 * Carries a device's default-state settings between JSON and the app: the state type and custom
 * state, plus the re-power type, its allowed values and its speed under snake_case keys, with
 * checks that read the capability list.
 */
package com.jaltatia.libtapoiotnetwork.bean.bulb;

import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * What a device does when power returns: its default state type, the custom state, and the re-power behaviour.
 */
public class DefaultStatesBean implements Serializable {
    private String type;
    private DefaultStatesStateBean state;
    @SerializedName("re_power_type")
    private String rePowerType;
    @SerializedName("re_power_type_capability")
    private List<String> rePowerTypeCapability;
    /**
     * Boxed so a missing speed stays null instead of reading as 0.
     */
    @SerializedName("re_power_speed")
    private Integer rePowerSpeed;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DefaultStatesStateBean getState() {
        return state;
    }

    public void setState(DefaultStatesStateBean state) {
        this.state = state;
    }

    /**
     * Returns the same object as getState; both names reach the one field.
     */
    public DefaultStatesStateBean getLightState() {
        return state;
    }

    public String getRePowerType() {
        return rePowerType;
    }

    public void setRePowerType(String rePowerType) {
        this.rePowerType = rePowerType;
    }

    public List<String> getRePowerTypeCapability() {
        return rePowerTypeCapability;
    }

    public void setRePowerTypeCapability(List<String> rePowerTypeCapability) {
        this.rePowerTypeCapability = rePowerTypeCapability;
    }

    public Integer getRePowerSpeed() {
        return rePowerSpeed;
    }

    public void setRePowerSpeed(Integer rePowerSpeed) {
        this.rePowerSpeed = rePowerSpeed;
    }

    /**
     * True for any non-empty capability list; a null or empty list gives false.
     */
    public boolean isSupportRepowerType() {
        return rePowerTypeCapability != null && !rePowerTypeCapability.isEmpty();
    }

    /**
     * Exact, case-sensitive match: a list of ["always_off"] gives true here and false from
     * isSupportRepowerToggleStates.
     */
    public boolean isSupportRepowerAlwaysOff() {
        return rePowerTypeCapability != null && rePowerTypeCapability.contains("always_off");
    }

    public boolean isSupportRepowerToggleStates() {
        return rePowerTypeCapability != null && rePowerTypeCapability.contains("toggle_states");
    }

    /**
     * Builds the JSON tree of this whole bean, the custom state included, through GsonUtils.
     */
    public JsonElement toJsonTree() {
        return GsonUtils.toJsonTree(this);
    }
}
