package com.jaltatia.iot.cloud.bean.family.params;

/** Body of a move of things to a family's room. */
public class ThingFamilyParams {
    private String thingId;
    private String familyId;
    /** Null when the thing goes into a new room, which is created under roomName. */
    private String roomId;
    private String roomName;

    public ThingFamilyParams(String thingId, String familyId, String roomId, String roomName) {
        this.thingId = thingId;
        this.familyId = familyId;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public String getThingId() {
        return thingId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
