/*
 * Pairs a slot_id integer with a name; name uses its own property name as the JSON key.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

data class TempDetectInfo(
    @SerializedName("slot_id")
    val slotId: Int,
    val name: String
)
