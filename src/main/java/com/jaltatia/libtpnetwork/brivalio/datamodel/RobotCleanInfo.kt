/*
 * Gson-mapped record of a cleaning run's time, cleaned area and uncleaned area; the companion
 * holds the JSON key for each field and a default of 0 for each.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotCleanInfo(
    @SerializedName(CLEAN_TIME)
    var cleanTime: Int = DEFAULT_CLEAN_TIME,

    @SerializedName(CLEAN_AREA)
    var cleanArea: Int = DEFAULT_CLEAN_AREA,

    @SerializedName(UNCLEAN_AREA)
    var unCleanArea: Int = DEFAULT_UNCLEAN_AREA
) {
    companion object {
        const val CLEAN_TIME = "clean_time"
        const val CLEAN_AREA = "clean_area"
        const val UNCLEAN_AREA = "unclean_area"

        const val DEFAULT_CLEAN_TIME = 0
        const val DEFAULT_CLEAN_AREA = 0
        const val DEFAULT_UNCLEAN_AREA = 0
    }
}
