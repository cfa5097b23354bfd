package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

//wtl_intensity_range    白光灯亮度范围
//reverse_support    是否支持白光灯翻转
//time_limit_support    是否支持限时工作
//time_limit_max_sec    限时工作最大时长
data class WhitelampCapability (
    @SerializedName("wtl_intensity_range") val wtlIntensityRange: String?,
    @SerializedName("reverse_support") val reverseSupport: String?,
    @SerializedName("time_limit_support") val timeLimitSupport: String?,
    @SerializedName("time_limit_max_sec") val timeLimitMaxSec: String?
    )
