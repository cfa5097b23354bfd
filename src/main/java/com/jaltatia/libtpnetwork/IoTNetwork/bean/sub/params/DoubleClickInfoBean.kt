package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

/**
 * Double-click setting of a switch: whether it is on, and the click interval in ms when the device reports one.
 */
data class DoubleClickInfoBean(
    var enable: Boolean,
    var interval: Int? = null
)
