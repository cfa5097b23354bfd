/*
 * Gson model pairing an Int prompt code with a Long id.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotPromptStatus(
    @SerializedName("code") val promptCode: Int,
    @SerializedName("id") val promptId: Long
)
