/*
 * Wraps one device language string as an immutable value.
 */
package com.jaltatia.libtapocameranetwork.model

data class DeviceLanguage(
    val language: String
)
