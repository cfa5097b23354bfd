/*
 * Combines an hour wheel and a minute wheel into one control whose value is hours*60+minutes.
 * Construction first styles both wheels from XML attributes, then fills their labels, then wires
 * the listeners. Value changes are forwarded to OnTimeChangeListener. Once both wheels report
 * scroll state 0, a time below the minimum is reset to the minimum or to the default. The minimum
 * and default setters keep the default at or above the minimum, so that reset never lands below
 * the minimum.
 */
package com.jaltatia.iot.widget.timepicker

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jaltatia.iot.databinding.LayoutHourMinuteTimePickerViewBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.PickerOptions
import attrs.AttrStyleables

class HourMinuteTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutHourMinuteTimePickerViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Invariant kept by setDefaultMinutes and setMinimumMinutes: defaultMinutes >= minimumMinutes,
     * and both start at 0.
     */
    private var defaultMinutes = 0
    private var minimumMinutes = 0
    /**
     * Last scroll state reported by each wheel. snapIfIdle acts only while both hold 0.
     */
    private var hourScrollState = 0
    private var minuteScrollState = 0
    private var listener: OnTimeChangeListener? = null

    /**
     * Styling and label filling run before bindListeners, so no wheel listener is attached while
     * the wheels are set up.
     */
    init {
        applyAttributes(attrs)
        setupPickers()
        bindListeners()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Without XML attributes, as when built from code, the wheels keep their built-in styling.
        attrs ?: return

        // Indices refer to the HourMinuteTimePickerView styleable
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, AttrStyleables.HourMinuteTimePickerView)
        try {
            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_wheelWidth)) {
                val widthDimension = ta.getDimensionPixelSize(AttrStyleables.HourMinuteTimePickerView_wheelWidth, 0)
                if (widthDimension > 0) {
                    listOf(binding.hourPicker, binding.minutePicker).forEach {
                        // The changed params are assigned back, which makes the view request a new
                        // layout with the new width.
                        it.layoutParams.apply {
                            width = widthDimension
                            it.layoutParams = this
                        }
                    }
                }
            }

            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_normalTextColor)) {
                ta.getColor(AttrStyleables.HourMinuteTimePickerView_normalTextColor, 0).also {
                    binding.hourPicker.setNormalTextColor(it)
                    binding.minutePicker.setNormalTextColor(it)
                }
            }

            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_selectedTextColor)) {
                ta.getColor(AttrStyleables.HourMinuteTimePickerView_selectedTextColor, 0).also {
                    binding.hourPicker.setSelectedTextColor(it)
                    binding.minutePicker.setSelectedTextColor(it)
                }
            }

            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_hintTextColor)) {
                ta.getColor(AttrStyleables.HourMinuteTimePickerView_hintTextColor, 0).also {
                    binding.hourPicker.setHintTextColor(it)
                    binding.minutePicker.setHintTextColor(it)
                }
            }

            // Sizes are applied only when all three are present, because setTextSizes takes them
            // together.
            if (
                ta.hasValue(AttrStyleables.HourMinuteTimePickerView_normalTextSize)
                && ta.hasValue(AttrStyleables.HourMinuteTimePickerView_selectedTextSize)
                && ta.hasValue(AttrStyleables.HourMinuteTimePickerView_hintTextSize)
            ) {
                val normalTextSize = ta.getDimensionPixelSize(AttrStyleables.HourMinuteTimePickerView_normalTextSize, 0)
                val selectedTextSize = ta.getDimensionPixelSize(AttrStyleables.HourMinuteTimePickerView_selectedTextSize, 0)
                val hintTextSize = ta.getDimensionPixelSize(AttrStyleables.HourMinuteTimePickerView_hintTextSize, 0)
                binding.hourPicker.setTextSizes(normalTextSize, selectedTextSize, hintTextSize)
                binding.minutePicker.setTextSizes(normalTextSize, selectedTextSize, hintTextSize)
            }

            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_dividerColor)) {
                ta.getColor(AttrStyleables.HourMinuteTimePickerView_dividerColor, 0).also {
                    binding.hourPicker.setDividerColor(it)
                    binding.minutePicker.setDividerColor(it)
                }
            }

            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_showDivider)) {
                ta.getBoolean(AttrStyleables.HourMinuteTimePickerView_showDivider, true)
                    .also {
                        binding.hourPicker.setShowDivider(it)
                        binding.minutePicker.setShowDivider(it)
                    }
            }

            if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_dividerStyle)) {
                ta.getString(AttrStyleables.HourMinuteTimePickerView_dividerStyle)
                    ?.also {
                        binding.hourPicker.setDividerStyle(it)
                        binding.minutePicker.setDividerStyle(it)
                    }
            }

            val showDivider =
                if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_showDivider)) {
                    ta.getBoolean(AttrStyleables.HourMinuteTimePickerView_showDivider, true)
                } else {
                    true
                }
            // With the "rect" style and dividers shown, the line dividers and the top/bottom
            // divider views are replaced by the selection mask, which is tinted with dividerColor
            // when one is given. getString returns null when dividerStyle is absent, so the branch
            // is then skipped.
            if (showDivider && ta.getString(AttrStyleables.HourMinuteTimePickerView_dividerStyle) == "rect") {
                binding.hourPicker.setShowDivider(false)
                binding.minutePicker.setShowDivider(false)
                binding.viewDividerTop.visibility = View.GONE
                binding.viewDividerBottom.visibility = View.GONE
                binding.viewSelectionMask.visibility = View.VISIBLE
                if (ta.hasValue(AttrStyleables.HourMinuteTimePickerView_dividerColor)) {
                    binding.viewSelectionMask.setBackgroundColor(
                        ta.getColor(AttrStyleables.HourMinuteTimePickerView_dividerColor, 0)
                    )
                }
            }

            // Runs after the rect branch and hides only the top/bottom divider views, whatever the
            // style.
            if (ta.getBoolean(AttrStyleables.HourMinuteTimePickerView_hideDividers, false)) {
                binding.viewDividerTop.visibility = View.GONE
                binding.viewDividerBottom.visibility = View.GONE
            }

        } finally {
            // Recycled in finally so the TypedArray is returned even when styling throws.
            ta.recycle()
        }
    }

    private fun snapIfIdle() {
        if (hourScrollState == 0 &&
            minuteScrollState == 0
        ) {
            clampToMinimum()
        }
    }

    private fun bindListeners() {
        // The hour unit label follows the wheel while it scrolls: singular for 1, plural
        // otherwise.
        binding.hourPicker.setOnValueChangeListenerInScrolling { _, _, newVal ->
            updateHintText(newVal)
        }
        binding.hourPicker.setOnScrollListener { _, scrollState ->
            hourScrollState = scrollState
            snapIfIdle()
        }
        binding.minutePicker.setOnScrollListener { _, scrollState ->
            minuteScrollState = scrollState
            snapIfIdle()
        }

        // Each wheel reports on its own, and the listener receives the combined total, not that
        // wheel's value alone.
        binding.hourPicker.setOnValueChangedListener { _, _, _ ->
            notifyTimeChanged()
        }
        binding.minutePicker.setOnValueChangedListener { _, _, _ ->
            notifyTimeChanged()
        }
    }

    private fun setupPickers() {
        binding.hourPicker.updateDisplayedValues(PickerOptions.getTwoDigitHours())
        binding.minutePicker.updateDisplayedValues(PickerOptions.getMinuteNumbers())
    }

    private fun clampToMinimum() {
        // Example with minimum 45: at 0:20 the hour is 0 and 45 < 60, so the wheels move to 0:45.
        // With minimum 90 at 1:10 (70 minutes) the hour is 1, so they move to the default, which
        // is at least 90 by the invariant.
        if (timeInMinutes < minimumMinutes) {
            if (binding.hourPicker.value == 0 && minimumMinutes < 60) {
                setTimeInMinutes(minimumMinutes)
            } else {
                setTimeInMinutes(defaultMinutes)
            }
            // Notifies explicitly after the jump, so the listener sees the corrected total.
            notifyTimeChanged()
        }
    }

    private fun notifyTimeChanged() {
        listener?.onTimeChanged(timeInMinutes)
    }

    private fun updateHintText(newHour: Int) {
        val hint = if (newHour == 1) {
            context.getString(R.string.common_hr)
        } else {
            context.getString(R.string.plug_time_unit_hrs)
        }
        binding.hourPicker.setHintText(hint)
    }

    /**
     * Read from the wheels' current values each time it is accessed; nothing is cached.
     */
    val timeInMinutes: Int get() = binding.hourPicker.value * 60 + binding.minutePicker.value

    fun setDefaultMinutes(minutes: Int) {
        defaultMinutes = minutes

        // Lowering the minimum keeps the invariant default >= minimum. For example, minimum 30
        // followed by default 10 leaves both at 10.
        if (minutes < minimumMinutes) {
            minimumMinutes = minutes
        }
    }

    fun setMaxHours(maxHours: Int) {
        // Values outside 0..22 are ignored and the hour labels stay as they are. For example, 2
        // gives the labels 00, 01, 02.
        if (maxHours < 0 || maxHours >= 23) return

        val maxHourDisplayedValues = Array(maxHours + 1) { "%02d".format(it) }
        binding.hourPicker.updateDisplayedValues(maxHourDisplayedValues)
    }

    fun setMinimumMinutes(minutes: Int) {
        minimumMinutes = minutes

        // Raising the default keeps it at or above the new minimum. For example, default 0
        // followed by minimum 45 makes both 45.
        if (minutes > defaultMinutes) {
            defaultMinutes = minutes
        }
    }

    fun setOnTimeChangeListener(listener: OnTimeChangeListener) {
        this.listener = listener
    }

    fun setTimeInMinutes(totalMinutes: Int) {
        // Example: 135 minutes scrolls to hour 2 and minute 15. No range check is made here.
        val hour = totalMinutes / 60
        val minute = totalMinutes % 60
        binding.hourPicker.scrollToValue(hour)
        binding.minutePicker.scrollToValue(minute)
    }

    interface OnTimeChangeListener {
        fun onTimeChanged(newTimeInMinutes: Int)
    }
}
