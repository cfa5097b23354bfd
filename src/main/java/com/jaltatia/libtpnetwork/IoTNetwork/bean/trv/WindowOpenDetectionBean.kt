/*
 * Holds window-open detection settings as a Gson-mapped data class, mapping snake_case JSON keys
 * onto camelCase properties; enable and delayTime have no defaults, so every caller must pass
 * them.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class WindowOpenDetectionBean(
    var enable: Boolean?,
    @SerializedName("detected_action")
    var detectedAction: String? = null,
    @SerializedName("contact_sensor_list")
    var contactSensorList: List<String>? = null,
    @SerializedName("delay_time")
    var delayTime: Int?
) {
    /**
     * Fixed string values for callers; nothing here checks detectedAction against them, so any
     * other string is kept as is.
     */
    companion object{
        const val NOTIFICATION_ONLY = "notification_only"
        const val SHUTOFF_ONLY = "shutoff_only"
        const val NOTIFICATION_SHUTOFF = "notification_shutoff"
    }
}
