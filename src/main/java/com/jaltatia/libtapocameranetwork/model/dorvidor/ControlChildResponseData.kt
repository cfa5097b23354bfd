/*
 * Generic wrapper that reads a child's reply from the response_data field.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class ControlChildResponseData<T>(
        @SerializedName("response_data") val responseData: T
) {
}
