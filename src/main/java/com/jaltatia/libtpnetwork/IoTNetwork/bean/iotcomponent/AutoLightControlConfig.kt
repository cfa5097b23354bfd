/*
 * Mutable settings record read and written by Gson; presetBrightness is the only nullable field.
 * Each @field:SerializedName sits on the backing field, where Gson reads it, and repeats the
 * property's own name.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent

import com.google.gson.annotations.SerializedName
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting

data class AutoLightControlConfig(
    var enable: Boolean,
    var presetBrightness: Int?,
    var customBrightness: Int,
    var type: String,
    @field:SerializedName("periodType")
    var periodType: String,
    @field:SerializedName("startType")
    var startType: Int,
    @field:SerializedName("endType")
    var endType: Int,
    @field:SerializedName("customTime")
    var customTime: SmartTimeSetting,
    @field:SerializedName("daysOfWeek")
    var daysOfWeek: Int
)
