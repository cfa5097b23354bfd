/*
 * Holds the chosen day/night switch mode string, serialized under the key mode.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DnSwitchModeConfig(
        @SerializedName("mode")
        var dnSwitchMode: String?
)
