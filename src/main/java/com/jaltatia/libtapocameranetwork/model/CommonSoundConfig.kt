/*
 * Holds volume and ring type as strings for JSON, with helpers that convert the ring type to and
 * from DoorbellRingType.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CommonSoundConfig(
        @SerializedName(value = "volume") var volume: String?,
        @SerializedName(value = "ring_type") var ringType: String?
) {
    /**
     * A null volume becomes the string "null", because toString is called on Int?.
     */
    constructor(volume: Int?, ringType: String?) : this(volume.toString(), ringType)

    /**
     * Scans the enum for a matching value and falls back to SIREN when none matches.
     */
    fun getType(): DoorbellRingType {
        DoorbellRingType.values().forEach {
            if (it.value == ringType) {
                return it
            }
        }
        return DoorbellRingType.SIREN
    }

    fun setType(type: DoorbellRingType) {
        ringType = type.value
    }
}
