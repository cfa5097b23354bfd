/*
 * Stateless helpers for the schedule builder: they format transition times and translate between a
 * schedule's seven weekday flags, a seven-bit mask and DayOfWeek lists. They also pick a default
 * start time, decide what a device type supports and which error code it uses, and set the
 * calendar date of a schedule. The weekday forms share one layout, where index or bit 0 is Sunday
 * and 6 is Saturday, so getWeekdayBits and weekdayBitsToFlags undo each other for masks 0 to 127.
 * Only adjustScheduleDate changes its argument.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui

import android.content.Context
import android.content.res.Resources
import app.resources4.StringIds
import com.jaltatia.common.CalendarUtils
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.util.LocationCalendarUtils
import com.jaltatia.smarthome.model.TimeZoneInfo
import com.jaltatia.smarthome.model.TpTime
import com.midetec.common.date.DayOfWeek
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.model.Location
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Schedule
import app.core.AppController
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ScheduleUtils {
    companion object {
        /**
         * Only a few values in seconds get their own text: 0, 5 to 30, exactly 60, and 300 to 3600
         * shown as whole minutes. For example, 900 gives 15, and 330 gives 5 after integer
         * division. Anything else, such as 45 or 120, falls back to the instant text.
         */
        fun formatDuration(time: Int, resources: Resources): String {
            return when {
                time == 0 -> resources.getString(StringIds.schedule_instant)
                time in 5..30 -> time.toString() + " " + resources.getString(StringIds.text_seconds)
                time == 60 -> "1 " + resources.getString(StringIds.text_minute)
                time in 300..3600 -> {
                    val callbackArgs = arrayOf((time / 60).toString())
                    resources.getString(StringIds.smart_action_settings_minutes, *callbackArgs)
                }
                else -> resources.getString(StringIds.schedule_instant)
            }
        }

        fun getTransitionText(schedule: Schedule?, resources: Resources): String {
            var duration: Int? = null
            // The period is in milliseconds; a null schedule, light state or period yields the
            // instant text.
            val transitionPeriodInMillis = schedule?.lightState?.transitionPeriod

            if (transitionPeriodInMillis != null) {
                duration = transitionPeriodInMillis.toInt()
            }

            if (duration != null) {
                // Conversion truncates to whole seconds, so 30000 ms gives 30 and a seconds label,
                // while 1500 ms gives 1, which formatDuration shows as instant.
                val transitionPeriodInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration.toLong()).toInt()
                return formatDuration(transitionPeriodInSeconds, resources)
            }

            return resources.getString(StringIds.schedule_instant)
        }

        /**
         * A null schedule gives all seven days and a one-time schedule gives an empty list. A
         * repeating one gives, in Sunday-first order, the days whose wday flag is exactly 1;
         * indices past 6 and a null wday add nothing.
         */
        fun getWeekdays(schedule: Schedule?): List<DayOfWeek?> {
            val weekdayList = ArrayList<DayOfWeek>()

            if (schedule == null) {
                weekdayList.add(DayOfWeek.SUNDAY)
                weekdayList.add(DayOfWeek.MONDAY)
                weekdayList.add(DayOfWeek.TUESDAY)
                weekdayList.add(DayOfWeek.WEDNESDAY)
                weekdayList.add(DayOfWeek.THURSDAY)
                weekdayList.add(DayOfWeek.FRIDAY)
                weekdayList.add(DayOfWeek.SATURDAY)
                return weekdayList
            }

            if (!schedule.repeating) {
                return weekdayList
            }

            val wday = schedule.wday

            wday?.let {
                for (i in 0 until wday.size) {
                    if (wday[i] == 1) {
                        when (i) {
                            0 -> weekdayList.add(DayOfWeek.SUNDAY)
                            1 -> weekdayList.add(DayOfWeek.MONDAY)
                            2 -> weekdayList.add(DayOfWeek.TUESDAY)
                            3 -> weekdayList.add(DayOfWeek.WEDNESDAY)
                            4 -> weekdayList.add(DayOfWeek.THURSDAY)
                            5 -> weekdayList.add(DayOfWeek.FRIDAY)
                            6 -> weekdayList.add(DayOfWeek.SATURDAY)
                        }
                    }
                }
            }

            return weekdayList
        }

        /**
         * Minutes since midnight, so 06:30 gives 390; a null time gives null.
         */
        private fun getMinutesOfDay(time: Calendar?): Int? {
            return if (time == null) null
            else time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
        }

        /**
         * A null schedule gives 127, all seven bits set; a one-time schedule gives 0.
         */
        fun getWeekdayBits(schedule: Schedule?): Int {
            if (schedule == null) {
                return 127 // all weekdays
            } else {
                var weekdayBits = 0
                if (schedule.repeating) {
                    schedule.wday?.let {
                        // Walking from the last flag down to the first and shifting left each time
                        // leaves wday[i] in bit i, so wday [0,1,0,0,0,0,1] gives 2 + 64 = 66.
                        for (i in schedule.wday.indices.reversed()) {
                            weekdayBits = weekdayBits shl 1
                            weekdayBits = weekdayBits or schedule.wday[i]
                        }
                    }
                }
                return weekdayBits
            }
        }

        fun getStartTime(schedule: Schedule?, context: Context): TpTime {
            return if (schedule != null) {
                TpTime.fromMinutesForLocale(schedule.min.toLong(), context)
            } else {
                val currentTime = TimeZoneInfo(context)
                // For example, 14:58 gives 14 * 60 + 58 + 2 = 900 minutes.
                val currentTimeInMinutes = currentTime.hour * 60 + currentTime.min + 2

                TpTime.fromMinutesForLocale(currentTimeInMinutes.toLong(), context) //set start time as two minutes ahead of now
            }
        }

        fun weekdayBitsToFlags(weekdayBits: Int?): MutableList<Int> {
            val flags = mutableListOf(0, 0, 0, 0, 0, 0, 0)

            if (weekdayBits != null) {
                // A null mask or one outside 0 to 127 returns all zeros. Otherwise flags[i] takes
                // bit i, so 66 gives [0,1,0,0,0,0,1].
                if (weekdayBits < 0 || weekdayBits > (1 shl 7) - 1) {
                    return flags //illegal weekdayBits
                }
                for (i in flags.indices) {
                    flags[i] = if ((weekdayBits and (1 shl i)) >= 1) 1 else 0
                }
            }

            return flags
        }


        fun toWeekdayFlags(weekdays: List<DayOfWeek?>?): List<Int> {
            // Produces the same Sunday-first layout as wday. A repeated day sets its flag only
            // once, and null entries or a null list leave zeros.
            val flags = mutableListOf(0, 0, 0, 0, 0, 0, 0)
            weekdays?.let {
                for (weekday in weekdays) {
                    when (weekday) {
                        DayOfWeek.SUNDAY -> flags[0] = 1
                        DayOfWeek.MONDAY -> flags[1] = 1
                        DayOfWeek.TUESDAY -> flags[2] = 1
                        DayOfWeek.WEDNESDAY -> flags[3] = 1
                        DayOfWeek.THURSDAY -> flags[4] = 1
                        DayOfWeek.FRIDAY -> flags[5] = 1
                        DayOfWeek.SATURDAY -> flags[6] = 1
                        else -> {}
                    }
                }
            }
            return flags
        }

        fun isNetworkError(response: IOTResponse<*>): Boolean {
            // UnknownHostException and SocketTimeoutException both extend IOException, so any
            // IOException makes this true; a null exception gives false.
            return response.exception is UnknownHostException ||
                    response.exception is SocketTimeoutException ||
                    response.exception is IOException
        }

        fun isSupportedDeviceType(deviceContext: DeviceContext?, applicableType: Int): Boolean {
            val deviceType: DeviceType = DeviceType.getDeviceTypeFrom(deviceContext)
            // Only applicableType 2 can return true, and then only for the five listed device
            // types.
            return when (applicableType) {
                2 -> (DeviceType.SMART_BULB == deviceType
                        || DeviceType.SMART_PLUG == deviceType
                        || DeviceType.SMART_PLUG_MINI == deviceType
                        || DeviceType.SMART_SWITCH == deviceType
                        || DeviceType.SMART_DIMMER == deviceType)
                else -> false
            }
        }

        fun supportsScheduling(deviceContext: DeviceContext?): Boolean {
            // Every device type except IP_CAMERA is reported as supporting schedules.
            return when (DeviceType.getDeviceTypeFrom(deviceContext)) {
                DeviceType.IP_CAMERA -> false
                else -> true
            }
        }

        fun supportsDimming(deviceContext: DeviceContext?, applicableType: Int): Boolean {
            if (deviceContext == null) {
                return false
            }

            val deviceType: DeviceType = DeviceType.getDeviceTypeFrom(deviceContext)
            return when (applicableType) {
                // Besides bulbs and dimmers, a device whose model string is KP405 qualifies
                // whatever type it maps to; any applicableType other than 2 gives false.
                2 -> (DeviceType.SMART_BULB == deviceType
                        || DeviceType.SMART_DIMMER == deviceType
                        || deviceContext.model == "KP405")
                else -> false
            }
        }

        fun getTransitionErrorCode(deviceContext: DeviceContext): Int {
            // Bulbs are split by model: the four listed models share the value used by dimmers and
            // by the default branch, other bulbs get their own value, and IP_CAMERA has its own.
            return when (DeviceType.getDeviceTypeFrom(deviceContext)) {
                DeviceType.IP_CAMERA -> -41115
                DeviceType.SMART_DIMMER -> -12
                DeviceType.SMART_BULB -> when (deviceContext.model) {
                    "KL430", "KL400L5", "KL400L10", "KL420L5" -> -12
                    else -> -12000
                }
                else -> -12
            }
        }

        fun getScheduleErrorCode(deviceContext: DeviceContext): Int {
            // Same split by device type and bulb model as getTransitionErrorCode, with a separate
            // set of values.
            return when (DeviceType.getDeviceTypeFrom(deviceContext)) {
                DeviceType.IP_CAMERA -> -41114
                DeviceType.SMART_DIMMER -> -10
                DeviceType.SMART_BULB ->
                    when (deviceContext.model) {
                        "KL430", "KL400L5", "KL400L10", "KL420L5" -> -10
                        else -> -11000
                    }
                else -> -10
            }
        }

        /**
         * Sets year, month and day on the given schedule, which it changes in place and returns.
         * The result is paired with whether the date moved to tomorrow; repeating schedules get
         * today's date from TimeZoneInfo and false.
         */
        fun adjustScheduleDate(schedule: Schedule, context: Context): Pair<Schedule, Boolean> {
            var newYear: Int
            var newMonth: Int
            var newDay: Int
            var newDayOfWeek: Int
            val currentTimeZoneInfo = TimeZoneInfo(context)
            newYear = currentTimeZoneInfo.year
            newMonth = currentTimeZoneInfo.month
            newDay = currentTimeZoneInfo.day
            newDayOfWeek = currentTimeZoneInfo.dayOfWeek

            val addNextDay = if (!schedule.repeating) { // one-time schedule: move it to the next day once today's time has passed
                val currentTime = Calendar.getInstance()
                // Current minutes come from Calendar.getInstance(), while today's date comes from
                // TimeZoneInfo; 09:15 gives 555.
                val currentMinutesOfDay = currentTime.get(Calendar.HOUR_OF_DAY) * 60L + currentTime.get(Calendar.MINUTE)

                // Any link in this chain may be null, leaving the location null for the sunrise or
                // sunset lookup.
                val centralStore = AppController.getInstance()?.deviceClient?.locationStore
                val currentLocation: Location? = centralStore?.storedLocation

                // soffset is added to the schedule time in minutes; a null offset counts as 0.
                val scheduleTimeBufferInMinutes = schedule.soffset ?: 0
                val isScheduleTimePassed = when (schedule.timeOption) {
                    Schedule.TimeOption.SUNRISE -> {
                        // If the sun time cannot be found, the result is null and the schedule
                        // counts as not passed; reaching the sun time exactly counts as passed.
                        val scheduleInMinutesOfDay = getMinutesOfDay(LocationCalendarUtils.getSunrise(currentLocation))?.let { it + scheduleTimeBufferInMinutes }
                        scheduleInMinutesOfDay != null && currentMinutesOfDay - scheduleInMinutesOfDay >= 0
                    }
                    Schedule.TimeOption.SUNSET -> {
                        val scheduleInMinutesOfDay = getMinutesOfDay(LocationCalendarUtils.getSunset(currentLocation))?.let { it + scheduleTimeBufferInMinutes }
                        scheduleInMinutesOfDay != null && currentMinutesOfDay - scheduleInMinutesOfDay >= 0
                    }
                    else -> {
                        // For example, min 480 (08:00) with no offset and 555 now gives 480 < 555,
                        // so it has passed; at exactly 555 it has not, unlike the sunrise and
                        // sunset branches.
                        val scheduleMinutes = schedule.min
                        scheduleMinutes != null && scheduleMinutes.toInt() + scheduleTimeBufferInMinutes < currentMinutesOfDay
                    }
                }

                if (isScheduleTimePassed) {
                    // CalendarUtils supplies tomorrow's year, month, day and weekday, replacing
                    // the TimeZoneInfo values.
                    val nextDay= CalendarUtils.getDateAfterDays(1)
                    newYear = CalendarUtils.getYear(nextDay)
                    newMonth = CalendarUtils.getMonth(nextDay)
                    newDay = CalendarUtils.getDayOfMonth(nextDay)
                    newDayOfWeek = CalendarUtils.getDayOfWeek(nextDay)
                }
                // The flag for the chosen day, today or tomorrow, is set on the schedule's wday,
                // using the day-of-week value directly as the index; flags already set are not
                // cleared.
                schedule.wday[newDayOfWeek] = 1

                isScheduleTimePassed
            } else {
                false
            }

            schedule.year = newYear
            schedule.month = newMonth
            schedule.day = newDay

            return Pair(schedule, addNextDay)
        }
    }
}
