package com.jaltatia.iot.kasadevices.kasatrv.utils

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000.0

/** Oldest day the day history reaches, counted back from today. */
private const val OLDEST_HISTORY_DAY = 29

/** Midnight of this calendar's date, in its own time zone. */
private fun Calendar.startOfDay(): Calendar = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Whole days from this calendar's date to [other]'s date; positive when [other] is later. Rounding
 * absorbs the 23 or 25 hour days of a daylight saving change.
 */
fun Calendar.daysBetween(other: Calendar): Int =
    ((other.startOfDay().timeInMillis - startOfDay().timeInMillis) / MILLIS_PER_DAY).roundToInt()

/** True when this calendar's date is today in its own time zone. */
fun Calendar.isToday(): Boolean = daysBetween(Calendar.getInstance(timeZone)) == 0

/** True when this date is 29 days before today or older, the first day the history reaches. */
fun Calendar.isTwentyNineDaysAgo(): Boolean = daysBetween(Calendar.getInstance(timeZone)) >= OLDEST_HISTORY_DAY

/**
 * A calendar at [timeMillis] in [timeZone] with the minute rounded down to its quarter hour, so
 * 10:37 becomes 10:30.
 */
fun getRoundedCalendar(timeMillis: Long, timeZone: TimeZone): Calendar =
    Calendar.getInstance(timeZone).apply {
        this.timeInMillis = timeMillis
        set(Calendar.MINUTE, get(Calendar.MINUTE) / 15 * 15)
    }
