package com.jaltatia.libtapocameranetwork.model

/**
 * OSD info cache
 */
data class OsdInfoCache(
    var enable: OptionSwitch?,
    var name: String?,
    var textEnable: OptionSwitch?,
    var logoEnable: OptionSwitch?
)
