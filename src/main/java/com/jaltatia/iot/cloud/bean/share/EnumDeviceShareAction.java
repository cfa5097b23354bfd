/*
 * Names the two answers to a device share, which are written to JSON as accept and reject.
 */
package com.jaltatia.iot.cloud.bean.share;

import com.google.gson.annotations.SerializedName;

public enum  EnumDeviceShareAction {
    @SerializedName("accept")
    ACCEPT,
    // 拒绝通过分享
    @SerializedName("reject")
    REJECT
}
