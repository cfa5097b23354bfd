package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's tamper detection: whether it is on and its sensitivities.
 */
data class TamperDetectConfig(
    var enabled: String?,
    var sensitivity: String?,
    @SerializedName("digital_sensitivity")
    var digitalSensitivity: String?
)
