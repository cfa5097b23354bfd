package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

/**
 * Plays the sensor's alarm once at the given volume (an AlarmVolume value, sent as "volume" like the ring service).
 */
data class SensorPlayAlarmParams(
        var volume: String
)
