/*
 * Turns schedule and rule times, sun-relative offsets, durations, weekday masks and MAC addresses
 * into readable text built from StringIds resources. Clock times go through formatClockTime, which
 * takes a minute of the day and picks 24-hour or 12-hour wording from the device setting. Sunrise
 * and sunset entries pick a before or after template from the sign of their offset, or use the
 * bare event name when the offset is zero. Weekday masks are read with bit 0 as Sunday, and every
 * function taking a nullable Context returns an empty string when it is null. The TextView helpers
 * read a visible view's text and expand midnight times and short weekday labels.
 */
@file:JvmName("ScheduleTimeFormat")

package app.accessibility

import android.content.Context
import android.view.View
import android.widget.TextView
import app.resources.StringIds
import app.time.padTwoDigits
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.iot.cloud.enumerate.RuleTimeType
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.widget.PickerOptions
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleRuleBean
import com.midetec.iot.devices.common.Schedule
import java.text.DateFormatSymbols
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

/**
 * Builds readable texts for schedule times, durations and weekdays.
 */

fun formatDuration(context: Context, minutes: Int): String {
    // Negative input yields an empty string. Zero still produces a minutes part, because the
    // second branch also runs when hours is 0.
    if (minutes < 0) {
        return ""
    }
    val hours = minutes / 60
    val mins = minutes % 60
    val result = StringBuilder()
    // Example: 125 gives hours 2 and mins 5, so the plural hour text, a space and the plural
    // minute text; 60 gives only the singular hour text.
    if (hours > 0) {
        val hoursText = context.getString(if (hours == 1) StringIds.common_hour else StringIds.common_hours, hours)
        result.append(hoursText)
    }
    if (hours == 0 || mins > 0) {
        result.append(" ")
        val minutesText = context.getString(if (mins == 1) StringIds.time_minute else StringIds.time_minutes, mins)
        result.append(minutesText)
    }
    // trim drops the leading space that the minutes branch adds when no hour text came before it.
    return result.toString().trim()
}

fun describeRuleTime(context: Context, minutes: Int, timeMode: RuleTimeType, offsetMinutes: Int, isNextDay: Boolean): String {
    // For SUNRISE and SUNSET, `minutes` is ignored and only the offset is described; any other
    // mode formats `minutes` as a clock time.
    val textUtils = if (timeMode == RuleTimeType.SUNRISE) {
        if (offsetMinutes == 0) {
            context.getString(StringIds.sunrise)
        } else if (offsetMinutes < 0) {
            // abs is needed because formatDuration returns an empty string for negative input, so
            // -30 is described as 30 minutes before the event.
            context.getString(
                StringIds.desc_time_offset_before,
                formatDuration(context, abs(offsetMinutes)),
                context.getString(StringIds.sunrise)
            )
        } else {
            context.getString(
                StringIds.desc_time_offset_after,
                formatDuration(context, offsetMinutes),
                context.getString(StringIds.sunrise)
            )
        }
    } else if (timeMode == RuleTimeType.SUNSET) {
        if (offsetMinutes == 0) {
            context.getString(StringIds.sunset)
        } else if (offsetMinutes < 0) {
            context.getString(
                StringIds.desc_time_offset_before,
                formatDuration(context, abs(offsetMinutes)),
                context.getString(StringIds.sunset)
            )
        } else {
            context.getString(
                StringIds.desc_time_offset_after,
                formatDuration(context, offsetMinutes),
                context.getString(StringIds.sunset)
            )
        }
    } else {
        formatClockTime(context, minutes)
    }

    // The next-day text is prefixed to whichever variant was chosen, including sun-relative ones.
    return if (isNextDay) context.getString(StringIds.next_day) + " " + textUtils else textUtils
}

fun TextView.formatTimeView(): String {
    // Hidden or empty views yield an empty string, so they add nothing to a combined description.
    if (visibility != View.VISIBLE || text.isNullOrEmpty()) {
        return ""
    }
    return text.toString().trim().formatPastMidnight()
}

fun String.formatPastMidnight(): String {
    // Matches only "0:MM" or "00:MM" with MM from 00 to 59, after trimming. Any other text is
    // returned unchanged and untrimmed.
    if (!trim().matches(Regex("^0?0:([0-5][0-9])\$"))) {
        return this
    }
    // indexOf and substring both run on the trimmed copy, so leading spaces do not shift the
    // index.
    val minutes = trim().substring(trim().indexOf(':') + 1).toInt()
    // Example: "00:07" gives 7, so the past-midnight text is built from the padded "07"; "00:00"
    // gives the midnight text instead.
    return if (minutes == 0) {
        ResourceUtils.getString(StringIds.midnight)
    } else {
        ResourceUtils.getFormattedString(StringIds.time_past_midnight, padTwoDigits(minutes))
    }
}

fun TextView.formatWeekdayView(): String {
    if (visibility != View.VISIBLE || text.isNullOrEmpty()) {
        return ""
    }
    // Untrimmed text is passed on, because toFullWeekLabel trims before comparing.
    return text.toString().toFullWeekLabel()
}

/**
 * Compares the trimmed text with each short weekday resource and returns the matching full name.
 * When nothing matches, the original untrimmed string is returned.
 */
fun String.toFullWeekLabel(): String {
    val day = trim()
    return when (day) {
        ResourceUtils.getString(StringIds.week_mon) -> ResourceUtils.getString(StringIds.complete_weeks_monday)
        ResourceUtils.getString(StringIds.week_tue) -> ResourceUtils.getString(StringIds.complete_weeks_tuesday)
        ResourceUtils.getString(StringIds.week_wed) -> ResourceUtils.getString(StringIds.complete_weeks_wednesday)
        ResourceUtils.getString(StringIds.week_thu) -> ResourceUtils.getString(StringIds.complete_weeks_thursday)
        ResourceUtils.getString(StringIds.week_fri) -> ResourceUtils.getString(StringIds.complete_weeks_friday)
        ResourceUtils.getString(StringIds.week_sat) -> ResourceUtils.getString(StringIds.complete_weeks_saturday)
        ResourceUtils.getString(StringIds.week_sun) -> ResourceUtils.getString(StringIds.complete_weeks_sunday)
        else -> this
    }
}

fun describeEffectiveDays(context: Context?, info: SmartInfo?): String {
    if (context == null) {
        return ""
    }
    if (info == null || info.effectivePeriod == null) {
        return ""
    }
    val effectivePeriod = info.effectivePeriod
    // An ALL_DAY period has no weekday description, so an empty string is returned rather than a
    // mask label.
    if ("ALL_DAY" == effectivePeriod.periodType) {
        return ""
    }
    // daysOfWeek is converted to Int and read as the bitmask that describeWeekdays expects.
    return describeWeekdays(context, effectivePeriod.daysOfWeek.toInt())
}

fun describeTimeOption(context: Context?, timeOption: Int, timeValue: Int): String {
    if (context == null) {
        return ""
    }
    // Option 1 is sunrise and option 2 is sunset, with timeValue taken as the offset. Any other
    // value treats timeValue as a minute of the day.
    when (timeOption) {
        1 -> return describeSunOffset(context, timeValue, true)
        2 -> return describeSunOffset(context, timeValue, false)
    }
    return formatClockTime(context, timeValue)
}

fun describeEffectivePeriod(context: Context?, info: SmartInfo?): String {
    if (context == null) {
        return ""
    }
    if (info == null || info.effectivePeriod == null) {
        return ""
    }
    val effectivePeriod = info.effectivePeriod
    // ALL_DAY returns the "always" text instead of a start-to-end range.
    if ("ALL_DAY" == effectivePeriod.periodType) {
        return context.getString(StringIds.common_always)
    }
    // A missing customTime falls back to SmartTimeSetting(0, 0), so both ends are still described
    // without dereferencing null.
    val timeSetting = effectivePeriod.customTime ?: SmartTimeSetting(0, 0)
    val start = describeTimeOption(context, effectivePeriod.startType, timeSetting.startTime)
    val end = describeTimeOption(context, effectivePeriod.endType, timeSetting.endTime)
    // Start and end are described independently, so either one can be clock-based or sun-relative.
    return context.getString(StringIds.talkback_label_time_duration, start, end)
}

/**
 * Splits seconds into hour, minute and second parts and skips each zero part, so 0 or any negative
 * input gives an empty string.
 */
fun formatDurationWithSeconds(context: Context?, durationSec: Int): String {
    if (context == null) {
        return ""
    }
    var remaining = durationSec
    val hours = remaining / 3600
    remaining %= 3600
    val minutes = remaining / 60
    val seconds = remaining % 60

    // Example: 3725 gives 1 hour, 2 minutes and 5 seconds. Hour and minute use the singular
    // resource because the test is greater than 1.
    return buildString {
        if (hours > 0) {
            append(context.getString(if (hours > 1) StringIds.common_hours else StringIds.common_hour, hours))
            append(" ") // Add spacing for separating the next component
        }
        if (minutes > 0) {
            append(context.getString(if (minutes > 1) StringIds.time_minutes else StringIds.time_minute, minutes))
            append(" ") // Add spacing for separating the next component
        }
        if (seconds > 0) {
            append(context.getString(if (seconds > 1) StringIds.time_seconds else StringIds.time_second, seconds))
        }
    }.trim { it <= ' ' } // Remove leading or trailing spaces
}

fun formatMacAddress(context: Context?, macAddressText: String?, delimiterToBeReplaced: String): String {
    if (context == null) {
        return ""
    }
    if (macAddressText == null) {
        return ""
    }
    var formattedMacAddress: String = macAddressText
    // Every occurrence of the delimiter is removed before spelling.
    if (formattedMacAddress.contains(delimiterToBeReplaced)) {
        formattedMacAddress = formattedMacAddress.replace(delimiterToBeReplaced, "")
    }
    var macSpelledInTextForm = StringBuilder()
    // Each remaining character is followed by a space. With delimiter ":", "AA:BB" becomes "A A B
    // B " after the MAC label and ": ".
    for (char: Char in formattedMacAddress) {
        macSpelledInTextForm.append(char)
        macSpelledInTextForm.append(" ")
    }
    return context.getString(StringIds.setting_mac_address) + ": " + macSpelledInTextForm
}

/**
 * Takes a minute of the day. The hour wraps modulo 24, so 1500 is read as hour 1 and minute 0.
 */
fun formatClockTime(context: Context?, minuteOfDay: Int): String {
    if (context == null) {
        return ""
    }
    val hour = minuteOfDay / 60 % 24
    val minutes = minuteOfDay % 60
    if (TimeFormatUtils.is24HourFormat(context)) {
        // On the hour, hour 0 gives the midnight text and any other hour gives the o'clock text
        // with the number.
        if (minutes == 0) {
            if (hour == 0) {
                return context.getString(StringIds.midnight)
            }
            return context.getString(StringIds.common_oclock, hour)
        }
        // In the first hour past midnight, minutes of 1 or less use the singular unit inside the
        // past-midnight template.
        if (hour == 0) {
            val unitText = if (minutes <= 1) context.getString(StringIds.time_minute, minutes) else context.getString(StringIds.time_minutes, minutes)
            return context.getString(StringIds.time_past_midnight, unitText)
        }
        // Any other time becomes two bare numbers: 785 becomes "13 5", with no zero padding.
        return String.format(Locale.getDefault(), "%d %d", hour, minutes)
    } else {
        val formatter = Formatter()
        // Hours 0 and 12 both map to 12, so 0 is shown as 12 with the first marker and 12 as 12
        // with the second.
        val hour12 = (hour % 12).let { h -> if (h == 0) 12 else h }
        val timePattern = TimeFormatUtils.getTimePattern(context)
        // The space between number and marker follows whether the locale's time pattern contains a
        // space.
        val spaceText = if (timePattern != null && timePattern.contains(" ")) " " else ""
        // When the pattern puts the marker first, 785 becomes the second marker, then optionally a
        // space, then "1 05". Marker index 0 covers hours 0 to 11.
        if (TimeFormatUtils.startsWithAmPm(timePattern)) {
            if (hour in 0..11) {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[0])
            } else {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[1])
            }
            formatter.format("%s%d%s", spaceText, hour12, " ")
            if (minutes < 10) {
                // Minutes below 10 get a leading 0, written as a separate format call.
                formatter.format("%d", 0)
            }
            formatter.format("%d", minutes)
            val result = formatter.toString()
            // The Formatter is closed only after its text has been read.
            formatter.close()
            return result
        } else {
            // When the marker comes last, 545 becomes "9 05", optionally a space, then the first
            // marker.
            formatter.format("%d%s", hour12, " ")
            if (minutes < 10) {
                formatter.format("%d", 0)
            }
            formatter.format("%d%s", minutes, spaceText)
            if (hour in 0..11) {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[0])
            } else {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[1])
            }
            val result = formatter.toString()
            formatter.close()
            return result
        }
    }
}

fun describeWeekdays(context: Context?, weekdaysMask: Int): String {
    if (context == null) {
        return ""
    }
    // Bit 0 is Sunday, bit 6 is Saturday
    return when (weekdaysMask) {
        // 127 sets all seven bits, 62 sets bits 1 to 5 (Monday to Friday), and 65 sets bits 0 and
        // 6 (Sunday and Saturday). Zero is the one-time label.
        0 -> {
            context.getString(StringIds.plug_schedule_one_time)
        }

        127 -> {
            context.getString(StringIds.schedule_every_day)
        }

        62 -> {
            context.getString(StringIds.schedule_every_weekday)
        }

        65 -> {
            context.getString(StringIds.schedule_every_weekend)
        }

        else -> {
            val label = StringBuilder()
            label.append(context.getString(StringIds.mode_edit_every))
            label.append(" ")
            // Java's weekdays array leaves index 0 empty and holds Sunday at 1 through Saturday at
            // 7, so the loop starts at 1 while `day` starts at bit 0.
            val dayNames = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays
            var day = 1
            for (i in 1 until dayNames.size) {
                // Example: mask 5 sets bits 0 and 2, so indexes 1 and 3 (Sunday and Tuesday) are
                // appended, each followed by a comma and a space.
                if (weekdaysMask and day == day) {
                    label.append(dayNames[i])
                    label.append(", ")
                }
                day = day shl 1
            }
            label.toString()
        }
    }
}

fun describeRuleStartTime(context: Context?, rule: ScheduleRuleBean, is24HourFormat: Boolean, deviceRegion: String): String {
    if (context == null) {
        return ""
    }
    // Any non-NORMAL type other than SUNRISE is described as sunset.
    if (rule.getStartTimeType() != RuleTimeType.NORMAL) {
        val offset = rule.getTimeOffset()
        if (rule.getStartTimeType() == RuleTimeType.SUNRISE) {
            return if (offset == 0) {
                context.getString(StringIds.sunrise)
            } else if (offset < 0) {
                // The offset's sign picks the before or after template, and the signed offset is
                // passed unchanged to TimeFormatUtils.formatDuration.
                context.getString(
                    StringIds.desc_time_offset_before,
                    TimeFormatUtils.formatDuration(context, offset),
                    context.getString(StringIds.sunrise)
                )
            } else {
                context.getString(
                    StringIds.desc_time_offset_after,
                    TimeFormatUtils.formatDuration(context, offset),
                    context.getString(StringIds.sunrise)
                )
            }
        } else {
            return if (offset == 0) {
                context.getString(StringIds.sunset)
            } else if (offset < 0) {
                context.getString(
                    StringIds.desc_time_offset_before,
                    TimeFormatUtils.formatDuration(context, offset),
                    context.getString(StringIds.sunset)
                )
            } else {
                context.getString(
                    StringIds.desc_time_offset_after,
                    TimeFormatUtils.formatDuration(context, offset),
                    context.getString(StringIds.sunset)
                )
            }
        }
    }
    // For NORMAL rules, the stored start minute is first converted with the hour-format flag and
    // the device region, then formatted.
    val minuteOfDay: Int = TimeZoneUtils.convertMinuteOfDay(rule.getStartTimeMin(), is24HourFormat, deviceRegion)
    return formatClockTime(context, minuteOfDay)
}

fun describeScheduleTime(context: Context?, schedule: Schedule, isStartTime: Boolean): String {
    if (context == null) {
        return ""
    }
    // isStartTime chooses the start fields (timeOption, soffset, min) or the end fields
    // (endTimeOption, eoffset, endMin).
    val timeOption = if (isStartTime) schedule.timeOption else schedule.endTimeOption
    // A null offset counts as 0, which yields the bare sunrise or sunset text.
    val updatedOffset: Int = ((if (isStartTime) schedule.soffset else schedule.eoffset) ?: 0)
    // Any option other than TIME and SUNRISE is described as sunset.
    if (timeOption != Schedule.TimeOption.TIME) {
        if (timeOption == Schedule.TimeOption.SUNRISE) {
            return if (updatedOffset == 0) {
                context.getString(StringIds.sunrise)
            } else if (updatedOffset < 0) {
                context.getString(
                    StringIds.desc_time_offset_before,
                    TimeFormatUtils.formatDuration(context, updatedOffset),
                    context.getString(StringIds.sunrise)
                )
            } else {
                context.getString(
                    StringIds.desc_time_offset_after,
                    TimeFormatUtils.formatDuration(context, updatedOffset),
                    context.getString(StringIds.sunrise)
                )
            }
        } else {
            return if (updatedOffset == 0) {
                context.getString(StringIds.sunset)
            } else if (updatedOffset < 0) {
                context.getString(
                    StringIds.desc_time_offset_before,
                    TimeFormatUtils.formatDuration(context, updatedOffset),
                    context.getString(StringIds.sunset)
                )
            } else {
                context.getString(
                    StringIds.desc_time_offset_after,
                    TimeFormatUtils.formatDuration(context, updatedOffset),
                    context.getString(StringIds.sunset)
                )
            }
        }
    }
    // The clock path requires min or endMin to be non-null. A null value throws a
    // NullPointerException.
    val minutes: Int = if (isStartTime) schedule.min!! else schedule.endMin!!
    return formatClockTime(context, minutes)
}

fun describeSunOffset(context: Context?, offsetMinutes: Int, isSunrise: Boolean): String {
    if (context == null) {
        return ""
    }
    // One event name serves all three cases, so only the template differs.
    val eventText = context.getString(if (isSunrise) StringIds.sunrise else StringIds.sunset)
    // The sign of the offset chooses the template, and zero falls through to the bare event name.
    // The signed offset goes straight to TimeFormatUtils.formatDuration.
    return when {
        offsetMinutes < 0 -> context.getString(
            StringIds.desc_time_offset_before,
            TimeFormatUtils.formatDuration(context, offsetMinutes),
            eventText
        )
        offsetMinutes > 0 -> context.getString(
            StringIds.desc_time_offset_after,
            TimeFormatUtils.formatDuration(context, offsetMinutes),
            eventText
        )
        else -> eventText
    }
}
