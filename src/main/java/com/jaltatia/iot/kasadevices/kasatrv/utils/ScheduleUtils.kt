package com.jaltatia.iot.kasadevices.kasatrv.utils

import com.google.gson.reflect.TypeToken
import com.jaltatia.iot.cloud.bean.thing.result.Rule
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules
import com.jaltatia.iot.widget.trv.CircleScheduleEditView
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libcloud.utils.SP
import app.support.GsonUtils
import java.util.Calendar

/**
 * The smart control schedule of a room thermostat as a week of time blocks: built from the
 * schedule rules, cached per device, and searched for the block that starts next.
 */
object ScheduleUtils {

    private const val MINUTES_PER_DAY = 24 * 60
    private const val MINUTES_PER_WEEK = 7 * MINUTES_PER_DAY

    private val singleDays = mapOf(
        Rule.RULE_ID_MON to Calendar.MONDAY, Rule.RULE_ID_TUE to Calendar.TUESDAY,
        Rule.RULE_ID_WED to Calendar.WEDNESDAY, Rule.RULE_ID_THU to Calendar.THURSDAY,
        Rule.RULE_ID_FRI to Calendar.FRIDAY, Rule.RULE_ID_SAT to Calendar.SATURDAY,
        Rule.RULE_ID_SUN to Calendar.SUNDAY, Rule.RULE_ID_WEEKDAY_SAT to Calendar.SATURDAY,
        Rule.RULE_ID_WEEKDAY_SUN to Calendar.SUNDAY
    )
    private val weekdays = listOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY)

    /** The days a schedule of the given id applies to. */
    private fun daysOf(scheduleId: String?): List<Int> = when (scheduleId) {
        Rule.RULE_ID_EVERYDAY -> (Calendar.SUNDAY..Calendar.SATURDAY).toList()
        Rule.RULE_ID_WEEKDAY -> weekdays
        else -> listOfNotNull(singleDays[scheduleId])
    }

    /** One block per rule and day, in week order. */
    fun buildSegments(rules: SmartControlScheduleRules): MutableList<BoostState> {
        val segments = mutableListOf<BoostState>()
        rules.scheduleList?.forEach { schedule ->
            for (day in daysOf(schedule.id)) {
                schedule.ruleList?.forEach { rule ->
                    val states = rule.desiredStates
                    segments += BoostState(
                        day,
                        rule.startMin ?: 0,
                        states?.getTargetTemp() ?: 0f,
                        states?.frostProtectionOn == true
                    )
                }
            }
        }
        segments.sortBy { minuteOfWeek(it.dayOfWeek, it.startMin) }
        return segments
    }

    fun saveCachedRules(rules: List<BoostState>, deviceKey: String) {
        SP.getInstance().putString(deviceKey + "cached_schedule_rules", GsonUtils.toJson2(rules))
    }

    fun loadCachedRules(deviceKey: String): List<BoostState> {
        val json = SP.getInstance().getString(deviceKey + "cached_schedule_rules", "")
        if (json.isNullOrEmpty()) return emptyList()
        return GsonUtils.fromJson<List<BoostState>>(json, object : TypeToken<List<BoostState>>() {}.type) ?: emptyList()
    }

    /** The block that starts next after now in the device's time zone, wrapping round the week. */
    fun findNextRule(rules: List<BoostState>, region: String?): BoostState? {
        if (rules.isEmpty()) return null
        val now = Calendar.getInstance(TimeZoneUtils.getTimeZone(region))
        val nowMinute = minuteOfWeek(now.get(Calendar.DAY_OF_WEEK), now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE))
        return rules.minByOrNull { rule ->
            val distance = minuteOfWeek(rule.dayOfWeek, rule.startMin) - nowMinute
            if (distance > 0) distance else distance + MINUTES_PER_WEEK
        }
    }

    /** Seconds from [now] to the next time the clock reads [startTime] ("HH:mm"). */
    fun calcSecondDiff(startTime: String, now: Calendar): Int {
        val parts = startTime.split(":")
        val startMinute = (parts.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0)
        val nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        val diff = startMinute * 60 - nowSeconds
        return if (diff > 0) diff else diff + MINUTES_PER_DAY * 60
    }

    /** Spoken summary of the time ranges drawn on the schedule clock. */
    fun describeSchedule(view: CircleScheduleEditView): String =
        view.timeCirques.joinToString(", ") { cirque ->
            listOf(
                cirque.label.orEmpty(),
                TimeFormatUtils.formatMinutesOfDay(view.context, cirque.startTime),
                TimeFormatUtils.formatMinutesOfDay(view.context, cirque.endTime)
            ).filter { it.isNotEmpty() }.joinToString(" ")
        }

    private fun minuteOfWeek(dayOfWeek: Int, minuteOfDay: Int): Int =
        (dayOfWeek - Calendar.SUNDAY) * MINUTES_PER_DAY + minuteOfDay
}
