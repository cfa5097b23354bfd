/*
 * Holds the line-crossing detection settings and arming schedule. The secondary constructor pulls
 * both sections of the line-crossing module out of one Wrappers value, and either stays null when
 * its cast result is null.
 */
package com.jaltatia.libtapocameranetwork.model

data class LineCrossingDetectionInfo(
    val detectionInfo: DetectionInfo?,
    val armScheduleInfo: ArmScheduleInfo?
) {

    constructor(wrappers: Wrappers) : this(
        Model.typeCast(wrappers, Module.LINE_CROSSING_DETECTION, Section.DETECTION) as DetectionInfo?,
        Model.typeCast(wrappers, Module.LINE_CROSSING_DETECTION, Section.ARMING_SCHEDULE) as ArmScheduleInfo?
    )
}
