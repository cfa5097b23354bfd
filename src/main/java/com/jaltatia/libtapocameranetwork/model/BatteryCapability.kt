/*
 * Gson maps the battery capability flags from their snake_case JSON names onto nullable strings,
 * so any flag missing from the reply stays null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatteryCapability(
    @SerializedName("charging_use_support")
    val supportChargingUse: String?,
    @SerializedName("charging_privacy_mode_support")
    val supportChargingPrivacyMode: String?,
    @SerializedName("adapter_mode_support")
    val supportAdapterMode: String?,
    @SerializedName("battery_use_time_support")
    val supportBatteryUseTime: String?,
)
