package com.jaltatia.iot.cloud.bean.smart.common;

import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams;

/** The thing a smart action runs on: its thing name, the nickname it had and the service it calls. */
public class SmartThingAction {
    private String thingName;
    private String nickname;
    private ThingServiceParams service;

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
}
