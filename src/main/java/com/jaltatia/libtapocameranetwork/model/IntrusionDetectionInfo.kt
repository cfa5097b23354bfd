/*
 * Builds intrusion detection settings from Wrappers via Model.typeCast.
 */
package com.jaltatia.libtapocameranetwork.model

data class IntrusionDetectionInfo(
    val detectionInfo: DetectionInfo?,
    val armScheduleInfo: ArmScheduleInfo?,
) {
    /**
     * Nullable casts let null through but throw on a section of another type.
     */
    constructor(wrappers: Wrappers): this(
        Model.typeCast(wrappers, Module.INTRUSION_DETECTION, Section.DETECTION) as DetectionInfo?,
        Model.typeCast(wrappers, Module.INTRUSION_DETECTION, Section.ARMING_SCHEDULE) as ArmScheduleInfo?
    )
}
