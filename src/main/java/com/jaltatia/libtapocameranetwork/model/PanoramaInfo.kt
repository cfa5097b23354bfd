/*
 * Panorama settings, mapped to snake_case JSON keys by Gson; @JvmOverloads lets Java callers omit
 * tiltCenter, and the companion unwraps an instance from a response.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PanoramaInfo @JvmOverloads constructor(
        var number: Int,
        @SerializedName("wait_time") var waitTime: Int,
        @SerializedName("position_start") var start: String,
        @SerializedName("position_end") var end: String,
        @SerializedName("position_tilt_center") var tiltCenter: String? = null
) {

    companion object : UnwrapFromResponse<PanoramaInfo> {
        /**
         * Returns null unless the method is GET_PANORAMA_VIEW; the return inside forEach exits
         * this function, so only the first wrapper is parsed and an empty list gives null.
         */
        override fun fromResponse(response: Response<Wrappers>): PanoramaInfo? {
            if (response.method == Method.GET_PANORAMA_VIEW.value) {
                response.result.wrapperList.forEach {
                    return TypeDispatcher.fromJson(it.data.toString(), PanoramaInfo::class.java)
                }
            }
            return null
        }
    }
}
