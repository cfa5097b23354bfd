package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * A camera's time zone: its UTC offset text and its zone id.
 */
data class Timezone(
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("zone_id") val zoneId: String?
)
