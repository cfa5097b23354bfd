package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the floodlight is lit (status 1) and, while it is, the seconds left on its timer.
 */
data class FloodLightStatus(
        @SerializedName("status")
        var status: Int?,
        @SerializedName("timer")
        var timer: Int?
) {
        companion object : UnwrapFromResponse<FloodLightStatus> {
                /**
                 * Only a reply to the floodlight status request is read, from its first wrapper, as
                 * FloodLightConfig reads its own.
                 */
                override fun fromResponse(response: Response<Wrappers>): FloodLightStatus? {
                        if (response.method == Method.GET_FLOODLIGHT_STATUS.value) {
                                for (wrapper in response.result.wrapperList) {
                                        return TypeDispatcher.fromJson(wrapper.data.toString(), FloodLightStatus::class.java)
                                }
                        }
                        return null
                }
        }
}
