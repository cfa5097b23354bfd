/*
 * Holds a thing's user-editable settings as plain fields with a getter and a setter for each.
 * Boxed fields can be null while the primitive timeDiff cannot, and nothing here validates a
 * value.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.JsonElement;

/**
 * The settings of a thing the user can change: name, avatar, location, time zone and default states.
 */
public class ThingSetting {
    private String nickname;
    private String avatarUrl;
    /**
     * longitude and latitude are boxed Integers, so they can be null. Because they are whole
     * numbers, a coordinate with a fractional part cannot be stored as it is.
     */
    private Integer longitude;
    private Integer latitude;
    private String lang;
    private String region;
    /**
     * timeDiff is a primitive int that defaults to 0, so "not set" cannot be told apart from a
     * real zero difference.
     */
    private int timeDiff;
    private String specs;
    /**
     * defaultStates is kept as a raw Gson JsonElement, and its shape is not checked here.
     */
    private JsonElement defaultStates;
    /** Null leaves the favourite flag unchanged (not sent). */
    private Boolean commonDevice;

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public Integer getLongitude() {
        return this.longitude;
    }

    public Integer getLatitude() {
        return this.latitude;
    }

    public String getLang() {
        return this.lang;
    }

    public String getRegion() {
        return this.region;
    }

    public int getTimeDiff() {
        return this.timeDiff;
    }

    public String getSpecs() {
        return this.specs;
    }

    public JsonElement getDefaultStates() {
        return this.defaultStates;
    }

    /**
     * Returns a boxed Boolean that may be null. Assigning it to a boolean unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean isCommonDevice() {
        return this.commonDevice;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeDiff(int timeDiff) {
        this.timeDiff = timeDiff;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setDefaultStates(JsonElement defaultStates) {
        this.defaultStates = defaultStates;
    }

    public void setCommonDevice(Boolean commonDevice) {
        this.commonDevice = commonDevice;
    }
}
