/*
 * Names the saved wireless network to delete by its SSID.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class DelWirelessConnectedItem(
    val ssid: String
)
