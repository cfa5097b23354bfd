package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

import com.google.gson.annotations.SerializedName

/**
 * Report mode of a temperature and humidity sensor
 * @param reportMode [String] A value of EnumTHSReportMode
 */
data class THSReportMode(
    @SerializedName("report_mode")
    var reportMode: String?
)
