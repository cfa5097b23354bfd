/*
 * Names the three states of a device share: ready, accepted and rejected. SerializedName gives the
 * JSON text, and getName returns the same string.
 */
package com.jaltatia.iot.cloud.bean.share;

import com.google.gson.annotations.SerializedName;

public enum  EnumDeviceShareStatus {
    @SerializedName("ready")
    READY("ready"),
    // 同意并accept通过分享
    @SerializedName("accepted")
    ACCEPTED("accepted"),
    // 拒绝通过分享
    @SerializedName("rejected")
    REJECTED("rejected");

    /**
     * Must match the SerializedName text of its constant so that getName and the JSON form agree.
     */
    private String name;

    EnumDeviceShareStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
