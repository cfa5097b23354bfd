package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

import com.google.gson.annotations.SerializedName

/**
 * Configure comfort temperature range
 * @param tempUnit [String] Unit of temperature
 * @param minTemp [Float] The lower limit of the comfortable temperature setting value
 * @param maxTemp [Float] The upper limit of the comfortable temperature setting value
 * @param notification [Boolean] Whether to enable temperature push notification
 */
data class ComfortTempConfigParams(
    @SerializedName("temp_unit")
    var tempUnit: String,
    @SerializedName("min_temp")
    var minTemp: Float,
    @SerializedName("max_temp")
    var maxTemp: Float,
    @SerializedName("notification")
    var notification: Boolean
)
