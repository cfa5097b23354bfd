/*
 * Edits one do-not-disturb schedule and hands it back to the launching screen as an activity
 * result. The schedule is either a default one or one passed in the launching intent. onCreate
 * fills the shared schedule field before any view exists, and every handler then reads and writes
 * that field. Time-picker callbacks and day-picker changes mutate it and refresh the labels.
 * Saving normalizes the end minute, rejects equal start and end, recomputes weekdays and date, and
 * finishes with an add or edit extra. An end minute of 1440 or more stands for an end on the next
 * day.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress
import com.jaltatia.hellotp.ui.datetime.picker.day.DayPickerView
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityAction
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.midetec.iot.devices.common.Schedule
import ui.dialog.TimePickerDialog
import java.util.Calendar

class DoNotDisturbScheduleEditActivity : TPActivity() {

    companion object {
        private val className = DoNotDisturbScheduleEditActivity::class.java.simpleName
        private val msgDialogTag = "$className.TAG_MSG_DIALOG"

        fun launch(activity: Activity) {
            // The two launch paths use different request codes, 16 here for a new schedule and 32
            // for an edit.
            activity.startActivityForResult(Intent(activity, DoNotDisturbScheduleEditActivity::class.java), 16)
        }

        fun launchForEdit(activity: Activity, schedule: Schedule) {
            val intent = Intent(activity, DoNotDisturbScheduleEditActivity::class.java)
            intent.putExtra("EXTRA_KEY_SCHEDULE", schedule)
            activity.startActivityForResult(intent, 32)
        }
    }

    private lateinit var titleBarView: TitleBarView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var tvEndTimeNextDay: TextView
    private lateinit var tvRepeatInfo: TextView
    private lateinit var dayPickerView: DayPickerView
    private lateinit var btnDelete: TextView
    private lateinit var schedule: Schedule
    private lateinit var timePicker: TimePickerDialog
    private lateinit var tvRepeatTitle: TextView
    private lateinit var llEndTime: View
    private lateinit var buttonDelete: ButtonWithProgress
    /**
     * Set only by loadSchedule, before any view is built; it picks the title text, the delete
     * button visibility and the result extra key.
     */
    private var isAddMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so that schedule and isAddMode are set before initView reads them.
        loadSchedule()
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_dnd_schedule_edit)
        initView()
    }

    private fun loadSchedule() {
        if (intent?.hasExtra("EXTRA_KEY_SCHEDULE") == true) {
            isAddMode = false
            // The extra is read back by Java serialization, so the passed Schedule must be
            // Serializable.
            schedule = intent.getSerializableExtra("EXTRA_KEY_SCHEDULE") as Schedule
        } else {
            isAddMode = true
            createDefaultSchedule()
        }
    }

    private fun createDefaultSchedule() {
        val cal = Calendar.getInstance()
        schedule = Schedule()
        schedule.enabled = true
        // Start two minutes from now
        schedule.min = (cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE] + 2) % (24 * 60)
        // With min 1439 this gives 1440, which adjustEndMin keeps and the screen shows as 00:00
        // next day.
        schedule.endMin = schedule.min + 1
        schedule.repeating = true
        schedule.wday = mutableListOf(1, 1, 1, 1, 1, 1, 1)
        schedule.year = cal[Calendar.YEAR]
        // Calendar.MONTH counts from zero, so the stored month runs 1 to 12.
        schedule.month = cal[Calendar.MONTH] + 1
        schedule.day = cal[Calendar.DAY_OF_MONTH]
    }

    private fun setupAccessibility() {
        titleBarView.settitleIconDescription(getString(StringIds.text_close), null)
        tvStartTime.defaultDelegate().description { joinStrings(getString(StringIds.common_start_time), tvStartTime.text.toString()) }
        tvStartTime.setAccessibilityAction { tvStartTime.text }
        // The lambda runs each time the description is requested, so it reflects the current text
        // and adds the next-day words only while that indicator is shown.
        llEndTime.defaultDelegate().description { if (tvEndTimeNextDay.visibility == View.VISIBLE) joinStrings(getString(StringIds.common_end_time), getString(StringIds.next_day), tvEndTime.text.toString()) else joinStrings(getString(StringIds.common_end_time), tvEndTime.text.toString()) }
        tvEndTime.setAccessibilityAction { tvEndTime.text }
        tvRepeatTitle.defaultDelegate().asHeading()
        buttonDelete.defaultDelegate().description { "${getString(StringIds.schedule_delete)}" }
    }

    private fun initView() {
        titleBarView = findViewById(ViewIds.title_bar)
        titleBarView.setTitleText(getString(if (isAddMode) StringIds.schedule_new_schedule else StringIds.schedule_edit_schedule))
        // The title bar action is the save path; there is no separate save button.
        findViewById<View>(ViewIds.text_nav_action).setOnClickListener { saveAndFinish() }

        tvStartTime = findViewById(ViewIds.tv_start_time)
        tvStartTime.setOnClickListener { showTimePicker(schedule.min, true) }

        tvEndTime = findViewById(ViewIds.tv_end_time)
        // endMin may be 1440 or more here; showTimePicker folds it back into one day.
        tvEndTime.setOnClickListener { showTimePicker(schedule.endMin, false) }

        tvEndTimeNextDay = findViewById(ViewIds.tv_end_time_next_day)

        // Only needs the three time views found above, so it can run before the rest are looked
        // up.
        updateTimeTexts()

        tvRepeatInfo = findViewById(ViewIds.tv_repeat_info)
        updateRepeatInfo()

        dayPickerView = findViewById(ViewIds.view_day_picker)
        dayPickerView.setSelectedDays(ScheduleUtils.getWeekdays(schedule))
        dayPickerView.setOnCheckedChangeListener { _, _ ->
            schedule.wday = ScheduleUtils.toWeekdayFlags(dayPickerView.getSelectedDays())
            // Repeating stays true only while at least one day flag is set.
            schedule.repeating = schedule.wday.contains(1)
            updateRepeatInfo()
        }

        btnDelete = findViewById(ViewIds.btn_delete)
        buttonDelete = findViewById(ViewIds.button_delete)
        buttonDelete.visibility = if (isAddMode) View.GONE else View.VISIBLE
        buttonDelete.setOnClickListener { onDeleteClick() }
        tvRepeatTitle = findViewById(ViewIds.tv_repeat_title)
        llEndTime = findViewById(ViewIds.ll_end_time)
        setupAccessibility()
    }

    private fun onDeleteClick() {
        // Returns the live schedule object, so it carries any time or day changes already made on
        // this screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_DELETE_SCHEDULE", schedule))
        finish()
    }

    private fun saveAndFinish() {
        // Must run before the comparison: start 600 and end 2040 normalize to 600 and 600 and are
        // rejected.
        adjustEndMin()
        if (schedule.min == schedule.endMin) {
            showSameTimeError()
            return
        }
        schedule.wday = ScheduleUtils.toWeekdayFlags(dayPickerView.getSelectedDays())
        schedule.repeating = dayPickerView.getSelectedDays().isNotEmpty()
        // adjustScheduleDate returns a pair, and only its first element is kept.
        schedule = ScheduleUtils.adjustScheduleDate(schedule, this).first

        // The same schedule goes back under a different key for add and edit, chosen by isAddMode.
        setResult(RESULT_OK, Intent().putExtra(
            if (isAddMode) "EXTRA_KEY_ADD_SCHEDULE" else "EXTRA_KEY_EDIT_SCHEDULE",
            schedule
        ))
        finish()
    }

    // Keeps the end time after the start time and less than a day past it
    private fun adjustEndMin() {
        // Start 1380 with end 60 becomes 1500 (01:00 next day). Start 60 with end 1560 becomes
        // 120. Start 60 with end 1500 becomes 60, which save then rejects as equal.
        if (schedule.endMin < schedule.min) schedule.endMin += 24 * 60
        else if (schedule.endMin - 24 * 60 >= schedule.min) schedule.endMin -= 24 * 60
    }

    private fun showTimePicker(initialMin: Int, isStartTime: Boolean) {
        val schedule = Schedule()
        // The local Schedule only carries the initial time into the dialog. The modulo turns a
        // next-day end such as 1500 into 60.
        schedule.min = initialMin % (24 * 60)
        timePicker =
            TimePickerDialog.Builder(this).setCancelable(true).setSchedule(schedule).setListener(
                TimeSelectedListener(isStartTime, this)
            ).build()
        timePicker.show()
    }

    private fun showSameTimeError() {
        val dialogFragment = InfoDialogFragment()
        val args = Bundle()
        // The message is passed under this argument key.
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.dnd_start_end_time_same_error))
        dialogFragment.arguments = args
        dialogFragment.show(supportFragmentManager, msgDialogTag)
    }

    private fun updateRepeatInfo() {
        // Checks run from broadest to narrowest: no day gives the never text and all seven days
        // give every day. Then come the two exact weekend and weekday patterns, and any other mix
        // falls through to a day count.
        if (!schedule.repeating || !schedule.wday.contains(1)) {
            tvRepeatInfo.setText(StringIds.guest_network_update_period_never)
            return
        }
        if (!schedule.wday.contains(0)) {
            tvRepeatInfo.setText(StringIds.smart_action_every_day)
            return
        }
        if (schedule.wday == mutableListOf(1, 0, 0, 0, 0, 0, 1)) {
            tvRepeatInfo.setText(StringIds.smart_action_every_weekends)
            return
        }
        if (schedule.wday == mutableListOf(0, 1, 1, 1, 1, 1, 0)) {
            tvRepeatInfo.setText(StringIds.smart_action_every_weekdays)
            return
        }
        var dayCount = 0
        // Each flag is 0 or 1 here, so the sum is the number of selected days; for example,
        // [1,1,0,0,0,0,0] gives 2 and the plural text.
        schedule.wday.forEach { dayCount += it }
        if (dayCount == 1) tvRepeatInfo.text = getString(
                StringIds.dnd_schedule_day_count_singular
            ) else tvRepeatInfo.text = getString(
            StringIds.dnd_schedule_day_count_plural,
            dayCount
        )
    }

    private fun updateTimeTexts() {
        adjustEndMin()
        tvStartTime.text = TimeFormatUtils.formatMinutesOfDay(this, schedule.min)
        tvEndTime.text = TimeFormatUtils.formatMinutesOfDay(this, schedule.endMin)
        // 1440 is the number of minutes in a day, so any end at or past it is on the next day.
        tvEndTimeNextDay.visibility = if (schedule.endMin >= 1440) View.VISIBLE else View.INVISIBLE
    }

    class TimeSelectedListener(private val isStartTime: Boolean, private val activity: DoNotDisturbScheduleEditActivity) :
        TimePickerDialog.TimePickerListener {

        override fun onMinutesSelected(minutesSinceMidnight: Int) {
            // The picker yields a value under 1440. Changing the start can move a next-day end:
            // start 600 and end 1500, with a new start of 30, become an end of 60.
            if (isStartTime) activity.schedule.min = minutesSinceMidnight
            else activity.schedule.endMin = minutesSinceMidnight
            activity.updateTimeTexts()
        }

        /**
         * Cancelling leaves the schedule and labels unchanged.
         */
        override fun onCancel() {
        }
    }
}
