package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's intrusion detection region section of a reply.
 */
class IntrusionDetectionRegion {
    companion object : UnwrapFromResponse<List<IntrusionDetectionRegion>> {
        /**
         * The regions listed under the region info section, each unwrapped from its one-entry map;
         * null when the reply has none.
         */
        override fun fromResponse(response: Response<Wrappers>): List<IntrusionDetectionRegion>? =
            Model.extractMapList(Model.typeCast(response.result, Module.INTRUSION_DETECTION, Section.REGION_INFO) as List<*>?)
    }
}
