package com.jaltatia.libiotcloud.bean.dallelio;

/** A room of a family as the app's home screens hold it: id, name and avatar. */
public class RoomBean {
    private String roomId;
    private String roomName;
    private String avatarUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
