/*
 * Gson model of the cleaning settings with an optional nested running configuration; as
 * Serializable, a non-null nested value must be serializable too.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RobotCleanConfig (
    @SerializedName("clean_number")
    var cleanTimes: Int = DEFAULT_CLEAN_TIMES,
    @SerializedName("suction")
    var sweepLevel: Int = DEFAULT_SWEEP_LEVEL,
    @SerializedName("cistern")
    var mopLevel: Int = DEFAULT_MOP_LEVEL,
    @SerializedName("running_info")
    var runningCleanConfig: RobotRunningCleanConfig? = null
) : Serializable {

    companion object {
        /**
         * Constructor defaults used when a value is not given.
         */
        const val DEFAULT_CLEAN_TIMES = 1
        const val DEFAULT_SWEEP_LEVEL = 2
        const val DEFAULT_MOP_LEVEL = 2

        /**
         * Same strings as the fields' serialized keys.
         */
        const val CLEAN_NUMBER = "clean_number"
        const val SUCTION = "suction"
        const val CISTERN = "cistern"
    }
}
