/*
 * Turns epoch-millisecond timestamps into display strings, using a coarser format the further the
 * stamp lies from now: time for today, a today or yesterday label, a weekday within seven days, a
 * date without year in the current year, and a full date otherwise. isWithinLastWeek and
 * isSameYear read the clock on every call, so the same stamp formats differently as time passes.
 * Month and weekday names come from setting fields on a Calendar for the current date and
 * formatting it in the default locale.
 */
package app.clock

import android.content.Context
import android.text.format.DateUtils
import datetime.DateUtils as DateUtils2
import app.resources4.StringIds
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The branches are tested in order, so the weekday branch only sees stamps older than yesterday.
 * For example, a stamp from three days ago fails both day checks, passes isWithinLastWeek and
 * prints the weekday with the time.
 */
fun formatRelativeDateTime(context: Context, timeStamp: Long): String {
    if (DateUtils.isToday(timeStamp)) {
        return "${context.getString(StringIds.today)}, ${
            DateUtils.formatDateTime(
                context,
                timeStamp,
                DateUtils.FORMAT_SHOW_TIME
            )
        }"
    } else if (DateUtils2.isYesterday(Date(timeStamp))) {
        return "${context.getString(StringIds.yesterday)}, ${
            DateUtils.formatDateTime(
                context,
                timeStamp,
                DateUtils.FORMAT_SHOW_TIME
            )
        }"
    } else if (isWithinLastWeek(timeStamp)) {
        return DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)
    } else if (isSameYear(timeStamp)) {
        return DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE
        )
    } else {
        return DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
    }
}

fun formatShortDate(context: Context, timeStamp: Long): String {
    return if (isSameYear(timeStamp)) {
        DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE
        )
    } else {
        DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
    }
}

fun formatDateTime(timeStamp: Long): String =
    DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM
    ).format(Date(timeStamp))

/**
 * Uses the same ladder as formatRelativeDateTime but returns a single part: only the time for
 * today and only the label for yesterday, never both.
 */
fun formatTimeOrRelative(context: Context, timeStamp: Long): String =
    if (DateUtils.isToday(timeStamp)) {
        DateFormat.getTimeInstance(DateFormat.SHORT).format(timeStamp)
    } else if (DateUtils2.isYesterday(Date(timeStamp))) {
        context.getString(StringIds.yesterday)
    } else if (isWithinLastWeek(timeStamp)) {
        DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_WEEKDAY)
    } else if (isSameYear(timeStamp)) {
        DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        )
    } else {
        DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_SHOW_YEAR
        )
    }

/**
 * Differs from formatTimeOrRelative only in the two oldest branches, which add FORMAT_ABBREV_ALL
 * so that names are shortened.
 */
fun formatShortTimestamp(context: Context, timeStamp: Long): String =
    if (DateUtils.isToday(timeStamp)) {
        DateFormat.getTimeInstance(DateFormat.SHORT).format(timeStamp)
    } else if (DateUtils2.isYesterday(Date(timeStamp))) {
        context.getString(StringIds.yesterday)
    } else if (isWithinLastWeek(timeStamp)) {
        DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_WEEKDAY)
    } else if (isSameYear(timeStamp)) {
        DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        )
    } else {
        DateUtils.formatDateTime(
            context,
            timeStamp,
            DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_YEAR
        )
    }

/**
 * Gives a label only for today or yesterday; any other day yields an empty string, which callers
 * must handle.
 */
fun formatDayLabel(context: Context, timeStamp: Long): String =
    if (DateUtils.isToday(timeStamp)) {
        context.getString(StringIds.today)
    } else if (DateUtils2.isYesterday(Date(timeStamp))) {
        context.getString(StringIds.yesterday)
    } else {
        ""
    }

fun getMonthFullName(index: Int): String {
    // The day of month is set to 1 first, so setting a month with fewer days cannot roll over.
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = Date()
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    // index is a zero-based Calendar month, so 0 is January and 11 is December, which matches the
    // 0..11 range used by getMonthFullNames.
    calendar.set(Calendar.MONTH, index)
    return SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.time)
}

fun getMonthFullNames(): Array<String> {
    return IntRange(0, 11).map { getMonthFullName(it) }.toTypedArray()
}

fun getWeekdayFullName(day: Int): String {
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = Date()
    // Moves to that weekday within the calendar's current week; day uses Calendar constants, where
    // 1 is Sunday and 7 is Saturday.
    calendar.set(Calendar.DAY_OF_WEEK, day)
    return SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.time)
}

fun getWeekdayFullNames(): Array<String> {
    // Goes through getWeekdayName, so the list starts on Monday: input 1 becomes Calendar day 2,
    // and input 7 wraps to day 1, Sunday, at the end.
    return IntRange(1, 7).map { getWeekdayName(it) }.toTypedArray()
}

// Shifts 1..6 to the following Calendar day; anything else maps to day 1
fun getWeekdayName(day: Int): String {
    val adjustedDay = when (day) {
        in 1..6 -> day + 1
        else -> 1
    }
    return getWeekdayFullName(adjustedDay)
}

fun getMinutesResId(duration: Int?): Int {
    // Only a non-null duration of 1 or less picks the singular id; null and values of 2 and above
    // pick the plural.
    return if (duration != null && duration <= 1) StringIds.time_minute else StringIds.time_minutes
}

fun getSecondsResId(duration: Int?): Int {
    return if (duration != null && duration <= 1) StringIds.time_second else StringIds.time_seconds
}

fun getMonthShortName(index: Int): String {
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = Date()
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.MONTH, index)
    return SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.time)
}

fun getMonthShortNames(): Array<String> {
    return IntRange(0, 11).map { getMonthShortName(it) }.toTypedArray()
}

fun isWithinLastWeek(timeStamp: Long): Boolean {
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = Date()
    // Subtracts seven calendar days from now. The comparison is strict, so a stamp exactly seven
    // days old is excluded and any later stamp counts.
    calendar.add(Calendar.DAY_OF_MONTH, -7)
    val lastWeek = calendar.time.time
    return lastWeek < timeStamp
}

fun isSameYear(timeStamp: Long): Boolean {
    val calendar: Calendar = Calendar.getInstance()
    // The current year is read before the calendar is moved to timeStamp, and both years use the
    // default time zone.
    val currentYear = calendar.get(Calendar.YEAR)
    calendar.time = Date(timeStamp)
    val givenDateYear = calendar.get(Calendar.YEAR)
    return currentYear == givenDateYear
}

fun startOfDay(timestamp: Long, timeZone: TimeZone): Long {
    val dateTime = Date(timestamp)
    val calendar = Calendar.getInstance(timeZone)
    calendar.time = dateTime
    // Zeroing every field below the day gives midnight in the given zone, so one instant can map
    // to different starts in different zones.
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time.time
}

fun Date.formatDateInZone(dateFormat: String?, timeZone: TimeZone): String =
    formatDateWithPattern(dateFormat, timeZone)

/**
 * A null pattern skips the let block and returns an empty string instead of throwing. The zone is
 * set on the formatter before it formats.
 */
fun Date.formatDateWithPattern(
    dateFormat: String?,
    timeZone: TimeZone = TimeZone.getDefault(),
    locale: Locale = Locale.getDefault()
): String = dateFormat?.let { format ->
    val sdf = SimpleDateFormat(format, locale)
    sdf.timeZone = timeZone
    sdf.format(this)
} ?: ""

fun secondsToMillis(seconds: Long): Long =
    TimeUnit.SECONDS.toMillis(seconds)
