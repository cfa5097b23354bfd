/*
 * Wraps one brightness integer; no range is checked here.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent

data class BrightnessBean(
        val brightness: Int
)
