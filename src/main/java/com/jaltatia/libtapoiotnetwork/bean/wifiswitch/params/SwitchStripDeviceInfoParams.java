/*
 * Request parameters for a switch strip that reuse all fields, getters and map conversion of
 * WiFiSwitchDeviceInfoParams. Each constructor fills one group of settings: location, name and
 * avatar, coordinates, default states or the on state.
 */
package com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params;

import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSetting;
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean;

/**
 * Uses the parent's fan fields, so Gson sees each JSON name once.
 */
public class SwitchStripDeviceInfoParams extends WiFiSwitchDeviceInfoParams {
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
     * Adds no check of its own, so a strip matches a thing model exactly when the parent says it
     * does.
     */
    @Override
    public boolean isMatchThingModel(ThingModel thingModel) {
        return super.isMatchThingModel(thingModel);
    }

    @Override
    public ThingSetting toThingSetting() {
        // When no default states are set, the parent's setting is returned unchanged.
        ThingSetting thingSetting = super.toThingSetting();
        if (getDefaultStates() != null) {
            thingSetting.setDefaultStates(GsonUtils.toJsonTree(getDefaultStates()));
        }
        return thingSetting;
    }
}
