/*
 * States a device share can be in; Gson reads and writes them as the lowercase names given in
 * SerializedName.
 */
package com.jaltatia.cloud.bean.share;

import com.google.gson.annotations.SerializedName;

public enum EnumDeviceShareStatus {
    @SerializedName("ready")
    READY,
    @SerializedName("accepted")
    ACCEPTED,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("invalidated")
    INVALIDATED,
}
