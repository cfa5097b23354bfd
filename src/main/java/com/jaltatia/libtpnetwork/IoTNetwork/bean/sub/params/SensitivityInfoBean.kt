package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

import com.google.gson.annotations.SerializedName

/**
 * Trigger sensitivity of a sensor and how often it reports
 * @param sensitivity [String] Sensitivity level
 * @param reportInterval [Int] Report interval, absent when the device does not report one
 */
data class SensitivityInfoBean(
    @SerializedName("sensitivity")
    var sensitivity: String?,
    @SerializedName("report_interval")
    var reportInterval: Int? = null
)
