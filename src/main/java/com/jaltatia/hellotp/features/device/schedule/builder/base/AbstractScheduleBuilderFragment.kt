/*
 * Provides the shared base for a screen that creates, edits or deletes one device schedule. In
 * onCreate it reads the device id, the schedule being edited and the firmware version from the
 * arguments; onViewCreated binds a weekday picker, a time picker panel, a save action and a delete
 * button. Tapping save builds a fresh Schedule from the pickers, checks the location rule and
 * hands it to the presenter. The presenter reports back through the ScheduleEventView callbacks,
 * which set the activity result with the schedule as JSON and finish. Edit mode depends only on
 * whether the schedule-rule argument key is present.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.base

import app.core.AppController
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.appsettings.location.SyncLocationDialogFragment
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanel
import com.jaltatia.hellotp.features.device.schedule.list.ScheduleListRules
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Action
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.Schedule

import app.accessibility.ThemeColors
import app.config.AppConfig
import app.dialog2.ProgressHelper
import app.fragment.FragmentShownListener
import resources.R
import app.schedule.presenter.ScheduleEventPresenter
import app.schedule.presenter.ScheduleEventPresenterImpl
import app.schedule.presenter.ScheduleEventView
import location.LocationUtils

/**
 * A common schedule builder implementation. AbstractScheduleBuilderFragment is consisted of:
 *  - a WeekdayPickerView
 *  - a TimePickerSlidingPanel
 *  - a delete button
 *
 *  and builds its UI from the fragment arguments.
 *
 */
abstract class AbstractScheduleBuilderFragment<V : ScheduleEventView, P : ScheduleEventPresenter> : AbstractMvpFragment<V, P>(), ScheduleEventView, View.OnClickListener,
        TimePickerSlidingPanel.TimeOptionListener {


    companion object {
        private val TAG = AbstractScheduleBuilderFragment::class.java.simpleName

        /**
         * Shared by the delayed save path: it marks the result as not deleted, sets RESULT_OK and
         * finishes the host. If the fragment has already lost its activity when the post runs, it
         * does nothing.
         */
        private fun sendResultAndFinish(schedule: Schedule?, fragment: AbstractScheduleBuilderFragment<*, *>) {
            val intent = Intent()
            intent.putExtra("EXTRA_KEY_UPDATED_SCHEDULE", JsonUtils.toJSON(schedule))
            intent.putExtra("EXTRA_KEY_UPDATED_IS_DELETED", false)
            val activity = fragment.activity
            activity?.let {
                activity.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }
    }

    /**
     * Resolved once in readArguments and stays null when the device id is missing or empty. It is
     * passed as-is to the presenter and to ScheduleUtils.
     */
    private var deviceContext: DeviceContext? = null
    /**
     * Holds the schedule being edited and is null when creating. Only its id is reused when an
     * edited schedule is sent back.
     */
    private var schedule: Schedule? = null;
    private var listener: FragmentShownListener? = null
    private var timePickerPanel: TimePickerSlidingPanel? = null
    private var weekdayPicker: WeekdayPickerView? = null
    private var navActionView: TextViewPlus? = null
    private var locationDialog: SyncLocationDialogFragment? = null
    /**
     * Written by buildSchedule and read later in onEventSaved to decide whether to show the
     * next-day snackbar and delay finishing.
     */
    private var showNextDayNotice = false
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the looper of the
     * thread that created the fragment.
     */
    private var handler: Handler? = null
    /**
     * Stays 1 when the arguments carry no firmware version.
     */
    private var fwVersion: Int = 1

    /**
     * Falls back to TIME while the panel is unbound or reports no option.
     */
    private val selectedTimeOption: Schedule.TimeOption
        get() {
            val timeOption = timePickerPanel?.timeOption
            return timeOption ?: Schedule.TimeOption.TIME
        }

    abstract fun getAction(): Action

    abstract fun getEventSource(): String

    /**
     * Check if the location needed by the schedule is available, if not, return false and show a dialog
     */
    private fun checkLocationRequirement(schedule: Schedule): Boolean {
        // The circadian check runs first, so a circadian sunrise schedule shows the circadian
        // message. When the stored location is valid, both checks are skipped.
        if (!isLocationEnabled) {
            // location is not available yet
            // if mode is circadian, show dialog and refuse to send the request
            if (schedule.lightState?.mode == LightMode.CIRCADIAN) {
                showLocationDialog(R.string.location_required_text_circadian)
                return false
            }

            // if time option is sunset or sunrise, show dialog and refuse to send the request
            if (schedule.timeOption == Schedule.TimeOption.SUNRISE
                    || schedule.timeOption == Schedule.TimeOption.SUNSET) {
                showLocationDialog(R.string.location_required_text_sunset_sunrise)
                return false
            }
        }
        return true
    }

    private val selectedMinutes: Int
        get() = timePickerPanel?.getMinutes() ?: 0


    private val offsetMinutes: Int
        get() = timePickerPanel?.getOffsetMins() ?: 0

    /**
     * Converts the picker's bit value into the flag form that Schedule.wday expects.
     */
    private val selectedWeekdays
        get() = ScheduleUtils.weekdayBitsToFlags(weekdayPicker?.weekDay)

    /**
     * True whenever the key exists, even if its value does not cast to Schedule. In that case
     * schedule stays null while the screen still acts as an editor.
     */
    protected val isEditing: Boolean
        get() = arguments?.let {
            arguments?.run { containsKey("EXTRA_KEY_SCHEDULE_RULE") }
        } ?: false

    /**
     * Whether user selected at least one weekday to enable repeating function
     * @return true if at least one weekday checked
     */
    private fun hasWeekdaySelected(): Boolean {
        // While the picker is unbound, this compares null with 0 and therefore returns true.
        return weekdayPicker?.weekDay != 0
    }

    protected abstract fun getLayoutId(): Int

    /**
     * Each key is optional, and a missing key leaves that field at its default.
     */
    private fun readArguments() {
        arguments?.let {
            it.let {
                if (it.containsKey("EXTRA_KEY_DEVICE_ID")) {
                    val deviceId = it.getString("EXTRA_KEY_DEVICE_ID")
                    if (!TextUtils.isEmpty(deviceId)) {
                        deviceContext = AppController.getInstance().deviceManager.getDeviceContext(deviceId)
                    }
                }

                if (it.containsKey("EXTRA_KEY_SCHEDULE_RULE")) {
                    // The safe cast yields null for a value of any other type.
                    val serialSchedule = it.getSerializable("EXTRA_KEY_SCHEDULE_RULE") as? Schedule
                    schedule = serialSchedule
                }

                if (it.containsKey("EXTRA_KEY_FW_VERSION")) {
                    fwVersion = it.getInt("EXTRA_KEY_FW_VERSION", 1)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Stays null when the host does not implement FragmentShownListener.
        listener = context as? FragmentShownListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads schedule, deviceContext and fwVersion to fill
        // the pickers.
        readArguments()

        handler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout from getLayoutId must contain text_title, button_delete, weekday_picker_view,
        // time_picker_panel and text_nav_action. The first two are looked up as non-null.
        setTitle(view)

        weekdayPicker = view.findViewById(R.id.weekday_picker_view)
        weekdayPicker?.weekDay = ScheduleUtils.getWeekdayBits(schedule)

        timePickerPanel = view.findViewById(R.id.time_picker_panel)
        // Passing this as the listener routes option changes to onTimeOptionChanged.
        timePickerPanel?.initWithSchedule(ScheduleUtils.isSupportedDeviceType(deviceContext, fwVersion),
                ScheduleUtils.supportsScheduling(deviceContext), schedule, this)

        navActionView = view.findViewById(R.id.text_nav_action)
        navActionView?.setOnClickListener(this)
        navActionView?.setTextColor(ThemeColors.getPrimaryColor(context));

        val deleteBtn = view.findViewById<View>(R.id.button_delete)
        deleteBtn.setOnClickListener(this)

        updateDeleteButton(deleteBtn)
    }

    //region Schedule's UI
    private fun setTitle(view: View) {
        val textView: TextView = view.findViewById(R.id.text_title)
        if (isEditing) {
            textView.text = resources.getString(R.string.schedule_edit_schedule)
        } else {
            textView.text = resources.getString(R.string.schedule_new_schedule)
        }
    }

    private fun updateDeleteButton(deleteButton: View) {
        if (isEditing) {
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }
    }
    //endregion

    //region Schedule action
    private fun saveSchedule() {
        // Each save builds a new schedule, and as a side effect this refreshes showNextDayNotice.
        val schedule = buildSchedule()
        val presenter = presenter
        // If the location check fails, a dialog has already been shown and nothing is sent, so no
        // loading indicator appears.
        if (checkLocationRequirement(schedule) && presenter != null) {
            showLoading(true)
            if (isEditing) {
                // The rebuilt schedule carries no id until now, so the update targets the original
                // event.
                schedule.id = this.schedule?.id
                presenter.updateEvent(deviceContext, schedule, getEventSource())
            } else {
                presenter.createEvent(deviceContext, schedule, getEventSource())
            }
        }
    }

    private fun deleteSchedule() {
        val presenter = presenter
        presenter?.let {
            showLoading(true)
            // Sends the stored original schedule with a fixed source string rather than
            // getEventSource().
            presenter.deleteEvent(deviceContext, schedule, "deleteScheduledEvent")
        }
    }

    /**
     * Open so subclasses can extend it. Only the field that matches the option is set: for
     * example, TIME with 450 picked minutes sets min to 450 and leaves soffset untouched, while
     * SUNSET sets only soffset. If the fragment has no context, the date adjustment is skipped and
     * showNextDayNotice keeps its previous value.
     */
    open fun buildSchedule(): Schedule {
        var schedule = Schedule()
        schedule.wday = selectedWeekdays

        schedule.timeOption = selectedTimeOption
        when (schedule.timeOption) {
            Schedule.TimeOption.TIME -> schedule.min = selectedMinutes
            Schedule.TimeOption.SUNRISE, Schedule.TimeOption.SUNSET -> schedule.soffset = offsetMinutes
            else -> {}
        }

        // The schedule may be moved to the next day; remember it so the user can be told
        schedule.repeating = hasWeekdaySelected()
        context?.let {
            val result = ScheduleUtils.adjustScheduleDate(schedule, it)
            // The adjusted schedule replaces the local one, and the second element reports whether
            // it moved to the next day.
            schedule = result.first
            showNextDayNotice = result.second
        }

        // These fields are set after the adjustment so that the returned copy carries them.
        schedule.action = getAction()
        schedule.name = "Schedule Rule"
        schedule.enabled = true
        return schedule
    }
    //endregion

    override fun onClick(v: View) {
        // The same listener serves both the save action and the delete button, told apart by view
        // id.
        when (v.id) {
            R.id.text_nav_action -> saveSchedule()

            R.id.button_delete -> deleteSchedule()
        }
    }

    override fun onTimeOptionChanged(timeOption: Schedule.TimeOption?) {
        // This warns as soon as the option changes. checkLocationRequirement repeats the check at
        // save time, so dismissing this dialog does not bypass it.
        when (timeOption) {
            Schedule.TimeOption.SUNRISE, Schedule.TimeOption.SUNSET -> {
                if (!isLocationEnabled) {
                    showLocationDialog(R.string.location_required_text_sunset_sunrise)
                }
            }
            else -> {}
        };
    }

    override fun onEventSaved(schedule: Schedule?) {
        showLoading(false)
        // The delay is 0 ms, or 1500 ms when the next-day snackbar is shown, so the message is
        // visible before the activity finishes.
        var delay: Long = 0L
        view?.let {
            if (showNextDayNotice) {
                Snackbar.make(it, R.string.schedule_for_next_day_msg, Snackbar.LENGTH_LONG).show()
                delay = 1500L
            }
        }


        // The fragment is captured and passed to sendResultAndFinish, which checks for a null
        // activity when the post finally runs.
        handler?.postDelayed({ sendResultAndFinish(schedule, this) }, delay)
    }

    override fun onEventDeleted(schedule: Schedule?) {
        showLoading(false)
        val intent = Intent()
        intent.putExtra("EXTRA_KEY_UPDATED_SCHEDULE", JsonUtils.toJSON(schedule))
        // Tells the caller that this schedule was removed, not saved.
        intent.putExtra("EXTRA_KEY_UPDATED_IS_DELETED", true)
        val activity = activity
        activity?.let {
            activity.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    override fun showError(iotResponse: IOTResponse<*>?) {
        showLoading(false)

        // A generic message is used when either the response or its msg is null.
        var errorMsg: String? = iotResponse?.msg
        if (errorMsg == null) {
            errorMsg = resources.getString(R.string.error_try_again_later)
        }

        // The snackbar is anchored to the weekday picker, so nothing appears if the picker is not
        // bound.
        weekdayPicker?.let {
            Snackbar.make(it, errorMsg, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showConflictError(iotResponse: IOTResponse<*>?, compareSchedule: Schedule?) {
        showLoading(false)

        // Neither the response nor compareSchedule is used; the text is always the fixed conflict
        // message.
        val errorMsg: String = resources.getString(R.string.error_event_conflict_with_another_one_6_2_sdp52)
        weekdayPicker?.let {
            Snackbar.make(it, errorMsg, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showScheduleLimitReached() {
        showLoading(false)
        // The message resource is chosen per device by ScheduleListRules, with a null device
        // context passed through unchanged.
        val limitReachedMsg = getString(ScheduleListRules.getMaxScheduleMessageId(deviceContext))

        weekdayPicker?.let {
            Snackbar.make(it, limitReachedMsg, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Check whether the location needed by sunrise, sunset and circadian schedules is available
     *
     * @return true if it is available
     */
    protected val isLocationEnabled: Boolean
        get() {
            // Reads the stored location on every call, so a location synced from the dialog counts
            // at the next check.
            val location = AppController.getInstance().deviceClient.locationStore.storedLocation
            return LocationUtils.isValidCoordinates(location)
        }

    protected fun showLoading(show: Boolean) {
        if (show) {
            // Hiding the save action while busy prevents a second submit. Show and hide use the
            // same dialog tag so the hide finds the same dialog.
            navActionView?.visibility = View.INVISIBLE
            // The host must be an AppCompatActivity or null; any other Activity type fails this
            // cast.
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?,
                    "TAG_LOADING_DIALOG", true)
        } else {
            navActionView?.visibility = View.VISIBLE
            ProgressHelper.hideMessage(activity as AppCompatActivity?, "TAG_LOADING_DIALOG")
        }
    }

    protected fun showLocationDialog(messageResourceId: Int) {
        val title = getString(R.string.location_required_title)
        val message = getString(messageResourceId)
        // Each call creates a new dialog and overwrites the previous reference.
        locationDialog = SyncLocationDialogFragment.newInstance(title, message)
        locationDialog?.showSafely(activity, "TAG_INFO_DIALOG_FRAGMENT")
    }

    /**
     * These accessors expose the values from readArguments and onAttach to subclasses, which
     * cannot see the private fields.
     */
    protected fun getDeviceContext(): DeviceContext? {
        return deviceContext
    }

    protected fun getSchedule(): Schedule? {
        return schedule
    }
    protected fun getFwVersion(): Int {
        return fwVersion
    }

    protected fun getListener(): FragmentShownListener? {
        return listener
    }

    /**
     * The cast to P is unchecked at run time, so a subclass must declare P as a type that
     * ScheduleEventPresenterImpl satisfies.
     */
    override fun createPresenter(): P =
            ScheduleEventPresenterImpl(AppConfig.getOrCreateInstance(context)).let {
                it as P
            }
}
