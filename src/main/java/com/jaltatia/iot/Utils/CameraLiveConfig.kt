/*
 * Holds a single-screen flag, true by default, and a string-to-integer map.
 */
package com.jaltatia.iot.Utils

internal data class CameraLiveConfig(
    val singleScreen: Boolean = true,
    val mapping: HashMap<String, Int> = HashMap()
)
