/*
 * Models a floodlight's capability limits as nullable strings and builds one from a device
 * response. The companion first checks that the response answers the capability request, then
 * parses the first wrapped payload's JSON text through TypeDispatcher.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class FloodLightCapability(
        @SerializedName("intensity_level_max")
        var intensityLevelMax: String?,
        @SerializedName("min_intensity")
        var minIntensity: String?,
        @SerializedName("manual_duration_max")
        var manualDurationMax: String?,
        @SerializedName("trigger_duration_max")
        var triggerDurationMax: String?
) {
        companion object : UnwrapFromResponse<FloodLightCapability> {
                override fun fromResponse(response: Response<Wrappers>): FloodLightCapability? {
                        if (response.method == Method.GET_FLOODLIGHT_CAPABILITY.value) {
                                // The loop returns on its first pass, so only the first wrapper
                                // counts and an empty list falls through to null.
                                for (wrapper in response.result.wrapperList) {
                                        return TypeDispatcher.fromJson(wrapper.data.toString(), FloodLightCapability::class.java)
                                }
                        }
                        return null
                }
        }
}
