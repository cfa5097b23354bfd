package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params

/**
 * A switch's double-click setting: on or off and, for Tapo-protocol devices, the interval in ms.
 */
data class DoubleClickInfoBean(
    var enable: Boolean,
    var interval: Int? = null
)
