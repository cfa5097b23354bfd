/*
 * Gson model holding a battery percentage.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotBatteryInfo(
    @SerializedName("battery_percentage")
    var battery: Int
) {
    companion object {
        /**
         * Same string as the serialized key of battery.
         */
        const val BATTERY_PERCENTAGE = "battery_percentage"
    }

}
