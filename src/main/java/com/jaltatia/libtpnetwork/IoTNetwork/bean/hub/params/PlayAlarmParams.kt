/*
 * Gson payload that carries the alarm type, volume and duration under the keys alarm_type,
 * alarm_volume and alarm_duration.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.params

import com.google.gson.annotations.SerializedName

data class PlayAlarmParams(
        @SerializedName("alarm_type") var alarmType: String,
        @SerializedName("alarm_volume") var alarmVolume: String,
        @SerializedName("alarm_duration") var alarmDuration: Int
)
