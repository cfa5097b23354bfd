package com.jaltatia.libtapocameranetwork.model

/**
 * defaultAp model
 */
data class DefaultAp(
    val ssid: String?,
    val status: String?
)
