package app.time

import android.content.Context

import com.jaltatia.kasa_android.R

/**
 * Format duration in minutes into "hours, minutes".
 *
 * @param context which context to retrieve strings from
 * @param durationInMinutes integer minutes to format
 * @return formatted string using format "hours, minutes"
 */
fun formatDurationFull(context: Context, durationInMinutes: Int): String {
    // Negative input yields an empty string rather than a partial or signed result.
    if (durationInMinutes < 0) {
        return ""
    }

    // Integer division splits the total, e.g. 135 minutes gives hours 2 and minutes 15.
    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60

    val stringBuilder = StringBuilder()
    if (hours > 0) {
        stringBuilder.append(
            context.getString(
                if (hours == 1) R.string.common_hour else R.string.common_hours,
                hours
            )
        )
    }
    // Minutes are shown when nonzero, or when there are no hours so that zero reads as "0 minutes"
    // instead of an empty string.
    if (hours == 0 || minutes > 0) {
        stringBuilder.append(" ")
        stringBuilder.append(
            context.getString(
                if (minutes == 1) R.string.time_minute else R.string.time_minutes,
                minutes
            )
        )
    }

    // Trim drops the leading space added when the hours part was skipped.
    return stringBuilder.toString().trim()
}

/**
 * Format duration in minutes into "hours minutes" with abbreviated unit names.
 * If the duration is less than an hour, only the minutes are shown.
 *
 * @param context which context to retrieve strings from
 * @param durationInMinutes integer minutes to format
 * @return formatted string using abbreviated units
 */
fun formatDurationShort(context: Context, durationInMinutes: Int): String {
    if (durationInMinutes < 0) {
        return ""
    }

    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60

    val stringBuilder = StringBuilder()
    // Here the number is prefixed directly and the unit string takes no argument, e.g. 61 gives
    // "1" plus hr and "1" plus min.
    if (hours > 0) {
        stringBuilder.append(
            "$hours " + context.getString(
                if (hours == 1) R.string.common_hr else R.string.plug_time_unit_hrs
            )
        )
    }
    if (hours == 0 || minutes > 0) {
        stringBuilder.append(" $minutes " + context.getString(R.string.plug_time_unit_min))
    }

    return stringBuilder.toString().trim()
}

/**
 * The value is split by 60 into minutes and seconds: 75 gives 1 minute 15 seconds.
 */
fun formatMinutesSeconds(context: Context, durationInSeconds: Int): String {
    if (durationInSeconds < 0) {
        return ""
    }

    val minutes = durationInSeconds / 60
    val seconds = durationInSeconds % 60

    val stringBuilder = StringBuilder()
    if (minutes > 0) {
        stringBuilder.append(
            context.getString(
                if (minutes == 1) R.string.time_minute else R.string.time_minutes,
                minutes
            )
        )
    }
    // Seconds appear when nonzero or when minutes are zero, so 0 still produces a seconds text.
    if (minutes == 0 || seconds > 0) {
        stringBuilder.append(
            " " + context.getString(
                if (seconds == 1) R.string.time_second else R.string.time_seconds,
                seconds
            )
        )
    }

    return stringBuilder.toString().trim()
}

fun formatClock(context: Context, durationInMinutes: Int): String {
    if (durationInMinutes < 0) {
        return ""
    }

    val hours = durationInMinutes / 60
    val minutes = durationInMinutes % 60

    // Hours are not capped at 24, e.g. 1500 gives "25:00"; three-digit hours print unpadded.
    return "${padTwoDigits(hours)}:${padTwoDigits(minutes)}"
}

/**
 * Returns null for negatives, so callers interpolating the result would print "null".
 */
fun padTwoDigits(number: Int): String? {
    return when {
        number < 0 -> {
            null
        }
        // Values 0 to 9 get a leading zero; 10 and above print as they are.
        number > 9 -> {
            number.toString()
        }
        else -> {
            "0$number"
        }
    }
}

// unit: 0 = hour, 1 = minute, 2 = second
fun getLongUnitName(context: Context, unit: Int): String {
    return when (unit) {
        0 -> context.getString(R.string.common_hour)
        1 -> context.getString(R.string.time_minute)
        2 -> context.getString(R.string.time_second)
        else -> ""
    }
}

/**
 * Same unit codes as getLongUnitName; any other code gives an empty string.
 */
fun getPluralUnitName(context: Context, unit: Int): String {
    return when (unit) {
        0 -> context.getString(R.string.common_hours)
        1 -> context.getString(R.string.time_minutes)
        2 -> context.getString(R.string.time_seconds)
        else -> ""
    }
}

/**
 * Unlike getShortUnitName, hour uses the plural abbreviation here.
 */
fun getUnitLabel(context: Context, unit: Int): String {
    return when (unit) {
        0 -> context.getString(R.string.plug_time_unit_hrs)
        1 -> context.getString(R.string.time_min)
        2 -> context.getString(R.string.plug_time_unit_sec)
        else -> ""
    }
}

fun getShortUnitName(context: Context, unit: Int): String {
    return when (unit) {
        0 -> context.getString(R.string.common_hr)
        1 -> context.getString(R.string.time_min)
        2 -> context.getString(R.string.plug_time_unit_sec)
        else -> ""
    }
}
