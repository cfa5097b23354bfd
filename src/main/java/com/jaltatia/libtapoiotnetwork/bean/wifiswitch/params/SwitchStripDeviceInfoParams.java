package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;

import java.util.Map;

/**
 * Redeclares the fan fields with the same JSON names as its parent, so Gson and the overridden
 * accessors use this class's copies while the parent's copies stay null.
 */
public class SwitchStripDeviceInfoParams extends WiFiSwitchDeviceInfoParams {
    @SerializedName("fan_sleep_mode_on")
    private Boolean fanSleepModeOn;

    @SerializedName("fan_speed_level")
    private Integer fanSpeedLevel;

    /**
     * Every constructor sets exactly one group of fields, so toMap sends only that group as an
     * update.
     */
    public SwitchStripDeviceInfoParams() {
    }

    public SwitchStripDeviceInfoParams(String location) {
        setLocation(location);
    }

    public SwitchStripDeviceInfoParams(String nickname, String avatar) {
        super(nickname, avatar);
    }

    public SwitchStripDeviceInfoParams(Integer latitude, Integer longitude) {
        super(latitude, longitude);
    }

    public SwitchStripDeviceInfoParams(DefaultStatesBean defaultStates) {
        setDefaultStates(defaultStates);
    }

    public SwitchStripDeviceInfoParams(Boolean deviceOn) {
        setDeviceOn(deviceOn);
    }

    /**
     * Overridden so reads and writes hit this class's fields rather than the parent's private
     * ones.
     */
    @Override
    public Boolean getFanSleepModeOn() {
        return fanSleepModeOn;
    }

    @Override
    public Integer getFanSpeedLevel() {
        return fanSpeedLevel;
    }

    @Override
    public boolean isMatchThingModel(ThingModel thingModel) {
        return super.isMatchThingModel(thingModel);
    }

    @Override
    public void setFanSleepModeOn(Boolean fanSleepModeOn) {
        this.fanSleepModeOn = fanSleepModeOn;
    }

    @Override
    public void setFanSpeedLevel(Integer fanSpeedLevel) {
        this.fanSpeedLevel = fanSpeedLevel;
    }

    /**
     * The parent's fan fields are null here because the setters are overridden, so the parent
     * writes no fan keys and this method adds them. The JSON names fan_sleep_mode_on and
     * fan_speed_level become the map keys sleep_mode and speed_level.
     */
    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        map = super.toMap(map);
        if (fanSleepModeOn != null) {
            map.put("sleep_mode", fanSleepModeOn);
        }
        if (fanSpeedLevel != null) {
            map.put("speed_level", fanSpeedLevel);
        }
        return map;
    }

    /**
     * Default states are sent as a JSON tree only when set; otherwise the parent's setting is
     * returned unchanged.
     */
    @Override
    public ThingSetting toThingSetting() {
        ThingSetting thingSetting = super.toThingSetting();
        if (getDefaultStates() != null) {
            thingSetting.setDefaultStates(GsonUtils.toJsonTree(getDefaultStates()));
        }
        return thingSetting;
    }
}
