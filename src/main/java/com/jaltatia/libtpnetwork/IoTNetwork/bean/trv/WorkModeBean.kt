/*
 * Wraps a work-mode string stored under the trv_mode JSON key, with predicates that compare it
 * against three named modes.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class WorkModeBean(
    @SerializedName("trv_mode")
    var workMode: String
) {
    companion object{
        const val STANDARD_MODE = "standard_mode"
        const val SILENT_MODE = "silent_mode"
        const val TURBO_MODE = "turbo_mode"
    }

    /**
     * These are exact, case-sensitive comparisons, so an unrecognised mode makes all three
     * predicates return false.
     */
    fun isStandardMode(): Boolean {
        return workMode == STANDARD_MODE
    }

    fun isSilentMode(): Boolean {
        return workMode == SILENT_MODE
    }

    fun isTurboMode(): Boolean {
        return workMode == TURBO_MODE
    }
}
