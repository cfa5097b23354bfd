/*
 * Gson-mapped night mode setting made of a nullable enable flag and a nullable effective time
 * window.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class NightModeInfo(
    @SerializedName("enable")
    var enable: Boolean?,
    @SerializedName("effective_time")
    var effectiveTime: EffectiveTime?
) {
    /**
     * Compares only enable and effectiveTime, and a null on both sides counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // only instances of exactly this class compare equal
        if (javaClass != other?.javaClass) return false
        other as NightModeInfo
        if (enable != other.enable) return false
        if (effectiveTime != other.effectiveTime) return false
        return true
    }
}
