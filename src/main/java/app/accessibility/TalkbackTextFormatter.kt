/*
 * Rewrites durations, percentages, signal strengths and Celsius temperatures inside text into
 * spoken phrases for screen readers. Each String extension finds its pattern with a regex and
 * replaces every match with text built from string resources, leaving the rest unchanged. The
 * TextView helpers return an empty string when the view is not VISIBLE or has no text; otherwise
 * they run the matching extension. Durations and temperatures pick a singular or plural resource
 * by comparing the value with 1.
 */
@file:JvmName("TalkbackTextFormatter")

package app.accessibility

import android.view.View
import android.widget.TextView
import app.resources.StringIds
import com.jaltatia.libbaseui.base.utils.ResourceUtils

/**
 * 将时长转换为无障碍朗读文本，时分秒都为 0 时仍朗读秒
 */
fun formatDuration(hours: Int, minutes: Int, seconds: Int): String {
    val builder = StringBuilder()

    if (hours > 0) {
        builder.append(formatHours(hours) + " ")
    }
    if (minutes > 0) {
        builder.append(formatMinutes(minutes) + " ")
    }
    // (0, 0, 0) yields formatSeconds(0), the plural form. (1, 0, 30) yields formatHours(1) and
    // then formatSeconds(30), with minutes skipped.
    if (seconds > 0 || (hours == 0 && minutes == 0)) {
        builder.append(formatSeconds(seconds))
    }
    // Trimming drops the trailing space left when seconds are omitted, for example for (0, 5, 0).
    return builder.toString().trim()
}

fun TextView.getDurationText(): String {
    if (visibility != View.VISIBLE || this.text.isNullOrEmpty()) {
        return ""
    }

    return this.text.toString().formatTimeText()
}

/**
 * 将文本中的时间（如 "24:50:56" 或 "24:50"）替换为朗读文本
 */
fun String.formatTimeText(): String {
    val timeStampRegex = "(\\d{1,2}:\\d{2}(?::\\d{2})?)".toRegex()

    // A two-part match is read as minutes:seconds, not hours:minutes, so "24:50" becomes
    // formatDuration(0, 24, 50). A three-part match is read as hours:minutes:seconds.
    return timeStampRegex.replace(this) { matchResult ->
        val timeComponents = matchResult.value.split(":").map { it.toIntOrNull() ?: 0 }

        when (timeComponents.size) {
            3 -> {
                val (hours, minutes, seconds) = timeComponents
                formatDuration(hours, minutes, seconds)
            }

            2 -> {
                val (minutes, seconds) = timeComponents
                formatDuration(0, minutes, seconds)
            }

            else -> matchResult.value
        }
    }
}

fun TextView.getPercentText(): String {
    if (visibility != View.VISIBLE || this.text.isNullOrEmpty()) {
        return ""
    }

    return this.text.toString().trim().formatPercentText()
}

/**
 * 将文本中的百分比（如 "24%"）替换为朗读文本
 */
fun String.formatPercentText(): String {
    // Matches an integer or decimal, optional spaces, then an ASCII or full-width percent sign.
    // Only the number goes into the resource, so "24 %" is formatted with "24".
    val percentRegex = "(\\d+\\.?\\d*)\\s*[%\uff05]".toRegex()

    return percentRegex.replace(this) { matchResult ->
        val percentValue = matchResult.groupValues[1]
        ResourceUtils.getFormattedString(
            StringIds.desc_percent,
            percentValue
        )
    }
}

/**
 * 将文本中的信号强度（如 "-60dBm"）替换为朗读文本
 */
fun String.formatDbmText(): String {
    // The minus sign is captured with the number, and the unit matches in any letter case, so "-60
    // DBM" passes "-60".
    val dbmRegex = "(-?\\d+\\.?\\d*)\\s*[dD][bB][mM]".toRegex()

    return dbmRegex.replace(this) { matchResult ->
        val signalValue = matchResult.groupValues[1]
        ResourceUtils.getFormattedString(
            StringIds.ada_xx_dbm,
            signalValue
        )
    }
}

/**
 * 将文本中的摄氏温度替换为朗读文本，无法解析时保留原文
 */
fun String.formatTemperatureText(): String {
    val temperatureRegex = "(-?\\d+(?:\\.\\d+)?)\\s*(\u00b0C|\u2103)".toRegex()

    return temperatureRegex.replace(this) { matchResult ->
        val temperatureValue = matchResult.groupValues[1]
        // Decimals are read as floats but truncated for the singular check. So "21.5°C" uses the
        // plural form with 21.5, and "1.5°C" uses the singular form. An integer too large for Int
        // keeps the original match.
        if (temperatureValue.contains(".")) {
            temperatureValue.toFloatOrNull()?.let { floatValue ->
                formatCelsius(floatValue.toInt(), floatValue)
            } ?: matchResult.value
        } else {
            temperatureValue.toIntOrNull()?.let { intValue ->
                formatCelsius(intValue, intValue)
            } ?: matchResult.value
        }
    }
}

fun TextView.getTemperatureText(): String {
    if (visibility != View.VISIBLE || this.text.isNullOrEmpty()) {
        return ""
    }

    val temperatureText = this.text.toString()
    return temperatureText.formatTemperatureText()
}

private fun formatHours(hours: Int): String {
    return if (hours == 1) {
        String.format(
            ResourceUtils.getString(StringIds.common_hour),
            hours
        )
    } else {
        String.format(
            ResourceUtils.getString(StringIds.common_hours),
            hours
        )
    }
}

fun formatMinutes(minutes: Int): String {
    return if (minutes == 1) {
        String.format(
            ResourceUtils.getString(StringIds.time_minute),
            minutes
        )
    } else {
        String.format(
            ResourceUtils.getString(StringIds.time_minutes),
            minutes
        )
    }
}

fun formatSeconds(seconds: Int): String {
    return if (seconds == 1) {
        String.format(
            ResourceUtils.getString(StringIds.time_second),
            seconds
        )
    } else {
        String.format(
            ResourceUtils.getString(StringIds.time_seconds),
            seconds
        )
    }
}

/**
 * intValue 决定单复数，number 为朗读的数值
 */
fun formatCelsius(intValue: Int, number: Number): String {
    return if (intValue == 1) {
        ResourceUtils.getFormattedString(
            StringIds.a11y_unit_degrees_celsius_one,
            number
        )
    } else {
        ResourceUtils.getFormattedString(
            StringIds.a11y_unit_degrees_celsius_other,
            number
        )
    }
}
