/*
 * Temperature correction mapped by Gson: an integer offset and another sensor's device ID;
 * usingOtherTempSensor is read-only and defaults to false.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class TemperatureCorrectionBean(
    @SerializedName("use_other_temp_sensor")
    var useOtherTempSensor: Boolean,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("temp_sensor_device_id")
    var tempSensorID: String,
    @SerializedName("using_other_temp_sensor")
    val usingOtherTempSensor: Boolean = false
)
