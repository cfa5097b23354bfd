/*
 * Mutable record of a device identifier plus optional MAC, IP and image URL.
 */
package com.jaltatia.libtapocameranetwork.model

data class DeviceInfoCache(var mac: String?, var deviceId: String, var ip: String?, var imgUrl: String?)
