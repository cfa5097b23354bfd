/*
 * Gson-mapped siren request in which only status is required, while siren type, volume and
 * duration may be null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SirenStatusParams(
    var status: String,
    @SerializedName("siren_type")
    var sirenType: String?,
    var volume: String?,
    var duration: Int?
)
