/*
 * Wraps one mutable enable flag; with no SerializedName, its JSON key is the property name.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

data class ChildProtectionBean(
    var enable: Boolean
)
