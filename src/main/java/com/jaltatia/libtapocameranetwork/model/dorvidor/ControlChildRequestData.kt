package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

/**
 * Wraps the request data addressed to a child device
 */
data class ControlChildRequestData<T>(
        @SerializedName("device_id") var deviceId: String,
        @SerializedName("request_data") var requestData: T

) {
}
