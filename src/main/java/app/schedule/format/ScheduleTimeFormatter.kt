/*
 * Builds the text for a schedule's time range as "start - end". Each end is shown as the localized
 * word for sunrise or sunset, or else as a clock time built from its minutes with an AM or PM
 * suffix. All helpers live in the companion object and are reached through formatRange.
 */
package app.schedule.format

import android.content.res.Resources
import app.resources4.StringIds
import com.jaltatia.smarthome.model.TpTime
import com.midetec.iot.devices.common.Schedule

class ScheduleTimeFormatter {

  companion object {

    private fun formatTimeOption(resources: Resources, schedule: Schedule): String {
      // Any other time option, including null, falls through to the clock time.
      return when (schedule.timeOption) {
        Schedule.TimeOption.SUNRISE -> {
          resources.getString(StringIds.event_sunrise)
        }
        Schedule.TimeOption.SUNSET -> {
          resources.getString(StringIds.event_sunset)
        }
        else -> {
          formatClockTime(resources, schedule.min)
        }
      }
    }

    private fun formatClockTime(resources: Resources, min: Int?): String {
      // A null minute count is treated as 0.
      val tpTime = TpTime.fromMinutes(if (min == null) 0L else min.toLong())
      var timeAmPm = ""

      // 2 marks an afternoon time
      if (tpTime.amPm == 2) {
        // Any amPm value other than 2 gets the AM suffix.
        timeAmPm = resources.getString(StringIds.device_list_time_pm_uppercase)
      } else {
        timeAmPm = resources.getString(StringIds.device_list_time_am_uppercase)
      }

      var time = java.lang.StringBuilder()
      // The suffix is appended straight after the time, with no space between them.
      time.append(tpTime.toString()).append(timeAmPm)

      return time.toString()
    }

    fun formatRange(resources: Resources, start: Schedule?, end: Schedule?): String {
      // If either end is missing, the result is an empty string rather than half a range.
      if (start == null || end == null) {
        return ""
      }
      // For example, a sunrise start and a clock-time end give the sunrise text, then " - ", then
      // the time with its suffix.
      return formatTimeOption(resources, start) + " - " + formatTimeOption(resources, end)
    }
  }
}
