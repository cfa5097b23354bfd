package com.jaltatia.libtapocameranetwork.bean;

import java.io.Serializable;

/**
 * The avatar a user chose for a camera: its name, whether it is the default, and where a custom one is kept.
 */
public class CameraAvatarInfo implements Serializable {
    private String avatarName;
    private boolean avatarDefault;
    private boolean avatarNameModified;
    private String avatarRemoteUrl;

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public boolean getAvatarDefault() {
        return avatarDefault;
    }

    public void setAvatarDefault(boolean avatarDefault) {
        this.avatarDefault = avatarDefault;
    }

    public boolean isAvatarNameModified() {
        return avatarNameModified;
    }

    public void setAvatarNameModified(boolean avatarNameModified) {
        this.avatarNameModified = avatarNameModified;
    }

    public String getAvatarRemoteUrl() {
        return avatarRemoteUrl;
    }

    public void setAvatarRemoteUrl(String avatarRemoteUrl) {
        this.avatarRemoteUrl = avatarRemoteUrl;
    }
}
