/*
 * Adds plug-specific fields to the shared device-info request parameters and turns them into a
 * request map or a cloud ThingSetting. Each constructor that takes arguments presets one group of
 * values: location, coordinates, region and timezone offset, power state, or default states. A
 * caller can therefore build a params object that carries just that one change.
 */
package com.jaltatia.libtapoiotnetwork.bean.plug.params;

import app.support.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;

import java.util.Map;

public class PlugDeviceInfoParams extends DeviceInfoParams {

    private Integer brightness;

    private String chargingStatus;

    @SerializedName("led_enable")
    private Boolean ledEnable;

    public PlugDeviceInfoParams() {

    }

    public Integer getBrightness() {
        return brightness;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public Boolean getLedEnable() {
        return ledEnable;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public void setLedEnable(Boolean ledEnable) {
        this.ledEnable = ledEnable;
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> receiver) {
        Map<String, Object> map = super.toMap(receiver);

        // Null fields are left out of the map, so a params object built for one change sends only
        // the keys that were set. Keys are snake_case, so chargingStatus is sent as
        // charging_status.
        if (this.brightness != null) {
            map.put("brightness", this.brightness);
        }

        if (this.chargingStatus != null) {
            map.put("charging_status", this.chargingStatus);
        }

        return map;
    }

    @Override
    public ThingSetting toThingSetting() {
        ThingSetting thingSetting = super.toThingSetting();
        // Default states are turned into a JSON tree only when they are set. With none, the
        // ThingSetting from the base class is returned unchanged.
        if (getDefaultStates() != null) {
            thingSetting.setDefaultStates(GsonUtils.toJsonTree(getDefaultStates()));
        }
        return thingSetting;
    }

    /**
     * Only the location is set here. The latitude and longitude overload passes both values to the
     * parent constructor instead.
     */
    public PlugDeviceInfoParams(String location) {
        super();
        this.setLocation(location);
    }

    public PlugDeviceInfoParams(String latitude, String longtitude) {
        super(latitude, longtitude);
    }

    public PlugDeviceInfoParams(Integer region, Integer timezoneOffset) {
        super(region, timezoneOffset);
    }

    public PlugDeviceInfoParams(Boolean on) {
        super();
        this.setDeviceOn(on);
    }

    public PlugDeviceInfoParams(DefaultStatesBean defaultStates) {
        super();
        setDefaultStates(defaultStates);
    }
}
