/*
 * Temperature reading with a timestamp and device state strings; unlike the schedule beans, it is
 * not Serializable.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class Temp(
    var insideTemp: Number?,
    var targetTemp: Number?,
    var deviceState: List<String>?,
    var timestamp: Long?
) {
    companion object{
        const val DEVICE_NO_DATA = "device_no_data"
        const val DEVICE_NOT_HEATING = "device_not_heating"

        /**
         * Float sentinel for an invalid temperature.
         */
        const val INVALID_TEMPERATURE = -2000f
    }
}
