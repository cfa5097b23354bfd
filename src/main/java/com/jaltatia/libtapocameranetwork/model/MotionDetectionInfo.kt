package com.jaltatia.libtapocameranetwork.model

/**
 * A summary of information about motion detection.
 */
data class MotionDetectionInfo(
        val config: MotionDetectConfig?,
        val regions: List<MotionDetectRegion>?
) {
    /**
     * Any element that is not a map, is an empty map or does not hold a region makes the cast or
     * first() throw.
     */
    constructor(wrappers: Wrappers) : this(
            typeCast(wrappers, MotionDetectConfig::class.java),
            (typeCast(wrappers, Module.MOTION_DETECTION,
                    Section.REGION_INFO) as List<*>?)?.map {
                // Each element is a map whose first value is the region
                (it as Map<*, *>).values.first() as MotionDetectRegion // Throws exception
            })
}
