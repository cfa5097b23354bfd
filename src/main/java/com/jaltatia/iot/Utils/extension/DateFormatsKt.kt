/*
 * Date helpers that pick a pattern and pass it to formatDateWithPattern, with a time zone and
 * locale that default to the device's.
 */
package com.jaltatia.iot.Utils.extension

import android.content.Context
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import app.clock.formatDateWithPattern
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatTime(context: Context?, timeZone: TimeZone = TimeZone.getDefault(), locale: Locale = Locale.getDefault()): String {
    // A null context falls back to the 12-hour pattern, so 14:05:09 shows as 2:05:09 PM in an
    // English locale.
    val pattern = if (context != null && TimeFormatUtils.is24HourFormat(context)) {
        "H:mm:ss"
    } else {
        "h:mm:ss a"
    }
    return formatDateWithPattern(pattern, timeZone, locale)
}

fun Date.formatDateShort(timeZone: TimeZone = TimeZone.getDefault(), locale: Locale = Locale.getDefault()): String {
    return formatDateWithPattern("MMM dd, yyyy", timeZone, locale)
}

fun Date.formatDateLong(timeZone: TimeZone = TimeZone.getDefault(), locale: Locale = Locale.getDefault()): String {
    return formatDateWithPattern("MMMM dd, yyyy", timeZone, locale)
}
