/*
 * Turns epoch milliseconds or date strings into locale-aware display text. String inputs are
 * parsed with a SimpleDateFormat supplied by the caller. They are then passed to DateUtils with
 * flags that differ per wrapper: with year, without year, or month and year without day.
 */
@file:JvmName("DateFormatUtils")

package app.accessibility

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Uses the device's default time zone, unlike the two functions below, which take a zone
 * explicitly.
 */
fun formatDateTime2(context: Context, timeMillis: Long): String {
    return DateUtils.formatDateTime(
        context,
        timeMillis,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
    )
}

fun String.formatParsedDateTime(
    context: Context,
    inputFormat: SimpleDateFormat
): String {
    return formatParsedDateWithFlags(
        this,
        context,
        inputFormat,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
    )
}

fun String.formatParsedDateTimeAlt(
    context: Context,
    inputFormat: SimpleDateFormat
): String {
    return formatParsedDateWithFlags(
        this,
        context,
        inputFormat,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
    )
}

fun formatWeekdayMonthDay(timeInMillis: Long, timeZone: TimeZone): String {
    // The pattern is the default locale's best match for the skeleton, so field order follows the
    // locale. The zone is set before formatting, so one instant can show different days in
    // different zones.
    val formatter = SimpleDateFormat(
        android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd"),
        Locale.getDefault()
    )
    formatter.timeZone = timeZone
    return formatter.format(Date(timeInMillis))
}

fun formatYearMonth(timeInMillis: Long, timeZone: TimeZone): String {
    val formatter = SimpleDateFormat(
        android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM"),
        Locale.getDefault()
    )
    formatter.timeZone = timeZone
    return formatter.format(Date(timeInMillis))
}

fun String.formatParsedDateFull(
    context: Context,
    inputFormat: SimpleDateFormat
): String {
    return formatParsedDateWithFlags(
        this,
        context,
        inputFormat,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
    )
}

/**
 * 解析失败时返回原文本
 */
private fun formatParsedDateWithFlags(
    originText: String,
    context: Context,
    inputDateFormatter: SimpleDateFormat,
    flags: Int
): String {
    return try {
        // Whitespace is trimmed only for parsing. A null parse result or any exception returns the
        // untouched original text.
        val date = inputDateFormatter.parse(originText.trim())
        date?.let {
            DateUtils.formatDateTime(context, it.time, flags) ?: originText
        } ?: originText
    } catch (_: Exception) {
        originText
    }
}
