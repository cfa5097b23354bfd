package com.jaltatia.iot.kasadevices.kasatrv.utils

import android.view.View
import com.jaltatia.iot.cloud.bean.thing.result.Rule
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils

/** Index of the block that starts next, or null when the list holds none. */
fun List<*>.getNextSuspension(timeZoneId: String?): Int? {
    val next = ScheduleUtils.findNextRule(filterIsInstance<BoostState>(), timeZoneId) ?: return null
    return indexOf(next)
}

fun List<*>.getTargetSchedule(index: Int): BoostState? = getOrNull(index) as? BoostState

/** A "HH:mm" start time, already in the device's time zone, in the phone's 12- or 24-hour form. */
@Suppress("UNUSED_PARAMETER")
fun String.parseToDateTime(timeZoneId: String?): String {
    val parts = split(":")
    val minutes = (parts.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0)
    return TimeFormatUtils.formatMinutesOfDay(AppContext.getInstance(), minutes)
}

/** Spoken summary of a day's rules drawn on the schedule clock. */
fun describeSchedule(view: View, rules: List<Rule>?): String =
    rules.orEmpty().joinToString(", ") { rule ->
        "${TimeFormatUtils.formatMinutesOfDay(view.context, rule.startMin ?: 0)} - " +
            TimeFormatUtils.formatMinutesOfDay(view.context, rule.endMin ?: 0)
    }
