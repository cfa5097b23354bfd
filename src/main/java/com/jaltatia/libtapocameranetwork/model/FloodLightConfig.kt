/*
 * Models a floodlight's settings as strings keyed by the device's JSON names and rebuilds them
 * from a response. The companion accepts only a response to the configuration request, parses the
 * first wrapped payload, and otherwise yields null.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Each constructor parameter defaults to an empty string, so a config can be built with no
 * arguments. The Kotlin names for schedule_mode and schedule_enabled differ from their keys.
 */
data class FloodLightConfig(
        @SerializedName("intensity_level")
        var intensityLevel: String = "",
        @SerializedName("manual_duration")
        var manualDuration: String = "",
        @SerializedName("trigger_duration")
        var triggerDuration: String = "",
        @SerializedName("schedule_mode")
        var armingScheduleMode: String = "",
        @SerializedName("auto_off_enabled")
        var autoOffEnabled: String = "",
        @SerializedName("schedule_enabled")
        var lightScheduleEnabled: String = "",
        @SerializedName("sunrise_offset")
        var sunriseOffset: String = "",
        @SerializedName("sunset_offset")
        var sunsetOffset: String = "",
        @SerializedName("img_det_tri_enabled")
        var imgDetRriEnabled: String = "",
        @SerializedName("start_time")
        var startTime: String = "",
        @SerializedName("end_time")
        var endTime: String = ""
) {
        companion object : UnwrapFromResponse<FloodLightConfig> {
                override fun fromResponse(response: Response<Wrappers>): FloodLightConfig? {
                        if (response.method == Method.GET_FLOODLIGHT_CONFIG.value) {
                                // This returns on the first pass, so later wrappers are ignored
                                // and an empty list reaches the null return.
                                for (wrapper in response.result.wrapperList) {
                                        return TypeDispatcher.fromJson(wrapper.data.toString(), FloodLightConfig::class.java)
                                }
                        }
                        return null
                }
        }
}
