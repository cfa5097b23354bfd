/*
 * Bottom-anchored, full-width dialog that shows a time picker panel initialized from a Schedule
 * and reports the chosen minutes, or a cancel, to a listener. The Builder collects the listener,
 * schedule and cancelable flag. build() passes the Builder to the private constructor, whose init
 * block sets the layout, window, cancel flags and buttons, in that order. Each button notifies the
 * listener and then dismisses.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.resources4.LayoutRes2
import app.resources4.StyleIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanel
import com.midetec.iot.devices.common.Schedule

class TimePickerDialog private constructor(
    context: Context,
    builder: Builder,
) : Dialog(context, StyleIds.TPLoadingDialog) {

    interface TimePickerListener {
        fun onMinutesSelected(minutes: Int)

        fun onCancel()
    }

    /**
     * Assigned in bindButtons during init, so it is set before any click can read it.
     */
    private lateinit var timePickerSlidingPanel: TimePickerSlidingPanel

    init {
        // Must come before bindButtons, whose findViewById calls need the inflated layout.
        setContentView(LayoutRes2.picker_date)
        configureWindow()
        setCancelable(builder.isCancelable())
        // One flag controls both back press and outside touch; cancelling that way dismisses
        // without calling the listener's onCancel.
        setCanceledOnTouchOutside(builder.isCancelable())
        bindButtons(builder)
    }

    private fun bindButtons(builder: Builder) {
        findViewById<View>(ViewIds.tv_cancel).setOnClickListener { onCancelClicked(builder, it) }
        findViewById<View>(ViewIds.tv_done).setOnClickListener { onDoneClicked(builder, it) }

        timePickerSlidingPanel = findViewById(ViewIds.time_picker_panel)
        timePickerSlidingPanel.initWithSchedule(
            false,
            false,
            builder.getSchedule(),
            null,
        )
    }

    private fun onCancelClicked(builder: Builder, view: View) {
        builder.getListener()?.onCancel()
        dismiss()
    }

    private fun onDoneClicked(builder: Builder, view: View) {
        // Minutes are read from the panel at click time, after the user has scrolled.
        builder.getListener()?.onMinutesSelected(timePickerSlidingPanel.getMinutes())
        dismiss()
    }

    private fun configureWindow() {
        window!!.apply {
            val layoutParams = attributes

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(StyleIds.DlgAnimationBottom)

            // Assigning attributes back applies the changed width to the window.
            attributes = layoutParams
        }
    }

    class Builder(private val context: Context) {
        private var listener: TimePickerListener? = null
        private var schedule: Schedule? = null
        private var cancelable = false

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun isCancelable() = cancelable

        fun setListener(listener: TimePickerListener?) = apply { this.listener = listener }

        fun getListener() = listener

        fun setSchedule(schedule: Schedule?) = apply { this.schedule = schedule }

        fun getSchedule() = schedule

        /**
         * Hands this Builder to the dialog, which reads its values once during init.
         */
        fun build(): TimePickerDialog = TimePickerDialog(context, this)
    }
}
