package com.jaltatia.iot.cloud.bean.smart.common;

/** The thing a smart action runs on: its thing name and the nickname it had. */
public class SmartThingAction {
    private String thingName;
    private String nickname;

    public String getThingName() {
        return thingName;
    }

    public String getNickname() {
        return nickname;
    }
}
