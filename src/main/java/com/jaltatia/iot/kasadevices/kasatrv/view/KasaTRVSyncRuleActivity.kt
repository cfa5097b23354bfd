/*
 * Lets the user copy one thermostat schedule, passed in as an EditSchedule, onto other days of the
 * same schedule mode. setupFromSchedule builds the day rows from the copied schedule's mode and
 * id, leaving out the source day, and each tap on a row toggles that day's id in selectedDayIds.
 * Tapping sync sends one save per selected day through the view model. The pendingSaves counter
 * makes the page return RESULT_OK with PARAM_RULE_CHANGE only after every one of those saves has
 * completed.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule
import com.jaltatia.iot.databinding.ActivityKasaTrvSyncRuleBinding
import com.jaltatia.iot.databinding.LayoutItemTrvLeftTextRightCheckmarkBinding
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger

class KasaTRVSyncRuleActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvSyncRuleBinding>() {

    companion object {
        fun start(activity: Activity, deviceIdMD5: String, schedule: EditSchedule?) {
            val intent = Intent(activity, KasaTRVSyncRuleActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra("PARAM_COPY_SCHEDULE", schedule)
            }
            // The caller gets this page's result back under this request code.
            activity.startActivityForResult(intent, 5002)
        }
    }

    /**
     * Day ids the user has ticked, in the order they were tapped; the contains check in bindDayRow
     * keeps any id from being added twice.
     */
    private val selectedDayIds = mutableListOf<String>()
    /**
     * Ids for the weekday/Saturday/Sunday mode; the source day is removed, so the two that remain
     * fill the first and second rows.
     */
    private val satSunRuleIds = listOf("weekday_sat_sun:sunday", "weekday_sat_sun:weekday", "weekday_sat_sun:saturday")
    /**
     * Seven single-day ids; removing the source day leaves six, one for each of the six rows.
     */
    private val singleDayIds = listOf(
        "single_day:sunday", "single_day:monday", "single_day:tuesday",
        "single_day:wednesday", "single_day:thursday", "single_day:friday", "single_day:saturday"
    )
    /**
     * Lazy, so the factory reads mDeviceIdMD5 at first use rather than at construction, when
     * initData has not yet filled it.
     */
    private val viewModelLazy = lazy { createViewModel() }

    // Number of copy requests still running; the page finishes once it reaches zero
    private var pendingSaves = AtomicInteger(0)
    private var copySchedule: EditSchedule? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_sync_rule
    }

    override fun configureForAccessibility() {
        super.configureForAccessibility()

        // Configure accessibility for the selectable day rows
        val dayRows = listOf(
            mBinding.firstItemBinding,
            mBinding.secondItemBinding,
            mBinding.thirdItemBinding,
            mBinding.fourthItemBinding,
            mBinding.fifthItemBinding,
            mBinding.sixthItemBinding,
        )

        // The checked state and description are lambdas, so they are read when accessibility asks
        // for them and follow later checkmark toggles.
        dayRows.forEach { rowBinding ->
            rowBinding.root.markImportantForAccessibility()

            rowBinding.root.defaultDelegate()
                .asButton()
                .checkedState { isCheckmarkVisible(rowBinding) }
                .description { getLabelText(rowBinding) }
        }

        // Configure sync button
        val syncButton = mBinding.syncTv
        syncButton.defaultDelegate()
            .asButton()
    }

    private fun isCheckmarkVisible(binding: LayoutItemTrvLeftTextRightCheckmarkBinding): Boolean {
        return binding.checkmarkIv.visibility == View.VISIBLE
    }

    private fun getLabelText(binding: LayoutItemTrvLeftTextRightCheckmarkBinding): String {
        return joinTextViews(binding.itemTv)
    }

    override fun initView() {
        setToolbarTitle(R.string.trv_sync_rules)
        // Saving is started from syncTv, so the toolbar save action is hidden but still takes up
        // its space.
        mBinding.toolbarBinding.toolbarRightSaveTv.visibility = View.INVISIBLE
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setVariable(227, getViewModel())
        mBinding.syncTv.setOnClickListener {
            syncRules()
        }

        // The rows need copySchedule, which initData fills; if it is null, no row gets a label or
        // click listener.
        setupFromSchedule()
    }

    /**
     * Nothing to load; the page is built only from the intent extras.
     */
    override fun loadData() {
    }

    override fun onDestroy() {
        // Closes any dialog still showing before the window goes away.
        dismissActiveDialog()
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty id instead of null.
        mDeviceIdMD5 = intent?.getStringExtra("device_id_md5") ?: ""
        copySchedule = intent?.getSerializableExtra("PARAM_COPY_SCHEDULE") as EditSchedule?
    }

    private fun syncRules() {
        // The counter is set to the full selection count before any save starts, so early
        // completions cannot reach zero too soon. For example, three ticked days give 3, and only
        // the third completion finishes the page. With nothing selected, no save is sent and the
        // page stays open.
        pendingSaves = AtomicInteger(selectedDayIds.size)
        selectedDayIds.forEach { dayId ->
            copySchedule?.let { orig ->
                val updated = EditSchedule(orig.scheduleMode, dayId, orig.ruleList)
                saveRule(updated)
            }
        }
    }

    private fun saveRule(updatedSchedule: EditSchedule) {
        // Every save gets its own subscription. Callbacks run on the main thread because they
        // touch the UI. Only completions count down: a failed save shows the common failure
        // message and leaves the page open.
        getViewModel().saveSchedule(updatedSchedule)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this@KasaTRVSyncRuleActivity.showMessageOrDefault() }
            // The save runs on after the page is gone; only the page's own UI step is skipped.
            .doOnComplete { if (!isDestroyed) finishIfAllSaved() }
            .doOnError { this@KasaTRVSyncRuleActivity.showCommonFailed() }
            .subscribe()
    }

    private fun finishIfAllSaved() {
        // Runs on the main thread, and decrementAndGet is atomic, so exactly one completion sees
        // zero and finishes the page.
        if (pendingSaves.decrementAndGet() == 0) {
            dismissActiveDialog()
            val returnIntent = Intent().apply {
                putExtra("PARAM_RULE_CHANGE", true)
            }
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun setupFromSchedule() {
        copySchedule?.let {
            // Any mode other than weekday_sat_sun is laid out as single-day rows, and a schedule
            // with no id builds no rows.
            if (it.scheduleMode == "weekday_sat_sun") {
                it.id?.let { dayId -> setupWeekdayMode(dayId) }
            } else {
                it.id?.let { dayId -> setupSingleDayMode(dayId) }
            }
        }
    }

    private fun setupWeekdayMode(dayId: String) {
        mBinding.tipsTextView.text = String.format(getString(R.string.trv_sync_rule_to), getDayName(dayId))
        // Weekday mode has only two target days, so rows three to six are hidden.
        mBinding.thirdItemBinding.root.visibility = View.GONE
        mBinding.fourthItemBinding.root.visibility = View.GONE
        mBinding.fifthItemBinding.root.visibility = View.GONE
        mBinding.sixthItemBinding.root.visibility = View.GONE

        // For example, a source of weekday_sat_sun:sunday leaves weekday and saturday, shown as
        // the first and second rows.
        val remainDayIds = satSunRuleIds.filter { it != dayId }
        remainDayIds.forEachIndexed { index, rowId -> bindDayRow(remainDayIds, index) }
    }

    private fun setupSingleDayMode(dayId: String) {
        mBinding.tipsTextView.text = String.format(getString(R.string.trv_sync_rule_to), getDayName(dayId))
        mBinding.thirdItemBinding.root.visibility = View.VISIBLE
        mBinding.fourthItemBinding.root.visibility = View.VISIBLE
        mBinding.fifthItemBinding.root.visibility = View.VISIBLE
        mBinding.sixthItemBinding.root.visibility = View.VISIBLE

        // For example, a source of single_day:monday leaves six ids, Sunday and Tuesday through
        // Saturday, one for each row.
        val remainDayIds = singleDayIds.filter { it != dayId }
        remainDayIds.forEachIndexed { index, rowId -> bindDayRow(remainDayIds, index) }
    }

    private fun bindDayRow(remainDayIds: List<String>, index: Int) {
        try {
            val dayId = remainDayIds[index]
            val dayName = getDayName(dayId)

            // The index decides the row; an index above 5 has no row, so that id is skipped.
            val binding: LayoutItemTrvLeftTextRightCheckmarkBinding? = when (index) {
                0 -> mBinding.firstItemBinding
                1 -> mBinding.secondItemBinding
                2 -> mBinding.thirdItemBinding
                3 -> mBinding.fourthItemBinding
                4 -> mBinding.fifthItemBinding
                5 -> mBinding.sixthItemBinding
                else -> null
            }
            binding?.itemTv?.text = dayName
            // Each row starts unticked, which matches the empty selectedDayIds list.
            binding?.checkmarkIv?.visibility = View.INVISIBLE
            binding?.let {
                it.root.setOnClickListener {
                    // Each tap toggles the id in the list and the checkmark together, so the
                    // checkmark always shows whether the day will be synced.
                    if (selectedDayIds.contains(dayId)) {
                        selectedDayIds.remove(dayId)
                        binding.checkmarkIv.visibility = View.INVISIBLE
                    } else {
                        selectedDayIds.add(dayId)
                        binding.checkmarkIv.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An unknown id gives an empty name, so its row or tip shows no day text.
     */
    private fun getDayName(dayId: String): CharSequence {
        return when (dayId) {
            "single_day:sunday", "weekday_sat_sun:sunday" -> getString(R.string.weekdays_sunday)
            "single_day:monday" -> getString(R.string.weekdays_monday)
            "single_day:tuesday" -> getString(R.string.weekdays_tuesday)
            "single_day:wednesday" -> getString(R.string.weekdays_wednesday)
            "single_day:thursday" -> getString(R.string.weekdays_thursday)
            "single_day:friday" -> getString(R.string.weekdays_friday)
            "single_day:saturday", "weekday_sat_sun:saturday" -> getString(R.string.weekdays_saturday)
            "weekday_sat_sun:weekday" -> getString(R.string.trv_mon_fri)
            "everyday:everyday" -> getString(R.string.schedule_every_day)
            else -> ""
        }
    }

    private fun createViewModelFactory(): IoTViewModelFactory {
        // The factory is tied to this device's id, which the view model uses for its saves.
        return IoTViewModelFactory(this, mDeviceIdMD5)
    }

    private fun createViewModel(): TRVSmartControlScheduleViewModel {
        return ViewModelProvider(this, createViewModelFactory()).get(TRVSmartControlScheduleViewModel::class.java)
    }

    private fun getViewModel(): TRVSmartControlScheduleViewModel {
        return viewModelLazy.value
    }
}
