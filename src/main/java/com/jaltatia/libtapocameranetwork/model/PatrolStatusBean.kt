package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 巡航开启状态
 */
data class PatrolStatusBean(
        @SerializedName("value")
        var value: String?
)
