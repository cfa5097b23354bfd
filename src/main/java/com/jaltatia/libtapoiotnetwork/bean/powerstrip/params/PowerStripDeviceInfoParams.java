/*
 * Holds the parameters for a power strip device-info request and adds an optional brightness to
 * the inherited fields. toMap builds on the parent's map and adds brightness only when it is set.
 * toThingSetting adds the default states, as a JSON tree, to the parent's setting. Each
 * constructor fills one field or passes a pair of values to the parent.
 */
package com.jaltatia.libtapoiotnetwork.bean.powerstrip.params;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;
import com.jaltatia.libtapoiotnetwork.bean.common.params.DeviceInfoParams;

import java.util.Map;

public class PowerStripDeviceInfoParams extends DeviceInfoParams {

    private Integer brightness;

    public PowerStripDeviceInfoParams() {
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
        // The parent's result replaces map so the fields it adds are kept. Brightness is added
        // only when non-null, so an unset brightness is left out of the map entirely.
        map = super.toMap(map);
        if (brightness != null) {
            map.put("brightness", brightness);
        }
        return map;
    }

    @Override
    public ThingSetting toThingSetting() {
        ThingSetting thingSetting = super.toThingSetting();
        // With no default states the setting stays exactly as the parent built it. Otherwise the
        // bean is converted with toJsonTree before it is stored.
        if (getDefaultStates() != null) {
            thingSetting.setDefaultStates(getDefaultStates().toJsonTree());
        }
        return thingSetting;
    }

    public PowerStripDeviceInfoParams(Integer brightness) {
        this.brightness = brightness;
    }

    public PowerStripDeviceInfoParams(String location) {
        setLocation(location);
    }

    public PowerStripDeviceInfoParams(Boolean on) {
        setDeviceOn(on);
    }

    public PowerStripDeviceInfoParams(DefaultStatesBean defaultStates) {
        setDefaultStates(defaultStates);
    }

    public PowerStripDeviceInfoParams(Integer longitude, Integer latitude) {
        super(longitude, latitude);
    }

    /**
     * Both strings go to the parent constructor, so this class's Integer brightness field stays
     * null here.
     */
    public PowerStripDeviceInfoParams(String deviceOn, String brightness) {
        super(deviceOn, brightness);
    }
}
