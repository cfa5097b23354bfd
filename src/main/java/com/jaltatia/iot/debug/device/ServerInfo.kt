/*
 * Wraps a single server_type string for Gson mapping.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

data class ServerInfo(
    @SerializedName("server_type")
    var serverType: String
)
