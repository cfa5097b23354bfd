/*
 * Carries an integer max and min pair; nothing checks that min is at most max.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent

data class AutoLightControlCapability(
    val max: Int,
    val min: Int,
)
