/*
 * Maps the snake_case auto-off status JSON; the companion names both status strings and tests for
 * "on".
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent

import com.google.gson.annotations.SerializedName

data class AutoOffStatus(
        @field:SerializedName("auto_off_status")
        var autoOffStatus: String,

        @field:SerializedName("auto_off_end_time")
        var autoOffEndTime: Int
) {

    companion object {
        const val STATUS_ON = "on"

        const val STATUS_OFF = "off"

        @JvmStatic
        fun isOn(status: String?): Boolean = status == STATUS_ON
    }
}
