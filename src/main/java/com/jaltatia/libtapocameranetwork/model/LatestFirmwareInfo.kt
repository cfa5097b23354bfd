package com.jaltatia.libtapocameranetwork.model

/**
 * The newest firmware the cloud offers the camera: its version and upgrade type (0 when none is
 * due).
 */
data class LatestFirmwareInfo(
    val version: String?,
    val type: Int?
) {
    fun needToUpgrade(): Boolean = (type ?: 0) > 0
}
