/*
 * Gson-mapped time window whose type string is marked with EffectiveTimeType; every field is
 * nullable, so any key may be absent.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class EffectiveTime(
    @EffectiveTimeType
    var type: String?,
    @SerializedName("start_min")
    var startMin: Int?,
    @SerializedName("end_min")
    var endMin: Int?,
    @SerializedName("sunrise_offset")
    var sunriseOffset: Int?,
    @SerializedName("sunset_offset")
    var sunsetOffset: Int?
)
