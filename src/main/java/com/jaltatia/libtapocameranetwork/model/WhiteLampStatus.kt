package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 白灯相关功能的状态
 */
data class WhiteLampStatus(
    @SerializedName("status") val status: Int?,
    @SerializedName("rest_time") val restTime: Int?
)
