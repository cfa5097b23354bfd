package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's human recognition info section of a reply.
 */
class HumanRecognitionInfo(
    @SerializedName("enabled")
    val enabled: String? = null,
    @SerializedName("sensitivity")
    val sensitivity: String? = null
)
