/*
 * Plain holder of camera name, version, model and MAC strings; only name can be reassigned.
 */
package com.jaltatia.libtapocameranetwork.model

data class CameraInfoCache(
    var name: String?,
    val hardwareVer: String?,
    val softwareVer: String?,
    val model: String?,
    val mac: String?
)
