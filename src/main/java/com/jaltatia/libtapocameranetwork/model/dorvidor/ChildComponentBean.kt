/*
 * Describes one component of a child device as a name and an integer version, read by Gson from
 * JSON.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

/**
 * Gson accepts "name" or "id" for name, and "version" or "ver_code" for version; if both keys
 * appear, the last one read wins.
 */
data class ChildComponentBean(
    @SerializedName(
        value = "name",
        alternate = ["id"]
    )
    var name: String,
    @SerializedName(
        value = "version",
        alternate = ["ver_code"]
    )
    var version: Int,
)
