package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

/**
 * Result of setting siren status
 */
data class SetSirenStatusResult(
    @SerializedName("time_left")
    val timeLeft: Int?
)
