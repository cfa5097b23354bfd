package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result

/**
 * Alarm sound of a sensor (type, volume, duration as in the hub's AlarmConfigure); a null field is left as it is.
 */
data class SensorAlarmConfig(
        var type: String?,
        var volume: String?,
        var duration: Int?
)
