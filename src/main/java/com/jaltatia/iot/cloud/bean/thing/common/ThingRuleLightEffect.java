/*
 * Carries one lighting effect rule as plain fields. enable has a getter but no setter, so code
 * outside the class cannot change it.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.JsonElement;

/**
 * A lighting effect rule of a thing: a named scene whose colour states change by mode and time.
 */
public class ThingRuleLightEffect {
    private String id;
    private boolean enable;
    private String sceneName;
    /**
     * changeMode is a free string and changeTime a plain int, and this class fixes no allowed
     * values or unit for them.
     */
    private String changeMode;
    private int changeTime;
    /**
     * Kept as a raw Gson JsonElement, so its shape is not checked here. A reader must test whether
     * it is an array or another element kind before walking it.
     */
    private JsonElement colorStatusList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getChangeMode() {
        return changeMode;
    }

    public void setChangeMode(String changeMode) {
        this.changeMode = changeMode;
    }

    public int getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(int changeTime) {
        this.changeTime = changeTime;
    }

    public JsonElement getColorStatusList() {
        return colorStatusList;
    }

    public void setColorStatusList(JsonElement colorStatusList) {
        this.colorStatusList = colorStatusList;
    }
}
