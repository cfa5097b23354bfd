/*
 * Gson-mapped reply holding an error code, optional message and raw JSON result.
 */
package com.jaltatia.libtapoiotnetwork.transport.klap

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class KLAPRequestResponse(
    @SerializedName("error_code")
    val errorCode: Int,
    val errMsg: String?,
    val result: JsonElement?
)
