/*
 * Shows up to five do-not-disturb schedules in a RecyclerView, one row each with the time range, a
 * next-day marker, a repeat-day summary and an enable switch. The adapter binds each
 * DoNotDisturbScheduleModel into a ViewHolder. Taps, long presses, switch changes and an
 * accessibility action go to the ScheduleClickListener by adapter position. Toggling the switch
 * writes the new enabled flag straight into the bound model's Schedule before the listener is
 * told. When TalkBack is on, a plain tap flips the switch instead of opening the schedule, and
 * opening moves to a custom accessibility action.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import resources.ColorIds
import resources.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.schedule.DoNotDisturbScheduleModel
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.hellotp.ui.CustomTypefaceSpan
import com.jaltatia.hellotp.ui.SwitchWithProgressView
import com.jaltatia.hellotp.ui.TypefaceLoader
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.devices.common.Schedule

/**
 * The viewModels list is held by reference, and replaceViewModels clears and refills that same
 * list, so the list object the caller passed in changes with it.
 */
class DoNotDisturbScheduleAdapter(
    private val listener: ScheduleClickListener,
    private val viewModels: MutableList<DoNotDisturbScheduleModel>
) : RecyclerView.Adapter<DoNotDisturbScheduleAdapter.ViewHolder>() {

    /**
     * Positions passed here are read from the holder when the event happens, not captured at bind
     * time.
     */
    interface ScheduleClickListener {
        fun onScheduleClick(position: Int)
        fun onScheduleEnabledChanged(position: Int, isEnabled: Boolean)
        fun onScheduleLongClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_dnd_schedule, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModels[position], listener)
    }

    /**
     * Caps the visible rows at MAXIMUM_SCHEDULES_ALLOWED: with seven models only the first five
     * are bound, and the other two stay in the list but are never shown.
     */
    override fun getItemCount(): Int = minOf(MAXIMUM_SCHEDULES_ALLOWED, viewModels.size)

    fun replaceViewModels(newViewModels: List<DoNotDisturbScheduleModel>) {
        viewModels.clear()
        viewModels.addAll(newViewModels)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val scheduleTimeView: TextView = itemView.findViewById(ViewIds.tv_schedule_time)
        private val endTimeNextDayView: TextView = itemView.findViewById(ViewIds.tv_end_time_next_day)
        private val repeatDayView: TextView = itemView.findViewById(ViewIds.tv_repeat_day)
        private val switchView: SwitchWithProgressView = itemView.findViewById(ViewIds.switch_with_progress_view)

        private fun formatTimeRange(schedule: Schedule): String {
            val startTime = TimeFormatUtils.formatMinutesOfDay(itemView.context, schedule.min.toInt())
            val endTime = TimeFormatUtils.formatMinutesOfDay(itemView.context, schedule.endMin.toInt())
            return "$startTime → $endTime"
        }

        private fun getStatusText(): String =
            if (switchView.isEnabled) ResourceUtils.getString(StringIds.status_on) else ResourceUtils.getString(StringIds.status_off)

        private fun setupAccessibility(viewModel: DoNotDisturbScheduleModel, listener: ScheduleClickListener) {
            itemView.defaultDelegate()
                .description { buildTalkbackLabel(viewModel, this) }
                .withCustomAction(getAdaViewId(0), ResourceUtils.getString(StringIds.talkback_action_schedule_detail)) {
                    onAccessibilityAction(this, listener)
                }
                .checkedState { isSwitchEnabled(this) }
                .disableClick()
        }

        fun bind(viewModel: DoNotDisturbScheduleModel, listener: ScheduleClickListener) {
            val schedule = viewModel.getSchedule()
            scheduleTimeView.text = formatTimeRange(schedule)

            // 1440 is the number of minutes in a day, so an endMin of 1500 (one hour past
            // midnight) shows the next-day marker while 1380 hides it.
            endTimeNextDayView.setVisibility(if (schedule.endMin.toInt() >= 1440) View.VISIBLE else View.GONE)

            // wday is indexed Sunday first, matching dayStrings in buildRepeatDaysText, and 1
            // marks a selected day. A non-repeating schedule, or one with no selected day, gets no
            // text. If no entry is 0, it reads as every day. Exactly Sunday plus Saturday reads as
            // weekends, and exactly Monday through Friday reads as weekdays. Any other mix falls
            // through to the styled day list.
            repeatDayView.text = when {
                !schedule.repeating || !schedule.wday.contains(1) -> ""
                !schedule.wday.contains(0) -> itemView.context.getString(StringIds.smart_action_every_day)
                schedule.wday == listOf(1, 0, 0, 0, 0, 0, 1) -> itemView.context.getString(StringIds.smart_action_every_weekends)
                schedule.wday == listOf(0, 1, 1, 1, 1, 1, 0) -> itemView.context.getString(StringIds.smart_action_every_weekdays)
                else -> buildRepeatDaysText(schedule)
            }

            // The change listener is set again on every bind, so a recycled row reports changes
            // against the model it now shows.
            switchView.setEnableState(viewModel.getSchedule().enabled, true)
            switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChanged(viewModel, listener, this, buttonView, isChecked)
            }

            itemView.setOnClickListener { onItemClick(this, listener, it) }
            itemView.setOnLongClickListener { onItemLongClick(listener, this, it) }
            setupAccessibility(viewModel, listener)
        }

        /**
         * Lists all the day names, each followed by two spaces. Selected days get the repeat color
         * and bold, and the rest get the non-repeat color and light. For wday [0,1,0,1,0,0,0],
         * Monday and Wednesday stand out. wday must have at most seven entries, or
         * dayStrings[index] throws.
         */
        private fun buildRepeatDaysText(schedule: Schedule): SpannableStringBuilder {
            val context = itemView.context
            val dayStrings = arrayOf(
                context.getString(StringIds.event_sunday),
                context.getString(StringIds.event_monday),
                context.getString(StringIds.event_tuesday),
                context.getString(StringIds.event_wednesday),
                context.getString(StringIds.event_thursday),
                context.getString(StringIds.event_friday),
                context.getString(StringIds.event_saturday)
            )
            // Both typefaces are fetched on every call, once per bind of a row with a custom
            // repeat pattern.
            val boldTypeface = TypefaceLoader.getTypeface(context, "Roboto/Roboto-Bold.ttf")
            val lightTypeface = TypefaceLoader.getTypeface(context, "Roboto/Roboto-Light.ttf")
            val builder = SpannableStringBuilder()
            schedule.wday.forEachIndexed { index, day ->
                val spannable = SpannableString(dayStrings[index] + "  ")
                if (day == 1) {
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.schedule_repeat_day_color)),
                        0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(CustomTypefaceSpan("", boldTypeface), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.schedule_non_repeat_day_color)),
                        0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(CustomTypefaceSpan("", lightTypeface), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.append(spannable)
            }
            return builder
        }

        companion object {
            @JvmStatic
            private fun isSwitchEnabled(holder: ViewHolder): Boolean =
                holder.switchView.isEnabled

            @JvmStatic
            private fun onSwitchChanged(
                viewModel: DoNotDisturbScheduleModel,
                listener: ScheduleClickListener,
                holder: ViewHolder,
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                // The model is updated in place first, so the adapter's data already holds the new
                // flag when the listener reacts.
                viewModel.getSchedule().enabled = isChecked
                listener.onScheduleEnabledChanged(holder.adapterPosition, isChecked)
            }

            @JvmStatic
            private fun onItemClick(holder: ViewHolder, listener: ScheduleClickListener, view: View?) {
                val context = holder.itemView.context
                // With TalkBack on, a tap toggles the switch and announces the resulting on or off
                // text instead of opening the schedule. In that mode the custom action from
                // setupAccessibility is the way to reach onScheduleClick.
                if (isTalkBackEnabled(context)) {
                    holder.switchView.flipSwitch()
                    holder.itemView.announceAccessibilityEvent(holder.getStatusText())
                } else {
                    listener.onScheduleClick(holder.adapterPosition)
                }
            }

            @JvmStatic
            private fun onItemLongClick(listener: ScheduleClickListener, holder: ViewHolder, view: View?): Boolean {
                listener.onScheduleLongClick(holder.adapterPosition)
                // Returning true marks the long press as consumed.
                return true
            }

            @JvmStatic
            private fun buildTalkbackLabel(viewModel: DoNotDisturbScheduleModel, holder: ViewHolder): String {
                val schedule = viewModel.getSchedule()
                val context = holder.itemView.context
                val startTime = TimeFormatUtils.formatMinutesOfDay(context, schedule.min.toInt())
                // Relies on bind having set the next-day view's visibility, so the spoken end time
                // gains the plus-one-day suffix exactly when endMin is at least 1440.
                val endTime = if (holder.endTimeNextDayView.visibility != View.VISIBLE) {
                    TimeFormatUtils.formatMinutesOfDay(holder.itemView.context, schedule.endMin.toInt())
                } else {
                    TimeFormatUtils.formatMinutesOfDay(holder.itemView.context, schedule.endMin.toInt()) +
                            " ${ResourceUtils.getString(StringIds.smart_action_motion_sensing_create_plus_one_day)}"
                }
                return ResourceUtils.getFormattedString(StringIds.talkback_label_time_duration, startTime, endTime)
            }

            @JvmStatic
            private fun onAccessibilityAction(holder: ViewHolder, listener: ScheduleClickListener) {
                val position = holder.bindingAdapterPosition
                // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no
                // bound position, and then the action is dropped.
                if (position != -1) listener.onScheduleClick(position)
            }
        }
    }

    companion object {
        private const val MAXIMUM_SCHEDULES_ALLOWED = 5
    }
}
