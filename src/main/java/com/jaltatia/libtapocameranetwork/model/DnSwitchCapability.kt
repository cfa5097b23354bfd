/*
 * Lists the supported day/night switch modes from dn_switch_mode_range; the list may be null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DnSwitchCapability(
        @SerializedName("dn_switch_mode_range")
        var dnSwitchModeRange: List<String>?
)
