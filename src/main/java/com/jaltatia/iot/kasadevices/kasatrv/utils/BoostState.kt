package com.jaltatia.iot.kasadevices.kasatrv.utils

import java.util.Locale

/**
 * One smart control time block of the room thermostat: the weekday it starts on
 * ([java.util.Calendar] constant), its start in minutes of the day, and the temperature it holds,
 * or off when frost protection takes over.
 */
data class BoostState(
    val dayOfWeek: Int,
    val startMin: Int,
    val targetTemp: Float,
    val isOff: Boolean
) {
    /** Start of the block as "HH:mm". */
    val startTime: String
        get() = String.format(Locale.US, "%02d:%02d", startMin / 60, startMin % 60)
}
