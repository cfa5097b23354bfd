package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's system section; diagnose mode is "on" while the camera runs a diagnosis.
 */
class SystemInfo {
    @SerializedName("diagnose_mode")
    var diagnoseMode: String? = null

    var alias: String? = null

    var avatar: String? = null
}
