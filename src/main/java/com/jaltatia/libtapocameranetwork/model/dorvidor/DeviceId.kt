/*
 * Device id with an optional error_code; @JvmOverloads lets Java callers omit the code, leaving it
 * null.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class DeviceId @JvmOverloads constructor(
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("error_code") val errorCode: Int? = null
) {
}
