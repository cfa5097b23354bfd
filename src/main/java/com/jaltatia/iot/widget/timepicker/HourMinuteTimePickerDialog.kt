/*
 * Shows a bottom sheet with an hour-and-minute wheel and reports the chosen total in minutes.
 * newInstance packs the starting, minimum, default and maximum minutes into the fragment
 * arguments. onCreate unpacks them into fields, and initView pushes them into the picker view.
 * Pressing done reads the picker's total, passes it to the listener and dismisses the sheet, while
 * cancel only dismisses it.
 */
package com.jaltatia.iot.widget.timepicker

import android.os.Bundle
import android.view.View
import com.jaltatia.iot.databinding.DialogHourMinuteTimePickerBinding
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R

class HourMinuteTimePickerDialog : BaseBottomSheetFragment<DialogHourMinuteTimePickerBinding>(), View.OnClickListener {

    /**
     * Filled from the arguments in onCreate. The nullable limits stay null when the caller passed
     * none, and initView then leaves the picker's own values untouched.
     */
    private var initialMinutes: Int = 0
    private var minMinutes: Int? = null
    private var defaultMinutes: Int? = null
    private var maxMinutes: Int? = null
    private var callback: OnTimePickedListener? = null

    companion object Factory {
        private const val ARG_KEY_INIT_MINUTES = "HMPicker.InitMinutesArg"
        private const val ARG_KEY_MIN_MINUTES = "HMPicker.MinMinutesArg"
        private const val ARG_KEY_DEF_MINUTES = "HMPicker.DefMinutesArg"
        private const val ARG_KEY_MAX_MINUTES = "HMPicker.MaxMinutesArg"

        fun newInstance(
            initialMinutes: Int,
            minMinutes: Int?,
            defaultMinutes: Int?,
            callback: OnTimePickedListener?,
            maxMinutes: Int? = null
        ): HourMinuteTimePickerDialog {
            return HourMinuteTimePickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_KEY_INIT_MINUTES, initialMinutes)
                    minMinutes?.let { putInt(ARG_KEY_MIN_MINUTES, it) }
                    defaultMinutes?.let { putInt(ARG_KEY_DEF_MINUTES, it) }
                    maxMinutes?.let { putInt(ARG_KEY_MAX_MINUTES, it) }
                }
                // The listener is kept only in this field, not in the arguments bundle.
                callback?.let { setOnTimePickedListener(it) }
            }
        }
    }

    private fun DialogHourMinuteTimePickerBinding.syncTimeInMinutes(dialog: HourMinuteTimePickerDialog) {
        hourMinuteTimePicker.setTimeInMinutes(dialog.initialMinutes)
    }

    fun setOnTimePickedListener(listener: OnTimePickedListener) {
        this.callback = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_hour_minute_time_picker

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topRoundCorner(true)
            .skipCollapsed(true)
            .cancelable(false)
    }

    override fun initView() {
        mBinding.apply {
            setClickHandler(this@HourMinuteTimePickerDialog)
            // Order matters here: the picker raises its default up to a new minimum and lowers its
            // minimum down to a new default. With min 30 and default 10, for example, the picker
            // ends with both at 10.
            minMinutes?.let { hourMinuteTimePicker.setMinimumMinutes(it) }
            defaultMinutes?.let { hourMinuteTimePicker.setDefaultMinutes(it) }
            // The hour wheel ends at the hour of the maximum, e.g. 120 minutes shows 00 to 02.
            maxMinutes?.let { hourMinuteTimePicker.setMaxHours(it / 60) }
            // Posted to the view's message queue, so the wheels scroll to the initial time only
            // after initView has returned and the limits above are in place.
            hourMinuteTimePicker.post { syncTimeInMinutes(this@HourMinuteTimePickerDialog) }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismissAllowingStateLoss()
            R.id.tv_done -> {
                // Read straight from the wheels as hours*60+minutes, with no further clamping at
                // this point.
                val minutes = mBinding.hourMinuteTimePicker.timeInMinutes
                callback?.onTimePicked(minutes)

                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            initialMinutes = getInt(ARG_KEY_INIT_MINUTES, 0)
            // as? Int yields null for a key that newInstance skipped, which keeps "not given"
            // apart from 0.
            minMinutes = get(ARG_KEY_MIN_MINUTES) as? Int
            defaultMinutes = get(ARG_KEY_DEF_MINUTES) as? Int
            maxMinutes = get(ARG_KEY_MAX_MINUTES) as? Int
        }
    }

    interface OnTimePickedListener {
        fun onTimePicked(minutes: Int)
    }
}
