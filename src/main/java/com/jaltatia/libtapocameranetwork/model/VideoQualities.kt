/*
 * Pairs main and minor stream video quality settings, each parsed from its section of the video
 * module in the given Wrappers.
 */
package com.jaltatia.libtapocameranetwork.model

data class VideoQualities(
    val main: VideoQuality?,
    val minor: VideoQuality?
) {

    constructor(wrappers: Wrappers) : this (
        Model.typeCastJson(wrappers, Module.VIDEO, Section.VIDEO_MAIN, VideoQuality::class.java),
        Model.typeCastJson(wrappers, Module.VIDEO, Section.VIDEO_MINOR, VideoQuality::class.java)
    )

}
