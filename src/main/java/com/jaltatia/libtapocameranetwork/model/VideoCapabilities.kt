/*
 * Pairs main and minor stream video capabilities; the Wrappers constructor pulls each from its
 * section of the video capability module.
 */
package com.jaltatia.libtapocameranetwork.model

data class VideoCapabilities(
    val main: VideoCapability?,
    val minor: VideoCapability?
) {

    constructor(wrappers: Wrappers) : this (
        Model.typeCast(wrappers, Module.VIDEO_CAPABILITY, Section.VIDEO_MAIN) as VideoCapability?,
        Model.typeCast(wrappers, Module.VIDEO_CAPABILITY, Section.VIDEO_MINOR) as VideoCapability?
    )

}
