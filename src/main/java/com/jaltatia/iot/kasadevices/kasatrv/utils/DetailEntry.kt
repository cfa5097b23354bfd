/*
 * Holds one temperature sample plus string state tags, of which only window_open is read.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

data class DetailEntry(
    val insideTemp: Float,
    val targetTemp: Float,
    val tempException: Float,
    val deviceStateList: MutableList<String> = mutableListOf(),
) {
    fun markWindowOpen() {
        // Repeated calls add duplicate tags, which isWindowOpen still reports as true.
        deviceStateList += "window_open"
    }

    fun isWindowOpen(): Boolean =
        "window_open" in deviceStateList
}
