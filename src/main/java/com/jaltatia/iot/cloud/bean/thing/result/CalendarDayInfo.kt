/*
 * Describes one calendar day and builds a spoken date string from its day and month for
 * accessibility readout.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import android.content.Context
import android.text.format.DateUtils
import app.util.range.BrightnessRange
import java.util.Calendar

data class CalendarDayInfo(
    var dayNum: Int?,
    var month: Int?,
    var index: Int?,
    var heating: Int?,
    var windowOpenExist: Boolean?,
) {
    fun getDateTalkbackMsg(context: Context): String {
        val monthRange = BrightnessRange(1, 12)
        val dayRange = BrightnessRange(1, 31)

        // A null day or month, or one the ranges reject, yields an empty string instead of a date.
        if (null == dayNum || null == month || !dayRange.contains(dayNum!!) || !monthRange.contains(month!!)) {
            return ""
        }

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        // Calendar months are zero-based, so month 3 becomes index 2; the year is left as the
        // current one.
        calendar.set(Calendar.MONTH, month!! - 1)
        calendar.set(Calendar.DATE, dayNum!!)
        return DateUtils.formatDateTime(
            context,
            calendar.timeInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        )
    }
}
