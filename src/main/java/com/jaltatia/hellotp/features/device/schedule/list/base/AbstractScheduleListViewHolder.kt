/*
 * Binds one device schedule to a list row: the clock time or a sunrise/sunset icon, a period
 * label, either a one-time label or a styled row of repeat days, and an enable switch with
 * progress, then sets the row's accessibility description. bind stores the view model that the
 * listener from setLoadListener later passes on with the new checked value, so toggles before the
 * first bind are ignored. switchState is shared between the two: the listener marks it processing,
 * and the next bind compares it with the state read from the switch to decide whether to announce
 * a change.
 */
package com.jaltatia.hellotp.features.device.schedule.list.base

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.DeviceScheduleListViewModel
import app.callback.LoadCallback
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.ui.CustomTypefaceSpan
import com.jaltatia.hellotp.ui.SwitchWithProgressView
import com.jaltatia.hellotp.ui.TypefaceLoader
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.hideChildrenFromAccessibility
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.smarthome.model.TpTime
import com.midetec.iot.devices.common.Schedule
import kotlin.math.abs
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.accessibility.describeScheduleTime
import app.accessibility.describeWeekdays
import app.accessibility.ThemeColors

abstract class AbstractScheduleListViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Null until bind runs; the switch listener does nothing while it is null.
     */
    private var viewModel: DeviceScheduleListViewModel? = null

    /**
     * Nullable because a row layout may lack these views; without timeIcon, isSunEvent is false,
     * so sunrise and sunset schedules are drawn as fixed times.
     */
    private val timeText: TextView? = itemView.findViewById(ViewIds.text_schedule_time)
    private val timeIcon: ImageView? = itemView.findViewById(ViewIds.image_schedule_time)
    private val periodText: TextView = itemView.findViewById(ViewIds.text_schedule_period)
    private val repeatDayText: TextView = itemView.findViewById(ViewIds.text_repeat_day)
    private val enableSwitch: SwitchWithProgressView =
        itemView.findViewById(ViewIds.switch_with_progress_view)
    protected val actionText: TextView = itemView.findViewById(ViewIds.text_action)
    protected val actionIcon: ImageView = itemView.findViewById(ViewIds.image_action)
    private val timeLayout: View = itemView.findViewById(ViewIds.layout_schedule_time)
    /**
     * -1 means no bind has happened yet, which suppresses the accessibility announcement on the
     * first bind; otherwise it holds one of the companion's switch states.
     */
    private var switchState = -1

    /**
     * Disabled rows dim text to 0.8 and the icon and switch to 0.45. The repeat-day spans carry
     * their own colors, so the text color set on repeatDayText shows only on the one-time label.
     */
    private fun applyEnabledAlpha(enabled: Boolean) {
        if (enabled) {
            timeText?.alpha = 1f
            timeIcon?.alpha = 1f
            periodText.alpha = 1f
            repeatDayText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes2.tpds_text_color_primary_alpha_64))
            enableSwitch.alpha = 1f
            actionText.alpha = 1f
            actionIcon.alpha = 1f
        } else {
            timeText?.alpha = 0.8f
            timeIcon?.alpha = 0.45f
            periodText.alpha = 0.8f
            repeatDayText.setTextColor(ThemeColors.getSecondaryTextColor(itemView.context))
            enableSwitch.alpha = 0.45f
            actionText.alpha = 0.8f
            actionIcon.alpha = 0.45f
        }
    }

    private fun setTimeText(viewModel: DeviceScheduleListViewModel) {
        timeText?.text = formatTime(viewModel)
    }

    private fun setTimeIcon(viewModel: DeviceScheduleListViewModel) {
        timeIcon?.setImageResource(getTimeIconRes(viewModel))
        timeIcon?.contentDescription = getTimeIconDescription(viewModel)
    }

    private fun isScheduleEnabled(viewModel: DeviceScheduleListViewModel): Boolean? {
        return viewModel.schedule.enabled
    }

    private fun getTimeIconRes(viewModel: DeviceScheduleListViewModel): Int {
        return when (viewModel.schedule.timeOption) {
            Schedule.TimeOption.SUNRISE -> DrawableIds.ic_sunrise_black
            Schedule.TimeOption.SUNSET -> DrawableIds.ic_sunset_black
            else -> 0
        }
    }

    /**
     * Formats schedule.min through TpTime for the current locale and keeps the part before the
     * first space, so a string such as "7:30 AM" becomes "7:30"; a string with no space comes back
     * whole.
     */
    private fun formatTime(viewModel: DeviceScheduleListViewModel): String {
        val schedule = viewModel.schedule
        val context = itemView.context
        val friendlyTime = TpTime.fromMinutesForLocale(schedule.min.toLong(), context).toClockString(context)
        // Keep only the clock part; the AM/PM marker goes into the period text
        return friendlyTime.split(" ")[0]
    }

    /**
     * Walks wday with Sunday at index 0 and appends every day, two spaces after each name. A value
     * equal to SCHEDULE_ENABLE gets the repeat color and bold face, and anything else gets the
     * non-repeat color and light face. wday must have at most seven entries or indexing dayNames
     * fails.
     */
    private fun buildRepeatSpan(viewModel: DeviceScheduleListViewModel): SpannableStringBuilder {
        val schedule = viewModel.schedule
        val context = itemView.context
        val dayNames = arrayOf(
            context.getString(StringIds.event_sunday),
            context.getString(StringIds.event_monday),
            context.getString(StringIds.event_tuesday),
            context.getString(StringIds.event_wednesday),
            context.getString(StringIds.event_thursday),
            context.getString(StringIds.event_friday),
            context.getString(StringIds.event_saturday)
        )
        val boldTypeface = TypefaceLoader.getTypeface(context, "Roboto/Roboto-Bold.ttf")
        val lightTypeface = TypefaceLoader.getTypeface(context, "Roboto/Roboto-Light.ttf")
        val builder = SpannableStringBuilder()
        schedule.wday.forEachIndexed { index, day ->
            val dayText = SpannableString(dayNames[index] + "  ")
            if (day != SCHEDULE_ENABLE) {
                dayText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.schedule_non_repeat_day_color)),
                    0, dayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dayText.setSpan(CustomTypefaceSpan("", lightTypeface), 0, dayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                dayText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.schedule_repeat_day_color)),
                    0, dayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dayText.setSpan(CustomTypefaceSpan("", boldTypeface), 0, dayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(dayText)
        }
        return builder
    }

    /**
     * Returns the one-time text for non-repeating schedules and an empty string otherwise; bind
     * and describeRepeatDays treat the empty string as the cue to show repeat days.
     */
    private fun getOneTimeLabel(viewModel: DeviceScheduleListViewModel): String {
        val schedule = viewModel.schedule
        val context = itemView.context
        if (!schedule.repeating) {
            return context.getString(StringIds.schedule_one_time_only)
        }
        return ""
    }

    /**
     * For sun events the label comes from soffset: -15 gives the "min before" text with 15, +15
     * gives the "min after" text with 15, and 0 or null gives the plain at-sunrise or at-sunset
     * text. Fixed times get an AM or PM label only in 12-hour mode, AM when TpTime reports amPm 1
     * and PM for any other value; in 24-hour mode the label is empty.
     */
    private fun getTimeLabel(viewModel: DeviceScheduleListViewModel): String {
        val schedule = viewModel.schedule
        val context = itemView.context
        if (isSunEvent(viewModel)) {
            // Offset in minutes before/after the sun event, or just the event itself
            return schedule.soffset?.let {
                when {
                    schedule.soffset < 0 -> context.getString(
                        StringIds.schedule_offset_min_before,
                        abs(schedule.soffset)
                    )

                    schedule.soffset > 0 -> context.getString(
                        StringIds.schedule_offset_min_after,
                        abs(schedule.soffset)
                    )

                    else -> when (schedule.timeOption) {
                        Schedule.TimeOption.SUNRISE -> context.getString(StringIds.schedule_at_sunrise)
                        Schedule.TimeOption.SUNSET -> context.getString(StringIds.schedule_at_sunset)
                        else -> ""
                    }
                }
            } ?: run {
                when (schedule.timeOption) {
                    Schedule.TimeOption.SUNRISE -> context.getString(StringIds.schedule_at_sunrise)
                    Schedule.TimeOption.SUNSET -> context.getString(StringIds.schedule_at_sunset)
                    else -> ""
                }
            }
        }
        val time = TpTime.fromMinutesForLocale(schedule.min.toLong(), context)
        if (!DateFormat.is24HourFormat(context)) {
            if (time.amPm == 1) {
                return context.getString(StringIds.device_list_time_am)
            }
            return context.getString(StringIds.device_list_time_pm)
        }
        return ""
    }

    private fun getTimeIconDescription(viewModel: DeviceScheduleListViewModel): String {
        return when (viewModel.schedule.timeOption) {
            Schedule.TimeOption.SUNRISE -> itemView.context.getString(StringIds.sunrise)
            Schedule.TimeOption.SUNSET -> itemView.context.getString(StringIds.sunset)
            else -> ""
        }
    }

    /**
     * Maps switchState to the spoken word; -1 yields an empty string.
     */
    private fun getSwitchStateText() = when(switchState) {
        SINGLE_TOGGLE -> itemView.context.getString(StringIds.common_on)
        SINGLE_DISABLE -> itemView.context.getString(StringIds.common_off)
        SINGLE_PROCESSING -> itemView.context.getString(StringIds.common_processing)
        else -> ""
    }

    /**
     * Also used by getTimeLabel, so the icon-less fallback affects both the time view and the
     * period label.
     */
    private fun isSunEvent(viewModel: DeviceScheduleListViewModel): Boolean {
        val schedule = viewModel.schedule
        return (schedule.timeOption == Schedule.TimeOption.SUNRISE ||
            schedule.timeOption == Schedule.TimeOption.SUNSET) && timeIcon != null
    }

    /**
     * Only calls toggleSwitch on the switch; switchState is left as is and recomputed on the next
     * bind.
     */
    fun resetSwitchState() {
        enableSwitch.toggleSwitch()
    }

    /**
     * The row reads as time, repeat days and the action's content description joined together,
     * with null parts replaced by empty strings; the row's enabled state mirrors the switch's
     * isEnabled.
     */
    protected fun setupAccessibility(schedule: Schedule) {
        itemView.defaultDelegate()
            .description {
                val context = itemView.context
                val time = describeScheduleTime(context, schedule, true).orEmpty()
                val days = describeWeekdays(context, ScheduleUtils.getWeekdayBits(schedule)).orEmpty()
                joinStrings(time, days, (actionText.contentDescription ?: "").toString())
            }
            .withEnabledState { enableSwitch.isEnabled }
    }

    /**
     * Replaces any earlier listener on the switch. Each change while bound shows progress and sets
     * switchState to processing before passing on the view model and checked value, so the bind
     * that follows the result announces the new state.
     */
    open fun setLoadListener(listener: LoadCallback) {
        enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.let {
                enableSwitch.showProgress()
                switchState = SINGLE_PROCESSING
                listener.onComplete(it, isChecked)
            }
        }
    }

    /**
     * Requires schedule.enabled to be non-null, since the !! below throws otherwise.
     */
    open fun bind(viewModel: DeviceScheduleListViewModel) {
        this.viewModel = viewModel

        if (isSunEvent(viewModel)) {
            setTimeIcon(viewModel)
        } else {
            setTimeText(viewModel)
        }

        periodText.text = getTimeLabel(viewModel)
        val timeOnlyLabel = getOneTimeLabel(viewModel)
        if (!TextUtils.isEmpty(timeOnlyLabel))
            repeatDayText.text = timeOnlyLabel
        else {
            repeatDayText.text = buildRepeatSpan(viewModel)
            repeatDayText.contentDescription = describeRepeatDays(viewModel)
        }

        val isEnabled = isScheduleEnabled(viewModel)
        enableSwitch.setEnableState(isEnabled!!, true)
        // Read back from the switch after setEnableState. An announcement happens only on a rebind
        // whose state differs from the stored one: e.g. processing (2) after a toggle, followed by
        // a bind reporting on (0), speaks the on text, while the first bind and unchanged rebinds
        // stay silent.
        val newSwitchState = if (!enableSwitch.isEnabled) SINGLE_DISABLE else SINGLE_TOGGLE
        if (switchState != -1 && switchState != newSwitchState) {
            switchState = if (!enableSwitch.isEnabled) SINGLE_DISABLE else SINGLE_TOGGLE
            enableSwitch.announceAccessibilityEvent(getSwitchStateText())
        } else
            switchState = if (!enableSwitch.isEnabled) SINGLE_DISABLE else SINGLE_TOGGLE
        applyEnabledAlpha(isEnabled)
        // Hides the switch's children from accessibility so the row-level description set next
        // stands for them.
        hideChildrenFromAccessibility(enableSwitch)
        setupAccessibility(viewModel.schedule)
    }

    /**
     * For non-repeating schedules returns the one-time label unchanged. Otherwise it puts every
     * repeating day's name, each followed by ", ", into the talkback repeat template, and with no
     * repeating days the template gets an empty string.
     */
    fun describeRepeatDays(viewModel: DeviceScheduleListViewModel): String {
        val schedule = viewModel.schedule
        val context = itemView.context
        val dayNames =
            arrayListOf(
                context.getString(StringIds.weekdays_sunday),
                context.getString(StringIds.weekdays_monday),
                context.getString(StringIds.weekdays_tuesday),
                context.getString(StringIds.weekdays_wednesday),
                context.getString(StringIds.weekdays_thursday),
                context.getString(StringIds.weekdays_friday),
                context.getString(StringIds.weekdays_saturday)
            )
        val timeOnlyLabel = getOneTimeLabel(viewModel)
        val dayInWeekIndex = StringBuilder()
        var weekDayInfo = timeOnlyLabel
        if (TextUtils.isEmpty(timeOnlyLabel)) {
            schedule.wday.forEachIndexed { index, day ->
                if (day == SCHEDULE_ENABLE) {
                    dayInWeekIndex.append(dayNames[index]).append(", ")
                }
            }
            weekDayInfo = context.getString(StringIds.talkback_schedule_repeat_description, dayInWeekIndex.toString())
        }

        return weekDayInfo
    }

    companion object {
        // Switch states announced for accessibility
        private const val SINGLE_TOGGLE = 0
        private const val SINGLE_DISABLE = 1
        private const val SINGLE_PROCESSING = 2

        // Value of a repeating day in Schedule.wday
        private const val SCHEDULE_ENABLE = 1
    }
}
