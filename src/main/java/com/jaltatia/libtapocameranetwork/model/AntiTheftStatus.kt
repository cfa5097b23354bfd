/*
 * Carries an anti-theft status code read from the JSON "status" field.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AntiTheftStatus(
    @SerializedName("status")
    var status: Int?
)
