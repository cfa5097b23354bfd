/*
 * Lets the user edit the list of time rules for one day of a thermostat valve schedule and save it
 * back to the device. The launcher passes in the day, mode and saved schedule; `initView` copies
 * the non-frost-protection rules into an `EditSchedule` held by the view model. Every edit
 * (dragging an arc on the circular view, picking a time, changing a temperature, adding or
 * deleting a rule) mutates that schedule's rule list in place and pushes it back through
 * `setEditSchedule`. The observer then redraws the circle and rule card. Unsaved changes set
 * `ruleChanged`, which makes back navigation ask before leaving.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.accessibility.formatTimeView
import app.accessibility.formatWeekdayView
import app.accessibility.getTemperatureText
import app.accessibility.ThemeColors
import app.analytics3.TrvEventTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.thermostat.ThermostatHelper
import app.trv.util.TrvUtils
import app.util3.SmartModeText
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.cloud.bean.thing.result.DesiredStates
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule
import com.jaltatia.iot.cloud.bean.thing.result.Rule
import com.jaltatia.iot.cloud.bean.thing.result.Schedule
import com.jaltatia.iot.databinding.ActivityKasaTrvEditRulesBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.trv.CircleScheduleEditView
import com.jaltatia.iot.widget.trv.TimeAmPmPickerFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Rule times are minutes of the day with an inclusive end, so a rule covering 08:00–09:00 is
 * stored as startMin 480, endMin 539 and shown with its end as 540.
 */
class KasaTRVEditRulesActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvEditRulesBinding>() {

    /**
     * Saved schedule received from the launcher; it is only read once, to seed the editable rule
     * list.
     */
    private var schedule: Schedule? = null
    private var timerDisposable: Disposable? = null
    /**
     * Index and target temperature of the rule last bound to the card; the polling tick reports
     * both.
     */
    private var currentRuleIndex = 0
    private var selectedTargetTemp = 0f
    private var editSchedule: EditSchedule? = null
    /**
     * Index of the rule the user chose; -1 means none, so rendering picks a rule from the current
     * time instead.
     */
    private var selectedIndex = -1
    private var dayId = ""
    private var mode = ""
    private var tempUnit: EnumTemperatureUnit = EnumTemperatureUnit.CELSIUS
    /**
     * Fallback control range used until `applyDeviceLimits` receives the sub-device's own limits.
     */
    private var minControlTemp = 5
    private var maxControlTemp = 30
    /**
     * Set by every edit and never cleared, so once anything changes, leaving the screen goes
     * through the discard dialog.
     */
    private var ruleChanged:Boolean = false
    /**
     * Built on first use, and the factory takes `mDeviceIdMD5`, so `initData` must have set that
     * id before any call to `getScheduleViewModel`.
     */
    private val viewModelLazy: TRVSmartControlScheduleViewModel by lazy {
        createViewModel()
    }

    companion object Launcher {
        /**
         * Opens the editor with request code 5003; `finishWithResult` later returns RESULT_OK with
         * the "PARAM_RULE_CHANGE" extra.
         */
        fun start(activity: Activity, deviceIdMD5: String, dayId: String, mode: String, schedule: Schedule?) {
            val intent = Intent(activity, KasaTRVEditRulesActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("dayId", dayId)
            intent.putExtra("PARAM_MODE", mode)
            intent.putExtra("PARAM_SCHEDULE", schedule)
            activity.startActivityForResult(intent, 5003)
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to empty strings and a null schedule, which leaves the editor
        // starting with no rules.
        mDeviceIdMD5 = intent?.getStringExtra("device_id_md5") ?: ""
        dayId = intent?.getStringExtra("dayId") ?: ""
        mode = intent?.getStringExtra("PARAM_MODE") ?: ""
        schedule = intent?.getSerializableExtra("PARAM_SCHEDULE") as Schedule?
    }

    override fun getLayoutId() = R.layout.activity_kasa_trv_edit_rules


    override fun needSupportActionBar(): Boolean = false

    /**
     * Day ids take the form "group:day"; the weekend days of the weekday/Sat/Sun grouping share
     * labels with the matching single days, and an unknown id gives an empty label.
     */
    private fun getDayLabel(dayId: String): CharSequence = when (dayId) {
        "everyday:everyday" -> getString(R.string.schedule_every_day)
        "weekday_sat_sun:weekday" -> getString(R.string.trv_mon_tue_wed_thu_fri)
        "single_day:sunday", "weekday_sat_sun:sunday" -> getString(R.string.week_sun)
        "single_day:friday" -> getString(R.string.week_fri)
        "single_day:monday" -> getString(R.string.week_mon)
        "single_day:tuesday" -> getString(R.string.week_tue)
        "single_day:wednesday" -> getString(R.string.week_wed)
        "single_day:thursday" -> getString(R.string.week_thu)
        "single_day:saturday", "weekday_sat_sun:saturday" -> getString(R.string.week_sat)
        else -> ""
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_edit_rules)
        // The edit starts from an empty list and only receives saved rules through the merge, so
        // rules with frost protection on, or with no desired states, are left out of the edit.
        val params = EditSchedule(mode, dayId, java.util.ArrayList())
        mergeFrostProtectionRules(params, schedule)
        getScheduleViewModel().setEditSchedule(params)
        mBinding.editDayTv.text = getDayLabel(dayId)
        mBinding.vgToolbar.toolbar.setNavigationOnClickListener {
            onBackRequested()
        }
        mBinding.vgToolbar.toolbarRightSaveTv.setOnClickListener {
            // Saves whatever schedule the view model currently holds; if it holds none, nothing is
            // saved, but polling still stops.
            getScheduleViewModel().scheduleLiveDataProperty.value?.let {
                saveSchedule(it)
            }
            stopPolling()
        }
        mBinding.addRuleTv.setOnClickListener {
            val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
            val ruleList = editSchedule?.ruleList
            // Shows the limit toast once the list holds 6 or more rules; a null or empty list and
            // lists of up to 5 rules pass on to the gap check.
            if (!(ruleList.isNullOrEmpty() || ruleList.size < 6)) {
                val error = getString(R.string.trv_edit_rule_error_tip2)
                Toast.makeText(this, String.format(error, "6"), Toast.LENGTH_SHORT).show()
            } else if( !ThermostatHelper.hasScheduleGap(ruleList)){
                Toast.makeText(this, getString(R.string.trv_edit_rule_error_tip1), Toast.LENGTH_SHORT).show()
            } else {
                insertNewRule()
                TrvEventTracker.trackAddRule(mDeviceIdMD5)
            }
        }
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()
        mBinding.editDayTv.run {
            // The description comes from `getDayDescription`, which spells out the weekday group
            // instead of using the short label.
            contentDescription = getDayDescription(dayId)
        }
        mBinding.addRuleTv.run {
            defaultDelegate().asButton()
        }
        mBinding.currentSelectRuleTv.run {
            defaultDelegate().disableClick()
            // Makes screen readers announce the selected-rule heading before the start time of the
            // card.
            setAccessibilityTraversalBefore(mBinding.currentRuleCard.fromTimeTv.id)
        }
        mBinding.currentRuleCard.run {
            fromTimeTv.defaultDelegate().asButton().description { joinStrings(
                getString(R.string.common_start_time),
                fromTimeTv.formatTimeView()
                )
            }
            toTimeTv.defaultDelegate().asButton().description { joinStrings(
                getString(R.string.common_end_time),
                toTimeTv.formatTimeView()
                )
            }
            decreaseIv.defaultDelegate().asButton().description { getString(R.string.lower_temp_by_one_degree) }
            temperatureTv.defaultDelegate().description { temperatureTv.getTemperatureText() }
            increaseIv.defaultDelegate().asButton().description { getString(R.string.increase_temp_by_one_degree) }
            deleteTv.defaultDelegate().asButton()
        }
    }

    /**
     * Keys match `getDayLabel`; ids other than every day and weekdays are described from the label
     * text already set on `editDayTv`.
     */
    private fun getDayDescription(dayId: String) = when (dayId) {
        "everyday:everyday" -> getString(R.string.schedule_every_day)
        "weekday_sat_sun:weekday" -> joinStrings(
            getString(R.string.complete_weeks_monday),
            getString(R.string.complete_weeks_tuesday),
            getString(R.string.complete_weeks_wednesday),
            getString(R.string.complete_weeks_thursday),
            getString(R.string.complete_weeks_friday)
        )
        else -> mBinding.editDayTv.formatWeekdayView()
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        // Passes the view model to the layout binding so its expressions can read it.
        mBinding.setVariable(227, getScheduleViewModel())
        mBinding.circleScheduleEditView.run {
            setRefreshOnCirqueChanged(true)
            setOnTimeChanged(object : CircleScheduleEditView.OnTimeChangeListener {
                // Runs when a drag ends: writes the final times into the rule at `index`, then
                // republishes the same schedule so the observer redraws and rebinds the card.
                override fun onTimeChangeFinished(startTime: Int, endTime: Int, index: Int) {
                    // Commit final time change
                    selectedIndex = index
                    val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
                    editSchedule?.ruleList?.get(index)?.let { rule ->
                        rule.startMin = startTime
                        rule.endMin = endTime
                    }
                    getScheduleViewModel().setEditSchedule(editSchedule)
                    ruleChanged = true
                }

                // Runs during a drag and only refreshes the card's time labels; the schedule
                // itself changes only in `onTimeChangeFinished`.
                override fun onTimeChanging(
                    startTime: Int,
                    endTime: Int,
                    index: Int,
                    motionEvent: Int
                ) {
                    // Update real-time time labels
                    updateTimeTexts(index, startTime, endTime)
                    // Moves are tracked as slide edits, while presses and releases are tracked as
                    // edge edits; other motion events are not tracked.
                    when (motionEvent) {
                        MotionEvent.ACTION_MOVE -> TrvEventTracker.trackSlideEdit(mDeviceIdMD5)
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> TrvEventTracker.trackSlideEdgeEdit(mDeviceIdMD5)
                    }
                }

                override fun onCirqueSelected(index: Int) {
                    // Recording the index keeps the user's choice when the next schedule update
                    // re-renders the circle.
                    selectedIndex = index
                    bindRuleCard(index)
                }
            })
            setDragAble(true)
            setEditMode(true)
        }
    }

    override fun subscribeToViewModel() {
        // Each schedule published by the view model, including those republished after an in-place
        // edit, reaches this observer.
        getScheduleViewModel().scheduleLiveDataProperty.observe(this) { editSchedule ->
            applyScheduleUpdate(editSchedule)
        }
        getScheduleViewModel().subDeviceLiveDataProperty.observe(this) { deviceInfo ->
            applyDeviceLimits(deviceInfo)
        }

    }

    /**
     * Rendering comes first because it picks the selected rule and binds the card; the rule list
     * is handed to the circle view afterwards.
     */
    private fun applyScheduleUpdate(editSchedule: EditSchedule?) {
        renderCircleSchedule(editSchedule)
        updateEmptyState(editSchedule)
        this.editSchedule = editSchedule
        mBinding.circleScheduleEditView.setRuleList(editSchedule?.ruleList)
    }

    private fun applyDeviceLimits(deviceInfo: IoTSubDevice?) {
        // A null device keeps the previous limits and unit.
        deviceInfo?.let {
            minControlTemp = it.minControlTemp
            maxControlTemp = it.maxControlTemp
            tempUnit = it.enumTempUnit
        }
    }



    /**
     * Fills the rule card for the rule at `index` and wires its time, temperature and delete
     * controls to that rule.
     */
    private fun bindRuleCard(index: Int) {
        val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
        val rule = editSchedule?.ruleList?.get(index)
        val ruleCard = mBinding.currentRuleCard
        updateTimeTexts(index, rule?.startMin, rule?.endMin)
        // endMin is inclusive, so 1439 becomes 1440 (end of day), and that end label is drawn in
        // the secondary text color instead of the primary one.
        val endMinute = 1 + (rule?.endMin ?: 0)
        ruleCard.toTimeTv.setTextColor(
            if (endMinute == 1440) ThemeColors.getSecondaryTextColor(this) else ThemeColors.getPrimaryColor(
                this
            )
        )
        ruleCard.fromTimeTv.setOnClickListener {
            showTimePicker(0, index)
            TrvEventTracker.trackEditTime(mDeviceIdMD5)
        }
        ruleCard.toTimeTv.setOnClickListener {
            showTimePicker(1, index)
            TrvEventTracker.trackEditTime(mDeviceIdMD5)
        }
        rule?.let {
            val targetTemp = it.desiredStates?.getTargetTemp()
            targetTemp?.apply {
                // Any unit string other than "celsius", including null, is shown with the
                // Fahrenheit suffix.
                val unit = if (it.desiredStates?.tempUnit == "celsius") {
                    getString(R.string.trv_celsius_unit)
                } else {
                    getString(R.string.trv_fahrenheit_unit)
                }
                ruleCard.temperatureTv.text = TrvUtils.formatTemperature(this, unit)
            }
        }
        // The temperature buttons below capture this schedule and rule object, change the rule in
        // place and republish the captured schedule.
        val latestSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
        val rule1 = latestSchedule?.ruleList?.get(index)
        currentRuleIndex = index
        // Recorded for the polling tick; it falls back to 0 when the rule has no target
        // temperature.
        selectedTargetTemp = rule1?.desiredStates?.getTargetTemp() ?: 0f
        ruleCard.decreaseIv.setOnClickListener {
            rule1?.desiredStates?.getTargetTemp()?.apply {
                // The check uses the value before stepping, so with step 0.5 and minimum 5, a
                // value of 5.5 can still go to 5, and at 5 the button does nothing.
                if (this > minControlTemp) {
                    rule1.desiredStates?.setTargetTemp(this - getTempStep())
                    selectedTargetTemp = this - getTempStep()
                    getScheduleViewModel().setEditSchedule(latestSchedule)
                    ruleChanged = true
                }
            }
        }
        ruleCard.increaseIv.setOnClickListener {
            rule1?.desiredStates?.getTargetTemp()?.apply {
                // Mirror of the decrease guard: with max 30 and step 0.5, 29.5 goes to 30, after
                // which further clicks are ignored.
                if (this < maxControlTemp) {
                    rule1.desiredStates?.setTargetTemp(this + getTempStep())
                    selectedTargetTemp = this + getTempStep()
                    getScheduleViewModel().setEditSchedule(latestSchedule)
                    ruleChanged = true
                }
            }
        }
        ruleCard.deleteTv.setOnClickListener { onDeleteRuleClick(index) }
    }

    /**
     * Rebuilds the circle's arcs from the rules and picks the rule to select; it hides the card
     * when there are no rules.
     */
    private fun renderCircleSchedule(editSchedule: EditSchedule?) {
        val rules = editSchedule?.ruleList
        val circleView = mBinding.circleScheduleEditView
        circleView.clearSelection()

        if (rules.isNullOrEmpty()) {
            mBinding.currentSelectRuleTv.visibility = View.GONE
            mBinding.currentRuleCard.root.visibility = View.GONE
            return
        }
        mBinding.currentSelectRuleTv.visibility = View.VISIBLE
        mBinding.currentRuleCard.root.visibility = View.VISIBLE
        val pieList = ArrayList<CircleScheduleEditView.TimeCirque>()
        val currentMinute = SmartModeText.getCurrentMinuteOfDay(this)
        var currentIndex = -1

        rules.forEachIndexed { i, rule ->
            val startMin = rule?.startMin ?: 0
            val endMin = rule?.endMin ?: 0
            // Rules without a target temperature are drawn as 20.
            val targetTemp = rule?.desiredStates?.getTargetTemp() ?: 20f
            val tempUnit = rule?.desiredStates?.tempUnit
            val tempStr = TrvUtils.formatTemperature(targetTemp, tempUnit)
            pieList.add(CircleScheduleEditView.TimeCirque(startMin, endMin, tempStr))

            // An explicit selection wins on every pass; otherwise each rule whose inclusive range
            // contains the current minute is selected in turn, so the last such rule wins.
            if (selectedIndex != -1) {
                circleView.setSelectedPos(selectedIndex)
                currentIndex = selectedIndex
            } else if (currentMinute in startMin..endMin) {
                circleView.setSelectedPos(i)
                currentIndex = i
            }
        }

        // Example: rules 0–479 and 600–1439 with the time at minute 500 match neither, so index 1
        // (starting at 600) is chosen; if no rule starts later, index 0 is used.
        if (currentIndex == -1) {
            // Fall back to the first rule that starts after the current time
            val matchedIndex = rules.indexOfFirst { (it?.startMin ?: 0) > currentMinute }
            currentIndex = if (matchedIndex != -1) matchedIndex else 0
        }
        // Saving the chosen index makes later re-renders keep this rule selected until a delete
        // resets it to -1.
        selectedIndex = currentIndex
        circleView.setTimeCirques(pieList, currentIndex)
        bindRuleCard(currentIndex)
    }

    /**
     * Opens a time picker for a rule's start (fromOrTo 0) or end (1), validates the result and
     * writes it into the rule.
     */
    private fun showTimePicker(fromOrTo: Int, ruleIndex: Int) {
        val listener: TimeAmPmPickerFragment.PickerListener = object : TimeAmPmPickerFragment.PickerListener {
            override fun onConfirm(first: Int?, which: Int) {
                val editScheduleMine = getScheduleViewModel().scheduleLiveDataProperty.value
                val timeValue = if (which == 0) {
                    first ?: 0
                } else {
                    // End times are stored one minute earlier than shown, wrapping at midnight: a
                    // picked 0 (midnight) becomes 1439, and a picked 540 becomes 539.
                    val value = first ?: 1 // the picker shows endMin + 1
                    (value - 1 + 1440) % 1440
                }
                // The picked time is checked against the rule at `selectedIndex`, while the write
                // below targets `ruleIndex`.
                val validationError = validateTimeRange(timeValue, which, editScheduleMine, selectedIndex)
                // A rejected time only shows the matching toast and leaves the rule unchanged.
                if (validationError != 0) {
                    when (validationError) {
                        1 -> Toast.makeText(applicationContext, getString(R.string.set_time_conflict_remind), Toast.LENGTH_SHORT).show()
                        2 -> Toast.makeText(applicationContext, getString(R.string.routine_time_at_least_one_hour), Toast.LENGTH_SHORT).show()
                        3 -> Toast.makeText(applicationContext, getString(R.string.trv_edit_rule_error_cross_the_day_tip), Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                try {
                    editScheduleMine?.ruleList?.get(ruleIndex)?.let { rule ->
                        if (which == 0) {
                            rule.startMin = timeValue
                        } else {
                            rule.endMin = timeValue
                        }
                    }
                    getScheduleViewModel().setEditSchedule(editScheduleMine)
                    ruleChanged = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancel() {}

            override fun isDismissAfterConfirm(): Boolean {
                return true
            }
        }
        try {
            val rule = getScheduleViewModel().scheduleLiveDataProperty.value?.ruleList?.get(ruleIndex)
            val currentTime = if (fromOrTo == 0) {
                rule?.startMin ?: 0
            } else {
                ((rule?.endMin ?: 0) + 1) % 1440
            }
            val dialog = TimeAmPmPickerFragment.newInstance(currentTime, fromOrTo)
            dialog.setListener(listener)
            dialog.showDialog(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTimeTexts(index: Int, startMin: Int?, endMin: Int?) {
        val rule = mBinding.currentRuleCard
        val start = startMin ?: 0
        // The end label shows the minute after the inclusive endMin, matching the picker's
        // convention.
        val end = (endMin ?: 0) + 1
        rule.fromTimeTv.text = formatTime(start)
        rule.toTimeTv.text = formatTime(end)
    }

    private fun formatTime(min: Int): String {
        return TimeFormatUtils.formatMinutesOfDay(this, min)
    }

    private fun updateEmptyState(editSchedule: EditSchedule?) {
        // When `isFullDayFrostProtection` reports the rules as full-day frost protection, the hint
        // and the add button are hidden.
        val isFullDay = app.thermostat.ThermostatHelper.isFullDayFrostProtection(
            editSchedule?.ruleList
        )
        if (isFullDay) {
            mBinding.tvHint.visibility = View.GONE
            mBinding.addRuleTv.visibility = View.GONE
        } else {
            mBinding.tvHint.visibility = View.VISIBLE
            mBinding.addRuleTv.visibility = View.VISIBLE
        }
    }

    private fun mergeFrostProtectionRules(
        editSchedule: EditSchedule,
        schedule: Schedule?
    ) {
        // A null `frostProtectionOn` does not equal false, so such rules are dropped along with
        // those that have protection on. The kept rules are ordered by start so later neighbour
        // checks can compare adjacent entries.
        val savedRules = schedule?.ruleList
            ?.filter { it?.desiredStates?.frostProtectionOn == false }
            ?.sortedWith(RuleStartComparator())
        if (!savedRules.isNullOrEmpty()) {
            editSchedule.ruleList?.addAll(savedRules)
        }
    }

    /**
     * Null rules and null start times sort as minute 0.
     */
    private class RuleStartComparator : Comparator<Rule?> {
        override fun compare(o1: Rule?, o2: Rule?): Int {
            val s1 = o1?.startMin ?: 0
            val s2 = o2?.startMin ?: 0
            return compareValues(s1, s2)
        }
    }

    /**
     * Adds one new rule in the first free slot it finds, trying the candidates in a fixed order;
     * each successful path selects the new rule and republishes the schedule.
     */
    private fun insertNewRule() {
        val scheduleLiveData = getScheduleViewModel().scheduleLiveDataProperty
        val editSchedule = scheduleLiveData.value
        val ruleList = scheduleLiveData.value?.ruleList

        if (!ruleList.isNullOrEmpty()) {
            // A single rule: append after it or insert before it
            if (ruleList.size == 1) {
                val rule = ruleList[0]
                // endMin up to 1379 leaves at least 60 free minutes, e.g. 1379 yields a new rule
                // 1380–1439.
                if ((rule?.endMin ?: 0) <= 1379) {
                    ruleList.add(createRule((rule?.endMin ?: 0) + 1, 1439))
                    selectedIndex = 1
                    getScheduleViewModel().setEditSchedule(editSchedule)
                    ruleChanged = true
                    return
                }
                // Otherwise it tries the time before the only rule, e.g. a start of 120 yields a
                // new rule 0–119; if neither fits, the general scans below run.
                if ((ruleList[0]?.startMin ?: 0) >= 60) {
                    ruleList.add(0, createRule(0, (ruleList[0]?.startMin ?: 0) - 1))
                    selectedIndex = 0
                    getScheduleViewModel().setEditSchedule(editSchedule)
                    ruleChanged = true
                    return
                }
            }
            // Try to fit a rule between existing ones
            ruleList.forEachIndexed { index, rule ->
                val startIndex = if (selectedIndex == -1) 0 else selectedIndex
                if(index > 0){
                    // Only gaps after the current selection are tried here. A start minus previous
                    // end above 60 is needed, e.g. previous end 599 and next start 661 give a new
                    // rule 600–660.
                    if (index > startIndex && (rule?.startMin ?: 0) - (ruleList[index - 1]?.endMin ?: 0) > 60) {
                        ruleList.add(index, createRule((ruleList[index - 1]?.endMin ?: 0) + 1, (rule?.startMin ?: 0) - 1))
                        selectedIndex = index
                        val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
                        getScheduleViewModel().setEditSchedule(editSchedule)
                        ruleChanged = true
                        // Returning right after the insert stops the iteration before it walks the
                        // list it has just changed.
                        return
                    }else{
                        // have to append a rule to the last one
                        if(index == ruleList.size-1){
                            // The last rule can be followed by a new one ending at 1439 when at
                            // least 60 minutes remain after it.
                            if ((1439 - (rule?.endMin ?: 0)) >= 60){
                                ruleList.add(createRule((rule?.endMin ?: 0) + 1, 1439))
                                selectedIndex = index+1
                                val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
                                getScheduleViewModel().setEditSchedule(editSchedule)
                                ruleChanged = true
                                return

                            }
                        }
                    }
                }
            }
            // A second pass from the beginning ignores the selection; its condition skips the last
            // rule, so only the start of the day and gaps between neighbours are tried.
            val iterator = ruleList.iterator()
            var index =0

            while (iterator.hasNext()) {
                val rule = iterator.next()
                if (index+1 <= ruleList.size-1){
                    if(index == 0) {
                        // Checked only for the first rule: a start at 60 or later leaves room for
                        // a rule from 0 to one minute before it.
                        if ((rule?.startMin ?: 0) >= 60) {
                            ruleList.add(0, createRule(0, (rule?.startMin ?: 0) - 1))
                            selectedIndex = 0
                            val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
                            getScheduleViewModel().setEditSchedule(editSchedule)
                            ruleChanged = true
                            // Breaking right after the insert keeps the iterator from advancing
                            // over the changed list.
                            break
                        }
                    }
                    // Check if there's a gap > 60 min between this rule and the next one
                    val endMin = rule?.endMin ?: 0
                    val nextStartMin = ruleList[index + 1]?.startMin ?: 0
                    // The same gap rule as the first pass, but applied from index 0 regardless of
                    // the selection.
                    if (nextStartMin - endMin > 60) {
                        ruleList.add(index+1, createRule(endMin + 1, nextStartMin - 1))
                        selectedIndex = index+1
                        val editSchedule = getScheduleViewModel().scheduleLiveDataProperty.value
                        getScheduleViewModel().setEditSchedule(editSchedule)
                        ruleChanged = true
                        break
                    }
                }
               index++
            }
        } else {
            // No rules yet: add a default rule from 0 to 719
            if (ruleList == null && editSchedule != null) {
                editSchedule.ruleList = ArrayList<Rule>()
            }
            // The default rule covers the first half of the day, minutes 0 to 719.
            editSchedule?.ruleList?.add(createRule(0, 719))
            selectedIndex = 0
            getScheduleViewModel().setEditSchedule(editSchedule)
            ruleChanged = true


        }
    }

    /**
     * Returns 0 when the time is allowed, 1 for an overlap with a neighbour (or no rules, or any
     * exception), 2 for a span under an hour, and 3 when start passes end or end precedes start.
     */
    private fun validateTimeRange(
        chooseMin: Int?,
        fromOrTo: Int,
        editSchedule: EditSchedule?,
        index: Int
    ): Int {
        return try {
            val newMinute = chooseMin ?: 0
            val size = editSchedule?.ruleList?.size ?: 0
            if (size == 0) return 1
            val currentRuleStartMin = editSchedule?.ruleList?.get(index)?.startMin ?: 0
            val currentRuleEndMin = editSchedule?.ruleList?.get(index)?.endMin ?: 0
            if (fromOrTo == 0) {
                // Start time must be <= end time
                if (newMinute > currentRuleEndMin) return 3
                if (index != 0) {
                    val previousRuleEndMin = editSchedule?.ruleList?.get(index - 1)?.endMin ?: 0
                    // A new start must come after the previous rule's inclusive end, e.g. a
                    // previous end of 599 allows 600 but not 599.
                    if (newMinute <= previousRuleEndMin) return 1
                }
                // Start time cannot be less than 1 hour before end time
                if ((currentRuleEndMin - newMinute) < 59) return 2
            } else {
                // End time must be >= start time
                if (newMinute < currentRuleStartMin) return 3
                if (index != size - 1) {
                    val nextRuleStartMin = editSchedule?.ruleList?.get(index + 1)?.startMin ?: 0
                    // A new end must stay before the next rule's start.
                    if (newMinute >= nextRuleStartMin) return 1
                }
                // End time cannot be less than 1 hour after start time
                if ((newMinute - currentRuleStartMin) < 59) return 2
            }
            0
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
    }

    private fun createDefaultDesiredStates(): DesiredStates {
        // New rules start with frost protection off and 20 degrees; the third argument uses the
        // same feature check as the temperature step.
        return DesiredStates(false, 20f, usesHalfDegreeStep())
    }

    private fun createRule(startMin: Int, endMin: Int): Rule {
        return Rule(startMin, endMin, createDefaultDesiredStates())
    }

    private fun getScheduleViewModel(): TRVSmartControlScheduleViewModel {
        return viewModelLazy
    }

    private fun createViewModel(): TRVSmartControlScheduleViewModel {
        return ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5))
            .get(TRVSmartControlScheduleViewModel::class.java)
    }

    private fun getTempStep(): Float {
        // Devices that report the smart control schedule feature change temperature in half
        // degrees; all others use whole degrees.
        return if (usesHalfDegreeStep()) 0.5f else 1.0f
    }

    private fun usesHalfDegreeStep(): Boolean {
        return DeviceFeatureChecker.hasSmartControlSchedule(mDeviceIdMD5)
    }

    private fun onDeleteRuleClick(index: Int) {
        try {
            val scheduleLiveData = getScheduleViewModel().scheduleLiveDataProperty
            val editSchedule = scheduleLiveData.value
            editSchedule?.ruleList?.removeAt(index)
            // Clearing the selection makes the re-render pick a rule from the current time, since
            // the old index may now point past the end of the list.
            selectedIndex = -1
            getScheduleViewModel().setEditSchedule(editSchedule)
            ruleChanged = true
            TrvEventTracker.trackDeleteRule(mDeviceIdMD5)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackRequested(){
        // Any recorded change asks before leaving; without changes, polling stops and the screen
        // closes directly.
        if (ruleChanged) {
            showDiscardDialog()
        } else {
            stopPolling()
            finish()
        }
    }

    override fun onBackPressed() {
        onBackRequested()
    }

    override fun isBackPressedCallbackEnable() = true


    private fun showDiscardDialog() {
        val builder = TPMaterialDialogV2.Builder(this)
        val dialog = builder.setTitleText(getString(R.string.mode_not_save_confirm_dialog_title))
            .setMessageText(getString(R.string.mode_not_save_confirm_dialog_msg))
            .setNegativeButton(
                R.string.common_cancel,
                ThemeColors.getPrimaryColorId(this),
                null
            )
            .setPositiveButton(
                R.string.trv_leave,
                ThemeColors.getSecondaryTextColorId(this)
            ) {
                // Leaving skips `stopPolling`, and `onDestroy` stops it then.
                finish()
            }.setButtonMargins(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
        dialog.show()
    }

    /**
     * Only reached after a successful save; the caller receives RESULT_OK with the rule-change
     * flag set.
     */
    private fun finishWithResult(schedule: EditSchedule) {
        TrvEventTracker.trackSaveRules(mDeviceIdMD5,schedule)
        val intent = Intent()
        intent.putExtra("PARAM_RULE_CHANGE", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The save runs on the view model's stream; results are handled on the main thread, with a
     * loading dialog on subscribe, finishing on completion and dismissing the dialog on error
     * while the screen stays open.
     */
    private fun saveSchedule(editSchedule: EditSchedule) {
        getScheduleViewModel().saveSchedule(editSchedule)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading(it) }
            .doOnComplete { finishWithResult(editSchedule) }
            .doOnError { hideLoading(it) }
            .subscribe()

    }

    private fun showLoading(disposable: Disposable) {
        showMessageOrDefault()
    }

    private fun hideLoading(throwable: Throwable) {
        dismissActiveDialog()
    }
    override fun onDestroy() {
        dismissActiveDialog()
        // Disposes the timer even on paths that finished without calling `stopPolling`.
        stopPolling()
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        startPolling()
    }

    fun startPolling() {
        // Disposing any previous timer first keeps repeated `onResume` calls from stacking timers.
        stopPolling()
        // Fires at once and then every 2 seconds; RxJava's `interval` runs on the computation
        // scheduler, so ticks arrive off the main thread.
        timerDisposable = Observable.interval(0, 2, TimeUnit.SECONDS).subscribe { onPollTick() }
    }


    private fun onPollTick() {
        // Reports the rule index and target temperature last recorded by `bindRuleCard` or the
        // temperature buttons.
        TrvEventTracker.trackTemperatureEdit(mDeviceIdMD5, currentRuleIndex, selectedTargetTemp)
    }

    fun stopPolling() {
        timerDisposable?.dispose()
    }
}
