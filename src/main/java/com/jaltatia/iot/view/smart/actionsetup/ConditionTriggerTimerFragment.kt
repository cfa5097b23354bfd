package com.jaltatia.iot.view.smart.actionsetup

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView

/**
 * Edits a time schedule trigger of the smart being set up: the schedule at the view model's
 * editing index, or a new one when that index is -1. Done writes it (time as minute of the day,
 * days as the weekday mask) into the trigger setting and returns to the setup page.
 */
class ConditionTriggerTimerFragment : Fragment() {

    private val viewModel: ActionSetupViewModel by activityViewModels()
    private lateinit var timePicker: TimePicker
    private lateinit var weekdayPicker: WeekdayPickerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val schedule = editingSchedule()
        // A new schedule starts at midnight on every day.
        val minuteOfDay = schedule?.time ?: 0
        timePicker = TimePicker(context).apply {
            setIs24HourView(DateFormat.is24HourFormat(context))
            hour = minuteOfDay / 60 % 24
            minute = minuteOfDay % 60
        }
        weekdayPicker = WeekdayPickerView(context).apply {
            setWeekDay(schedule?.daysOfWeek?.toInt() ?: 127)
            setDescriptionVisibility(true)
        }
        val doneButton = Button(context).apply {
            setText(R.string.common_done)
            setOnClickListener { saveSchedule() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = true
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(timePicker)
            addView(weekdayPicker)
            addView(doneButton)
        }
    }

    private fun editingSchedule(): SmartScheduleSetting? =
        viewModel.smartInfo?.triggerSetting?.schedules?.getOrNull(viewModel.editingScheduleIndex)

    private fun saveSchedule() {
        val smartInfo = viewModel.smartInfo
        val trigger = smartInfo.triggerSetting ?: SmartTriggerSetting().also { smartInfo.triggerSetting = it }
        val schedules = trigger.schedules?.toMutableList() ?: mutableListOf()
        val schedule = SmartScheduleSetting(
            0,
            weekdayPicker.weekDay.toByte(),
            timePicker.hour * 60 + timePicker.minute
        )
        val index = viewModel.editingScheduleIndex
        if (index in schedules.indices) {
            schedules[index] = schedule
        } else {
            schedules.add(schedule)
        }
        trigger.schedules = schedules
        viewModel.updateSmartInfo(smartInfo)
        parentFragmentManager.popBackStack()
    }
}
