package com.jaltatia.libtapocameranetwork.model

/**
 * Lists battery, adapter and solar power sources; each value equals its constant name.
 */
enum class PowerMode(val value: String) {
    BATTERY("BATTERY"),
    ADAPTER("ADAPTER"),
    SOLAR("SOLAR")
}
