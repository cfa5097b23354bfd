/*
 * Holds a mutable alarm type, volume and duration, plus a default duration constant of 300
 * seconds.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub

data class AlarmConfigure(
        var type: String,
        var volume: String,
        var duration: Int
) {
    companion object {
        const val DEFAULT_DURATION_IN_SEC = 300
    }
}
