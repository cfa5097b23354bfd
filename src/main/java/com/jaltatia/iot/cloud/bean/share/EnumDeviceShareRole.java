/*
 * Names the two device share roles. Each constant's SerializedName text and its getName value are
 * the same lowercase string, so both must change together.
 */
package com.jaltatia.iot.cloud.bean.share;

import com.google.gson.annotations.SerializedName;

public enum  EnumDeviceShareRole {
    @SerializedName("owner")
    OWNER("owner"),
    @SerializedName("sharer")
    SHARER("sharer");

    private String name;

    EnumDeviceShareRole(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
