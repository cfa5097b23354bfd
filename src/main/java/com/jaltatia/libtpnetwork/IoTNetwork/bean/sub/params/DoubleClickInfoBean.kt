package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

/**
 * Double-click setting of a switch: whether it is on and, on Tapo-protocol devices, the click
 * interval; interval stays null when not given.
 */
data class DoubleClickInfoBean(
    var enable: Boolean,
    var interval: Int? = null
)
