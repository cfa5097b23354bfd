/*
 * Three wheel pickers for hours, minutes and seconds hold a duration in total seconds, capped at
 * 86399. setTime splits a total across the wheels and getTime adds the wheel values back up. Each
 * wheel's scroll callback stores what it reports, announces the wheel's value for accessibility
 * and then runs validateTime. That check keeps the total off zero and reports it to the registered
 * listener. The minimum given to setMinimumSeconds is read only inside that check.
 */
package com.jaltatia.iot.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.time.getLongUnitName
import app.time.getPluralUnitName
import app.time.getShortUnitName
import app.time.getUnitLabel
import com.jaltatia.iot.databinding.LayoutTimeHmsPickerBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.base.widget.PickerOptions
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import time.format.TimeFormatUtils
import kotlin.math.max
import kotlin.math.min

class InnerTimeHMSPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, so the layout is inflated and attached before any setup
     * below touches the pickers.
     */
    private val binding: LayoutTimeHmsPickerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_time_hms_picker, this, true
    )

    /**
     * Written only by the scroll callbacks and read only by validateTime; setTime does not change
     * them, so they can differ from the wheel values that getTime reads.
     */
    private var hour: Int = 0
    private var minute: Int = 0
    private var second: Int = 0
    /**
     * Lower bound in seconds used by the posted check in validateTime; zero until
     * setMinimumSeconds is called.
     */
    private var minimumSeconds: Int = 0
    private var onTimePickerChangedListener: OnTimePickerChangedListener? = null
    init {
        setupRanges()
        setupViews()
        // Starts the wheels at 60 seconds, which setTime shows as 0 h, 1 min, 0 s.
        setTime(60)
        setAccessibilityContentDescription()
    }

    private fun setupRanges() {

        binding.hourPicker.updateDisplayedValues(PickerOptions.getTwoDigitHours())
        binding.minPicker.updateDisplayedValues(PickerOptions.getMinuteNumbers())
        // The seconds wheel reuses the minute value list.
        binding.secPicker.updateDisplayedValues(PickerOptions.getMinuteNumbers())
    }
    private fun setupViews() {

        // Unit types: 0 = hours, 1 = minutes, 2 = seconds
        binding.hourPicker.setOnScrollListener { picker, scrollState ->
            hour = scrollState
            updateContentDescription(binding.hourPicker, 0)
            validateTime()
        }

        binding.minPicker.setOnScrollListener { picker, scrollState ->
            minute = scrollState
            updateContentDescription(binding.minPicker, 1)
            validateTime()
        }
        binding.secPicker.setOnScrollListener { picker, scrollState ->
            second = scrollState
            updateContentDescription(binding.secPicker, 2)
            validateTime()
        }

        // Switch to the right-to-left variants of the labels
        if (TimeFormatUtils.isRtlLayout(context)) {
            binding.ltrLabelOne.visibility = View.GONE
            binding.rtlLabelOne.visibility = View.VISIBLE
            binding.ltrLabelTwo.visibility = View.GONE
            binding.rtlLabelTwo.visibility = View.VISIBLE
            binding.ltrHourUnit.visibility = View.GONE
            binding.rtlHourUnit.visibility = View.VISIBLE
            binding.ltrLabelFour.visibility = View.GONE
            binding.rtlLabelFour.visibility = View.VISIBLE
            binding.ltrLabelFive.visibility = View.GONE
            binding.rtlLabelFive.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only when all three stored fields are zero. If the wheels also total zero, the minute
     * wheel is scrolled to 1 so the duration does not rest at 0 s, and the listener is not called
     * in that branch.
     */
    private fun validateTime() {
        if (hour == 0 && minute == 0 && second == 0) {
            if (getTime() == 0) {
                binding.minPicker.scrollToValue(1)
            } else {

                // The check is posted so it reads the picker values after the scroll has settled.
                // If the total is below minimumSeconds it is raised to that minimum, and the
                // listener gets the total the wheels show after the clamp.
                post {
                    val time = getTime()
                    if (time < minimumSeconds) {
                        setTime(minimumSeconds)
                        onTimePickerChangedListener?.onTimeChanged(getTime())
                    } else {
                        onTimePickerChangedListener?.onTimeChanged(time)
                    }
                }
            }
        }
    }

    /**
     * Reads the wheels, not the stored fields; for example, 1 h 30 min 15 s gives 3600 + 1800 + 15
     * = 5415.
     */
    private fun getTime(): Int {
        val h = binding.hourPicker.value
        val m = binding.minPicker.value
        val s = binding.secPicker.value

        return h * 3600 + m * 60 + s
    }

    fun setTime(time: Int) {

        // Clamps to 0..86399 so the hour wheel stays under 24; 90000 becomes 86399, shown as
        // 23:59:59, and a negative value becomes 0.
        val clamped = min(3600 * 24 - 1, max(0, time))

        val h = clamped / 3600
        val m = clamped % 3600 / 60
        // Equal to clamped % 60; for 3725 the split is 1 h, 2 min, 5 s.
        val s = clamped % 3600 % 60

        // Only the wheels are set here; the stored fields hour, minute and second keep their old
        // values.
        binding.hourPicker.value = h
        binding.minPicker.value = m
        binding.secPicker.value = s
    }

    /**
     * Takes effect only at the next posted check in validateTime; the wheels are not moved here.
     */
    fun setMinimumSeconds(minSec: Int) {
        minimumSeconds = minSec
    }


    private fun updateContentDescription(picker: NumberPickerView, unit: Int) {
        var isSingularUnit = false
        // Posted, so the label and the announcement use the picker value read on a later pass of
        // the message queue rather than during the callback.
        picker.post {
            val unitName: String
            // Values 0 and 1 take the short unit name as the label and the long name as the format
            // string; any other value, such as 5, takes the unit label and the plural name.
            if (picker.value != 1 && picker.value != 0) {
                unitName = getUnitLabel(picker.context, unit)
            } else {
                isSingularUnit = true
                unitName = getShortUnitName(picker.context, unit)
            }
            val formatter =
                if (isSingularUnit) {
                    getLongUnitName(picker.context, unit)
                } else {
                    getPluralUnitName(picker.context, unit)
                }
            val desc = String.format(formatter, picker.value)
            picker.announceAccessibilityEvent(desc)

            // Only the hour wheel's unit text follows its value. Both the LTR and RTL hour labels
            // are set, so whichever one is visible stays current.
            if (unit == 0) {
                binding.ltrHourUnit.text = unitName
                binding.rtlHourUnit.text = unitName
            }
        }
    }


    /**
     * Gives each wheel its singular and plural unit words from string resources; init calls it
     * once, and it is public so callers can run it again.
     */
    fun setAccessibilityContentDescription() {
        binding.hourPicker.setContentDescriptionInTimePicker(
            context.getString(R.string.common_hour),
            context.getString(R.string.common_hours),
            true
        )
        binding.minPicker.setContentDescriptionInTimePicker(
            context.getString(R.string.time_minute),
            context.getString(R.string.time_minutes),
            true
        )
        binding.secPicker.setContentDescriptionInTimePicker(
            context.getString(R.string.time_second),
            context.getString(R.string.time_seconds),
            true
        )
    }


    fun setOnTimePickerChangedListener(onOnTimePickerChangedListener: OnTimePickerChangedListener) {
        this.onTimePickerChangedListener = onOnTimePickerChangedListener
    }

    /**
     * Receives the total duration in seconds, after any raise to minimumSeconds.
     */
    interface OnTimePickerChangedListener {
        fun onTimeChanged(second: Int)
    }

    companion object
}
