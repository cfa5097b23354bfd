/*
 * Pairs one day's Calendar with a mutable selected flag that can change in place.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

import java.util.Calendar

data class ReportedDayInfo(
    val dayCalendar: Calendar,
    var selected: Boolean
)
