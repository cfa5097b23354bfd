package com.jaltatia.iot.cloud.bean.family.common;

/** A room of a family (home) as the family service lists it: id, name and avatar. */
public class RoomInfo {
    private String id;
    private String name;
    private String avatarUrl;

    public RoomInfo() {
    }

    /** A room to create (no id yet) or rename. */
    public RoomInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
