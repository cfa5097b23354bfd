package com.jaltatia.libtapoiotnetwork.transport.klap

import com.google.gson.annotations.SerializedName
import com.google.gson.g_2

data class KLAPRequestResponse(
    @SerializedName("error_code")
    val errorCode: Int,
    val errMsg: String?,
    val result: g_2?
)
