package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's line crossing detection region section of a reply.
 */
class LineCrossingDetectionRegion {
    companion object : UnwrapFromResponse<List<LineCrossingDetectionRegion>> {
        /**
         * The regions listed under the region info section, each unwrapped from its one-entry map;
         * null when the reply has none.
         */
        override fun fromResponse(response: Response<Wrappers>): List<LineCrossingDetectionRegion>? =
            Model.extractMapList(Model.typeCast(response.result, Module.LINE_CROSSING_DETECTION, Section.REGION_INFO) as List<*>?)
    }
}
