/*
 * Shows a bottom-anchored hour, minute and second picker dialog whose total is kept from dropping
 * below a minimum. onCreateDialog reads "TimeArg" and "MinTimeInSecArg" in seconds and gets its
 * dialog from the superclass, styled by getTheme. setupDialog then inflates the layout, sizes the
 * window and binds the views. Value-change listeners keep hourValue, minuteValue and secondValue
 * in step with the wheels. On each change, all three wheels snap back to minTime whenever the
 * total falls below it. Both buttons just close the dialog.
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

class HMSPickerDialogV2 : AppCompatDialogFragment(), View.OnClickListener{
    companion object {
        private const val DEFAULT_TIME = 1 * 60
        private const val MAX_TIME = 23 * 3600 + 59 * 60 + 59
    }

    private lateinit var cancelView: View
    private lateinit var doneView: View
    private lateinit var hourPicker: NumberPickerView
    private lateinit var minPicker: NumberPickerView
    private lateinit var secPicker: NumberPickerView

    /**
     * This is the lower bound in seconds. Its value of 0, used when no arguments are given, never
     * triggers the snap-back, because the total can never be negative.
     */
    private var minTime = 0
    private var hourValue = 0
    private var minuteValue = 0
    private var secondValue = 0

    private var initialTime = DEFAULT_TIME



    private fun setupDialog(dialog: Dialog) {
        val view =
            LayoutInflater.from(context).inflate(LayoutIds.dialog_h_m_s_picker, null)
        // Requested before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setAttributes(this)
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(StyleIds.BottomDialog)
        }
        bindViews(view!!)
    }

    private fun bindViews(view: View) {
        cancelView = view.findViewById(ResourceIds.tv_cancel)
        doneView = view.findViewById(ResourceIds.tv_done)
        cancelView.setOnClickListener(this)
        doneView.setOnClickListener(this)

        hourPicker = view.findViewById(ResourceIds.hour_picker)
        hourPicker.setWrapSelectorWheel(false)
        minPicker = view.findViewById(ResourceIds.min_picker)
        minPicker.setWrapSelectorWheel(false)
        secPicker = view.findViewById(ResourceIds.sec_picker)
        secPicker.setWrapSelectorWheel(false)
        hourPicker.updateDisplayedValues(PickerOptions.getHourNumbers())
        minPicker.updateDisplayedValues(PickerOptions.getMinuteLabels())
        secPicker.updateDisplayedValues(PickerOptions.getMinutes())

        // Each callback stores its wheel's new value and then checks the total against the minimum
        // again.
        hourPicker.setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            onHourChanged(picker, oldVal, newVal)
        }
        minPicker.setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            onMinuteChanged(picker, oldVal, newVal)
        }
        secPicker.setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            onSecondChanged(picker, oldVal, newVal)
        }

        setTime(initialTime)
    }

    private fun onHourChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        hourValue = newVal
        checkMinTime()
    }

    private fun onMinuteChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        minuteValue = newVal
        checkMinTime()
    }

    private fun onSecondChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        secondValue = newVal
        checkMinTime()
    }

    /**
     * For example, with minTime 90 and the wheels at 0:01:05, the total of 65 is below 90, so
     * setTime moves the wheels to 0:01:30. A minTime above MAX_TIME is never applied, because
     * setTime ignores it.
     */
    private fun checkMinTime() {
        val totalSec = hourValue * 3600 + minuteValue * 60 + secondValue
        if (totalSec < minTime) {
            setTime(minTime)
        }
    }

    /**
     * Also refreshes the cached fields, so the next checkMinTime compares against the values now
     * shown. A time of 0 or less, or above 86399, is ignored.
     */
    private fun setTime(time: Int) {
        if (time <= 0 || time > MAX_TIME) return
        val h = time / 3600
        val m = (time % 3600) / 60
        val s = time % 3600 % 60
        hourPicker.value = h
        minPicker.value = m
        secPicker.value = s

        hourValue = h
        minuteValue = m
        secondValue = s
    }

    /**
     * super.onCreateDialog builds its dialog with this theme.
     */
    override fun getTheme(): Int {
        return StyleIds.BottomDialog
    }

    override fun onClick(v: View) {
        when {
            v.equals(cancelView) -> dismiss()
            v.equals(doneView) -> dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing "TimeArg" keeps the current initialTime, which starts as DEFAULT_TIME.
        initialTime = if (arguments != null) arguments?.getInt("TimeArg", initialTime)!! else initialTime
        // A missing key gives 0, which turns the minimum off.
        minTime = if (this.arguments != null) arguments?.getInt("MinTimeInSecArg")!! else 0
        // Both initialTime and minTime have to be set before setupDialog runs, because bindViews
        // calls setTime(initialTime) and later changes read minTime.
        val dialog = super.onCreateDialog(savedInstanceState)
        setupDialog(dialog)

        return dialog
    }
}
