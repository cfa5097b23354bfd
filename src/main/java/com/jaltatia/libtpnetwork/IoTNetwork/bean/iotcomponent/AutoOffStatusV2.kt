/*
 * Status variant reporting remaining time instead of an end time, with a nullable status.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent

import com.google.gson.annotations.SerializedName

data class AutoOffStatusV2(
        @field:SerializedName("auto_off_status")
        var autoOffStatus: String?,

        @field:SerializedName("auto_off_remain_time")
        var autoOffRemainTime: Int
) {

    companion object {
        /**
         * Compares with the literal "on", not AutoOffStatus.STATUS_ON; null yields false.
         */
        @JvmStatic
        fun isOn(status: String?): Boolean = status == "on"
    }
}
