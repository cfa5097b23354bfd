/*
 * Charging settings whose two nullable strings map to snake_case JSON keys through Gson's
 * SerializedName.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class ChargingMode(
    @SerializedName("charging_privacy_mode")
    var chargingPrivacyMode: String?,
    @SerializedName("adapter_mode")
    var adapterMode: String?,

    )
