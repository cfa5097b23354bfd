/*
 * Gson-mapped holder for the show_on_liveview setting; the no-argument constructor leaves it null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatteryConfig(
    @SerializedName("show_on_liveview")
    var showOnLiveView: String?
) {
    constructor() : this(
        null
    )
}
