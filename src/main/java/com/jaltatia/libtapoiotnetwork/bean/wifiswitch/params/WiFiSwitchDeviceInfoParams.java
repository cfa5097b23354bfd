/*
 * Optional settings sent to a Wi-Fi switch, on top of the common fields of DeviceInfoParams, where
 * null means "not set". Gson writes the fields under their SerializedName keys, while toMap writes
 * only the non-null ones under the device keys, which for the fan fields differ from the Gson
 * names. toThingSetting starts from the parent's setting and attaches the default states as a JSON
 * tree when present.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;

import java.util.Map;

public class WiFiSwitchDeviceInfoParams extends DeviceInfoParams {
    /**
     * Has no SerializedName, so Gson uses the field name "brightness", which is also its toMap
     * key.
     */
    protected Integer brightness;

    public Integer getFanSpeedLevel() {
        return fanSpeedLevel;
    }

    public void setFanSpeedLevel(Integer fanSpeedLevel) {
        this.fanSpeedLevel = fanSpeedLevel;
    }

    public Boolean getFanSleepModeOn() {
        return fanSleepModeOn;
    }

    public void setFanSleepModeOn(Boolean fanSleepModeOn) {
        this.fanSleepModeOn = fanSleepModeOn;
    }

    public Boolean getSmartSwitchState() {
        return smartSwitchState;
    }

    public void setSmartSwitchState(Boolean smartSwitchState) {
        this.smartSwitchState = smartSwitchState;
    }

    /**
     * The same name is used by Gson and as the toMap key.
     */
    @SerializedName("smart_switch_state")
    private Boolean smartSwitchState;

    @SerializedName("fan_speed_level")
    private Integer fanSpeedLevel;

    @SerializedName("fan_sleep_mode_on")
    private Boolean fanSleepModeOn;

    public WiFiSwitchDeviceInfoParams() {
    }

    public WiFiSwitchDeviceInfoParams(String location) {
        setLocation(location);
    }

    public WiFiSwitchDeviceInfoParams(String nickname, String avatar) {
        super(nickname, avatar);
    }

    public WiFiSwitchDeviceInfoParams(Integer latitude, Integer longitude) {
        super(latitude, longitude);
    }

    public WiFiSwitchDeviceInfoParams(DefaultStatesBean defaultStates) {
        setDefaultStates(defaultStates);
    }

    public WiFiSwitchDeviceInfoParams(Boolean deviceOn) {
        setDeviceOn(deviceOn);
    }


    public Integer getBrightness() {
        return brightness;
    }

    @Override
    public boolean isMatchThingModel(ThingModel thingModel) {
        return super.isMatchThingModel(thingModel);
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        // The parent fills the map first and then non-null fields are added; for example
        // brightness 50 and fanSpeedLevel 3, with the rest null, adds brightness=50 and
        // speed_level=3 and nothing else.
        map = super.toMap(map);
        if (brightness != null) {
            map.put("brightness", brightness);
        }
        if (fanSleepModeOn != null) {
            // The map key is "sleep_mode", not the Gson name "fan_sleep_mode_on".
            map.put("sleep_mode", fanSleepModeOn);
        }
        if (fanSpeedLevel != null) {
            // The map key is "speed_level", not the Gson name "fan_speed_level".
            map.put("speed_level", fanSpeedLevel);
        }
        if (smartSwitchState != null) {
            map.put("smart_switch_state", smartSwitchState);
        }
        return map;
    }

    @Override
    public ThingSetting toThingSetting() {
        ThingSetting thingSetting = super.toThingSetting();
        // The default states are converted with Gson into a JSON tree; when they are null the
        // parent's setting is left as it is.
        if (getDefaultStates() != null) {
            thingSetting.setDefaultStates(GsonUtils.toJsonTree(getDefaultStates()));
        }
        return thingSetting;
    }
}
