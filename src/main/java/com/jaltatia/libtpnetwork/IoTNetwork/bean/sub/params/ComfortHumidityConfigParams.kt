package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

import com.google.gson.annotations.SerializedName

/**
 * Configure comfort humidity range
 * @param minHumidity [Int] The lower limit of the comfortable humidity setting value
 * @param maxHumidity [Int] The upper limit of the comfortable humidity setting value
 * @param notification [Boolean] Whether to enable humidity push notification
 */
data class ComfortHumidityConfigParams(
    @SerializedName("min_humidity")
    var minHumidity: Int,
    @SerializedName("max_humidity")
    var maxHumidity: Int,
    @SerializedName("notification")
    var notification: Boolean
)
