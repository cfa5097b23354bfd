package com.jaltatia.libtapocameranetwork.model

/** A camera's storage card state and sizes as last read from the device. */
data class SdCardInfoCache(
    var status: SdCardStatus?,
    val detectStatus: String?,
    val totalSpace: String?,
    val remainingSpace: String?,
    val freeSpace: String?,
    val loopEnable: Boolean,
    val realTotalSpace: String?
)
