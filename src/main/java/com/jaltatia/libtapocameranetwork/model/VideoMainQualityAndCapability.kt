/*
 * Collects the main stream's video quality and capability from one multi-request response, routing
 * each sub-response by its method name into a holder whose fields start null.
 */
package com.jaltatia.libtapocameranetwork.model

data class VideoMainQualityAndCapability(
    var mainQuality: VideoQuality?,
    var mainCapability: VideoCapability?
) {

    companion object : UnwrapFromMultipleResponse<VideoMainQualityAndCapability> {

        override fun fromMultipleResponse(response: MultipleResponse): VideoMainQualityAndCapability {
            val videoMainQualityAndCapability = VideoMainQualityAndCapability(null, null)
            // Methods matching neither branch are ignored, and a null response list leaves both
            // fields null.
            response.responses?.forEach {
                val result = it.result
                // A repeated method overwrites the value set by its earlier response.
                when(it.method) {
                    Method.GET_VIDEO_QUALITIES.value -> {//main
                        videoMainQualityAndCapability.mainQuality = Model.typeCastJson(result, Module.VIDEO, Section.VIDEO_MAIN, VideoQuality::class.java)
                    }
                    Method.GET_VIDEO_CAPABILITY.value -> {//main
                        videoMainQualityAndCapability.mainCapability = Model.typeCast(result, Module.VIDEO_CAPABILITY, Section.VIDEO_MAIN) as VideoCapability?
                    }
                }
            }

            return videoMainQualityAndCapability
        }

    }

}
