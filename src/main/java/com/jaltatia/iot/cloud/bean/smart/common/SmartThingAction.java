package com.jaltatia.iot.cloud.bean.smart.common;

import com.google.gson.annotations.JsonAdapter;
import com.jaltatia.iot.cloud.bean.common.MapJsonAdapter;
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;

import java.util.Map;

/** The thing a smart action runs on: its thing name, the nickname it had and the service it calls. */
public class SmartThingAction {
    private String thingName;
    private String nickname;
    private ThingServiceParams service;
    /** Map values go through MapJsonAdapter, as in SmartGroupAction. */
    @JsonAdapter(MapJsonAdapter.class)
    private Map<String, Object> stateDesired;

    public String getThingName() {
        return thingName;
    }

    public String getNickname() {
        return nickname;
    }

    public ThingServiceParams getService() {
        return service;
    }

    public void setService(ThingServiceParams service) {
        this.service = service;
    }

    public Map<String, Object> getStateDesired() {
        return stateDesired;
    }

    public void setStateDesired(Map<String, Object> stateDesired) {
        this.stateDesired = stateDesired;
    }
}
