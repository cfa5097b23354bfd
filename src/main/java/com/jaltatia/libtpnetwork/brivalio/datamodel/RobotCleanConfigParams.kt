/*
 * Gson model naming which configuration (global, running or pose) a change targets, with optional
 * values that Gson's defaults omit when null.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotCleanConfigParams(
    @SerializedName("type")
    var type: String = TYPE_RUNNING,
    @SerializedName("clean_number")
    var cleanTimes: Int? = null,
    @SerializedName("suction")
    var sweepLevel: Int? = null,
    @SerializedName("cistern")
    var mopLevel: Int? = null
) {
    companion object {
        const val TYPE_GLOBAL = "global"
        const val TYPE_RUNNING = "running"
        const val TYPE_POSE = "pose"
    }

    /**
     * Copies all three values from a RobotCleanConfig, so none is null; its running configuration
     * is not copied, and type still defaults to running.
     */
    constructor (type: String = TYPE_RUNNING, cleanConfig: RobotCleanConfig) : this(
        type = type,
        cleanTimes = cleanConfig.cleanTimes,
        sweepLevel = cleanConfig.sweepLevel,
        mopLevel = cleanConfig.mopLevel
    )
}
