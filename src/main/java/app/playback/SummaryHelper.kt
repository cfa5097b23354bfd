/*
 * Converts daily summary network beans into DailySummaryInfo. It also parses and formats date
 * strings in the YYYY-MM-DD layout and shows a TSnackbar on an activity.
 */
package app.playback

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import app.summary.model.DailySummaryInfo
import util.DensityUtils
import com.jaltatia.iot.dailysummary.network.bean.common.Summary
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryResult
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay
import java.util.Calendar

/**
 * Gives null only when the summary has no date. A missing clip size or duration becomes 0, and
 * cloud strategy is true only when the strategy is exactly "basic".
 */
fun fromSummary(summary: Summary): DailySummaryInfo? {
    summary.date?.let { date ->
        val status = summary.status
        val uuid = summary.uuid
        val clipSize = summary.clipSize
        val clipCount = clipSize ?: 0
        val preview = summary.image
        val cloudStorage = summary.strategy?.let { "basic" == it } ?: false

        return DailySummaryInfo(
            date,
            status,
            uuid,
            preview,
            clipCount,
            cloudStrategy = cloudStorage,
            isEncrypt = summary.isEncrypt,
            duration = summary.duration ?: 0
        )
    }
    return null
}

fun fromSummaryResult(result: SummaryResult, isCloudStorage: Boolean = false): DailySummaryInfo? {
    result.date?.let { date ->
        result.summaryList?.firstOrNull()?.takeIf {
            it.status != -6 && it.status != -7 && it.status != -8
        }?.let { summary ->
            val status = summary.status
            val uuid = summary.uuid
            val clipSize = summary.clipSize
            val clipCount = clipSize ?: 0
            val preview = summary.image
            // Without a strategy the caller's flag is used
            val cloudStorage = summary.strategy?.let { "basic" == it } ?: isCloudStorage

            return DailySummaryInfo(
                date,
                status,
                uuid,
                preview,
                clipCount,
                cloudStrategy = cloudStorage,
                isEncrypt = summary.isEncrypt,
                duration = summary.duration ?: 0
            )
        }
    }
    return null
}

fun parseOneDayInfo(dateStr: String): CalendarDay {
    // Strings shorter than ten characters throw; longer ones are read only at the fixed positions
    // below.
    if (dateStr.length < 10) {
        throw RuntimeException("datestrToOnedayinfo Exception: dateStr.length < 10")
    }
    var year = 0
    var month = 0
    var day = 0
    // Digits are read by position: characters 0 to 3 form the year, 5 and 6 the month, 8 and 9 the
    // day. Separators are never checked, and a non-digit there yields a wrong number without
    // error.
    for (i in 0..3) {
        year = year * 10 + (dateStr[i] - '0')
    }
    for (i in 5..6) {
        month = month * 10 + (dateStr[i] - '0')
    }
    for (i in 8..9) {
        day = day * 10 + (dateStr[i] - '0')
    }
    // The month is passed as written, with no minus-one offset.
    return CalendarDay(year, month, day)
}

/**
 * 日期校验, 校验失败返回空字符串
 * 日期格式: YYYY-MM-DD
 */
fun formatDateLabel(context: Context, date: String): String {
    // The whole string must be three digit runs joined by hyphens; anything else returns an empty
    // string.
    if (date.matches(Regex("\\d+-\\d+-\\d+"))) {
        val dates = date.split("-")
        if (dates.size == 3) {
            // A digit run too long for Int gives null here, which also leads to the empty string.
            val year = dates[0].toIntOrNull()
            val month = dates[1].toIntOrNull()
            val day = dates[2].toIntOrNull()

            if (year != null && month != null && day != null) {
                val iCal = Calendar.getInstance()
                // Calendar months are zero-based, hence month - 1; out-of-range parts roll over,
                // so month 13 lands in the following year.
                iCal.set(year, month - 1, day)
                // Formats an abbreviated date with the year, in the device's locale.
                return DateUtils.formatDateTime(
                    context,
                    iCal.timeInMillis,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL
                )
            }
        }
    }
    return ""
}

fun showSnackbar(activity: Activity, msg: String, isForever: Boolean = false) {
    // The duration code passed to TSnackbar is 0 when isForever is set and -1 otherwise.
    val duration = when {
        isForever -> 0
        else -> -1
    }
    // Attached to the activity's content view, with 10 dp converted to pixels for the screen
    // density.
    TSnackbar.make(TSnackbar.findContentView(activity), msg, duration, DensityUtils.dp2px(activity, 10f)).show()
}
