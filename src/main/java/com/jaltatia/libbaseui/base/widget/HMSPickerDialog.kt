/*
 * Shows a bottom-anchored dialog with hour, minute and second wheels, preset from a "time"
 * argument in seconds and a "tag" argument. onCreateDialog reads the arguments first, then
 * setupDialog picks a layout by layout direction, sizes the window, binds the views and finally
 * attaches scroll listeners. Each scroll callback stores its wheel's value in hourValue,
 * minuteValue or secondValue. For the "tag_action_delay_offset" tag, the callback moves the minute
 * wheel to 1 when every wheel reaches zero. Both buttons just close the dialog.
 */
package com.jaltatia.libbaseui.base.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StyleIds
import time.format.TimeFormatUtils

class HMSPickerDialog: AppCompatDialogFragment(), View.OnClickListener {

    /**
     * These fields are set only by the scroll callbacks; setTime moves the wheels directly and
     * leaves these fields unchanged.
     */
    private var hourValue = 0
    private var minuteValue = 0
    private var secondValue = 0

    companion object {
        /**
         * The default preset of 60 seconds (0 h 1 m 0 s) is used when the "time" argument is
         * absent or 0.
         */
        private const val DEFAULT_TIME = 1 * 60
        /**
         * 86399 seconds (23:59:59) is the largest total the three wheels can show; setTime ignores
         * anything above it.
         */
        private const val MAX_TIME = 23 * 3600 + 59 * 60 +59
    }

    private lateinit var cancelView: View
    private lateinit var doneView: View
    private lateinit var hourPicker: NumberPickerView
    private lateinit var minPicker: NumberPickerView
    private lateinit var secPicker: NumberPickerView

    private var initialTime = DEFAULT_TIME
    /**
     * This is read from the "tag" argument; only the value "tag_action_delay_offset" turns on the
     * zero-duration guard in adjustMinuteIfZero.
     */
    private var tag: String = ""

    private fun setupDialog(dialog: Dialog) {

        val view: View
        if(TimeFormatUtils.isRtlLayout(context)) {
            view = LayoutInflater.from(context).inflate(LayoutIds.dialog_h_m_s_picker_rtl, null)!!
        } else {
            view = LayoutInflater.from(context).inflate(LayoutIds.dialog_h_m_s_picker, null)!!
        }

        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)

        // Makes the window full-width and as tall as its content, pins it to the bottom of the
        // screen and gives it the bottom-dialog animation.
        dialog.window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setAttributes(this)
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(StyleIds.BottomDialog)
        }
        // The views are bound before the listeners because bindScrollListeners dereferences the
        // lateinit picker fields.
        bindViews(view)
        bindScrollListeners()
    }

    /**
     * Attach scroll listeners to the pickers.
     */
    private fun bindScrollListeners() {
        hourPicker.setOnScrollListener { _, hour -> onHourScrolled(hour) }
        minPicker.setOnScrollListener  { _, minute -> onMinuteScrolled(minute) }
        secPicker.setOnScrollListener  { _, second -> onSecondScrolled(second) }
    }

    /**
     * Called when hour picker is scrolled.
     */
    private fun onHourScrolled(hour: Int) {
        hourValue = hour
        adjustMinuteIfZero()
    }

    /**
     * Called when minute picker is scrolled.
     */
    private fun onMinuteScrolled(minute: Int) {
        minuteValue = minute
        adjustMinuteIfZero()
    }

    /**
     * Called when second picker is scrolled.
     */
    private fun onSecondScrolled(second: Int) {
        secondValue = second
        adjustMinuteIfZero()
    }

    private fun bindViews(view: View) {
        cancelView = view.findViewById(ResourceIds.tv_cancel)
        doneView = view.findViewById(ResourceIds.tv_done)
        cancelView.setOnClickListener(this)
        doneView.setOnClickListener(this)

        hourPicker = view.findViewById(ResourceIds.hour_picker)
        // Wrapping is turned off so each wheel stops at its first and last entries instead of
        // cycling round.
        hourPicker.setWrapSelectorWheel(false)
        minPicker = view.findViewById(ResourceIds.min_picker)
        minPicker.setWrapSelectorWheel(false)
        secPicker = view.findViewById(ResourceIds.sec_picker)
        secPicker.setWrapSelectorWheel(false)
        hourPicker.updateDisplayedValues(PickerOptions.getHourNumbers())
        minPicker.updateDisplayedValues(PickerOptions.getMinuteLabels())
        secPicker.updateDisplayedValues(PickerOptions.getMinutes())

        setTime(initialTime)
    }

    /**
     * Splits a second count into wheel positions; for example, 3725 gives 3725 / 3600 = 1 h, 125 /
     * 60 = 2 m and 125 % 60 = 5 s. A value of 0 or less, or above MAX_TIME, returns early and
     * leaves the wheels as they are.
     */
    private fun setTime(time: Int) {
        if (time <= 0 || time > MAX_TIME) return
        val h = time / 3600
        val m = (time % 3600) / 60
        val s = time % 3600 % 60
        hourPicker.value = h
        minPicker.value = m
        secPicker.value = s
    }

    override fun onClick(v: View) {
        when {
            v.equals(cancelView) -> dismiss()
            v.equals(doneView) -> dismiss()
        }
    }

    /**
     * The cached fields and the live wheel total must both be zero before the minute wheel is
     * scrolled to 1. Any other tag skips the check entirely.
     */
    private fun adjustMinuteIfZero() {
        if (tag == "tag_action_delay_offset") {
            if (hourValue == 0 && minuteValue == 0 && secondValue == 0 && totalSeconds() == 0) {
                minPicker.scrollToValue(1)
            }
        }
    }

    private fun totalSeconds(): Int {
        return (3600 * hourPicker.value) + (60 * minPicker.value) + secPicker.value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {
            val time = getInt("time")
            // getInt returns 0 for a missing key, so an absent "time" and a zero "time" both fall
            // back to DEFAULT_TIME.
            initialTime = if (time == 0) DEFAULT_TIME else time
            tag = getString("tag") ?: ""
        }
        val dialog = Dialog(requireActivity(), StyleIds.BottomDialog)
        setupDialog(dialog)
        return dialog
    }
}
