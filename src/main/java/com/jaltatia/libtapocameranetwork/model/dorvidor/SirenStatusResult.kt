/*
 * Holds a siren status reply, where timeLeft is read from time_left and isSirenOn interprets the
 * raw status string through OptionSwitch.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName
import com.jaltatia.libtapocameranetwork.model.OptionSwitch

data class SirenStatusResult(
        val status: String,
        @SerializedName("time_left")
        val timeLeft: Int
) {
    fun isSirenOn(): Boolean {
        return OptionSwitch.isOn(status)
    }
}
