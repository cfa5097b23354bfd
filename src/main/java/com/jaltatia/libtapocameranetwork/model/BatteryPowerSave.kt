package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model for a camera's battery power-save setting; both fields may be absent from the
 * response.
 */
data class BatteryPowerSave(
    var enabled: String? = null,
    @SerializedName("cur_status")
    var curStatus: String? = null
) {
    fun inPowerSaveMode(): Boolean {
        // A missing or unrecognized switch value counts as off.
        val enable = enabled?.let { OptionSwitch.isOn(it) } ?: false
        // The current status, when reported, takes precedence over the configured switch
        return curStatus?.let { OptionSwitch.isOn(it) } ?: enable
    }
}
