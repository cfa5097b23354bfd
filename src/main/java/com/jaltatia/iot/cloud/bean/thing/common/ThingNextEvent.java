package com.jaltatia.iot.cloud.bean.thing.common;

/**
 * The next scheduled event of one thing in a family, with the thing's name, nickname, avatar and room.
 */
public class ThingNextEvent {
    private String thingName;
    private String nickname;
    private String avatarUrl;
    private String roomName;
    private NextEvent nextEvent;

    public String getThingName() {
        return thingName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public NextEvent getNextEvent() {
        return nextEvent;
    }
}
