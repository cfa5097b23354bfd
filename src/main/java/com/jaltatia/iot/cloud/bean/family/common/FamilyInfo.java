package com.jaltatia.iot.cloud.bean.family.common;

import java.util.List;

/** A family (home) of the account as the family service lists it: id, name and its rooms. */
public class FamilyInfo {
    private String id;
    private String name;
    private List<RoomInfo> rooms;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RoomInfo> getRooms() {
        return rooms;
    }
}
