/*
 * Creates or edits one robot cleaning schedule rule. initData reads an optional ScheduleRule from
 * the intent; if one is present the screen switches from add mode (pageMode 1) to edit mode
 * (pageMode 2) and copies the rule's values into the editable fields. Edits come from the inline
 * time picker, the weekday picker and child screens whose results arrive in onActivityResult, and
 * each one re-runs updateSaveButton, which compares a freshly built rule with the original. Saving
 * sends the built rule to addRule or editRule, and the observer chosen by pageMode reacts to the
 * result code. The robot component LiveData switches map, mop and alert features on or off and
 * starts the map and custom-rule loads, whose results redraw the clean-preference section.
 */
package com.jaltatia.iot.robot.setting.view.schedule

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import app.robot.ui.RobotUiUtils
import app.schedule.format2.WeekdayScheduleUtils
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showOperationFailed
import com.jaltatia.iot.databinding.ActivityRobotScheduleDetailBinding
import com.jaltatia.iot.databinding.LayoutRobotScheduleCleanConfigBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotScheduleViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanAttr
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule
import java.util.Calendar

/**
 * The fields below hold the working copy of the rule, while schedule keeps the rule as it was
 * passed in, so that buildScheduleRule output can be compared against it.
 */
class RobotScheduleDetailActivity : RobotBaseSettingsActivity<ActivityRobotScheduleDetailBinding, RobotScheduleViewModel>(RobotScheduleViewModel::class.java), View.OnClickListener {
    /**
     * 1 means adding and 2 means editing. Only initData sets it, and subscribeToViewModel,
     * onRightClick and handleBackPress all branch on it, so it must be settled before they run.
     */
    private var pageMode: Int = 1
    private var schedule: ScheduleRule? = null
    private var supportMopMode: Boolean = true
    /**
     * Minutes since midnight, so the default of 600 is 10 × 60, which is 10:00.
     */
    private var minuteOfDay: Int = 600
    private var repeatMode: String = "repeat"
    /**
     * Bitmask of selected days; 0b0111110 is 62, with bits 1 to 5 set and bits 0 and 6 clear. A
     * value of 0 means no repeat days.
     */
    private var weekDay: Int = 0b0111110//周一至周五
    /**
     * Minutes of advance reminder; 0 is shown as no reminder by formatAlarmText.
     */
    private var alarmMin: Int = 0
    private var cleanAttr: CleanAttr? = null

    override fun getLayoutId() = R.layout.activity_robot_schedule_detail

    override fun initData() {
        super.initData()
        //判断页面模式
        schedule = intent?.getParcelableExtra("key_schedule")
        schedule?.let {
            minuteOfDay = it.sMin
            alarmMin = it.alarmMin
            weekDay = it.weekDay
            // A rule with no mode is treated as one-off, which makes initView show an empty
            // weekday selection.
            repeatMode = it.mode ?: "once"
            cleanAttr = it.cleanAttr
            pageMode = 2
        }
        // Add mode starts from a default CleanAttr so that the preference section and
        // buildScheduleRule have values to work with.
        if (pageMode == 1) {
            cleanAttr = CleanAttr()
        }
    }

    override fun initView() {
        super.initView()

        //标题
        binding.layoutToolbar.apply {
            // In add mode, save is enabled from the start. In edit mode it stays disabled until
            // updateSaveButton sees a difference from the original rule.
            setToolBarTitle(getString(if (pageMode == 1) R.string.plug_add_schedule else R.string.plug_edit_schedule))
            setRightEnabled(pageMode == 1)
        }

        //开始时间
        binding?.tvTime?.text = TimeFormatUtils.formatMinutesOfDay(this, minuteOfDay)
        binding?.viewTimePicker?.apply {
            setOnTimePickerChangeListener { syncMinuteOfDay() }
            setMinuteOfDay(minuteOfDay)
        }

        //每周重复
        binding?.weekdayPickerView?.apply {
            setDescriptionVisibility(false)
            // A one-off rule shows no selected days, but weekDay keeps the stored mask until the
            // user picks days.
            setWeekDay(if (repeatMode == "once") 0 else weekDay)
            setOnWeekPickClick { _ -> onWeekDayPicked(this) }
        }
        binding?.tvWeekdayDescription?.text = if (repeatMode == "once") formatWeekDescription(0) else formatWeekDescription(weekDay)

        //提前提醒
        binding?.itemAlarmMin?.setItemRightAnnotation(formatAlarmText(alarmMin))

        //清洁偏好
        refreshCleanConfig()

        //规则是否有效
        binding?.setScheduleValid(if (schedule?.invalid != null) {
            schedule?.invalid == 0
        } else true)

        //tips
        binding?.setInvalidTip(
            when (schedule?.invalid) {
                1 -> getString(R.string.robot_schedule_related_map_not_exist_and_reconfigure)
                2 -> "房间变更，请重新配置房间清洁任务"
                3 -> "\u2f83定义任务不存在，请重新配置清洁任务"
                else -> ""
            })

        binding.layoutToolbar.setOnRightClickListener { view -> onRightClick(view) }
    }

    override fun initBinding() {
        super.initBinding()
        // Clicks on bound views come back to onClick, which dispatches on the view id.
        binding?.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A branch runs only when both the request code and its paired result code match. Any
        // other combination changes nothing, although updateSaveButton still runs afterwards.
        when {
            requestCode == 52409 && resultCode == 52410 -> {
                weekDay = data?.getIntExtra("key_week_day", 0) ?: 0
                // A returned mask of 0 turns the rule into a one-off; any set bit makes it
                // repeating.
                repeatMode = if (weekDay == 0) "once" else "repeat"
                binding?.tvRepeatDescription?.text = WeekdayScheduleUtils.describeScheduleFromArray(
                    this@RobotScheduleDetailActivity, weekDay
                )
            }
            requestCode == 52515 && resultCode == 52516 -> {
                alarmMin = data?.getIntExtra("key_alarm_min", 0) ?: 0
                binding?.itemAlarmMin?.setItemRightAnnotation(formatAlarmText(alarmMin))
            }
            requestCode == 52517 && resultCode == 52518 -> {
                // This becomes null if the extra is absent. refreshCleanConfig then shows the
                // default branch, and buildScheduleRule falls back to a fresh CleanAttr.
                cleanAttr =
                    data?.getParcelableExtra("key_clean_attr")
                refreshCleanConfig()

                // New clean preferences clear the invalid-rule state shown on screen.
                binding?.setScheduleValid(true)
            }
        }
        updateSaveButton()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.layoutRepeat.id -> RobotScheduleRepeatActivity.start(
                this@RobotScheduleDetailActivity, deviceIdMd5, weekDay
            )
            binding.itemAlarmMin.id -> RobotScheduleAlarmActivity.launch(
                this@RobotScheduleDetailActivity, deviceIdMd5, alarmMin
            )
            binding.layoutCleanMode.id, binding.layoutCleanPreferences.id -> RobotScheduleCleaningPreferencesActivity.launch(
                this@RobotScheduleDetailActivity, deviceIdMd5, cleanAttr, pageMode == 1
            )

        }
        // Toggles the time picker. It opens only when the start-time row or the time text is
        // tapped while the picker is hidden, and before opening it is reset to minuteOfDay. Every
        // other tap, including a second tap on those views, hides it.
        binding?.viewTimePicker?.visibility = if ((v?.id == binding?.layoutStartTime?.id || v?.id == binding?.tvTime?.id) && binding?.viewTimePicker?.visibility == View.GONE) {
            binding?.viewTimePicker?.setMinuteOfDay(minuteOfDay)
            View.VISIBLE
        } else {
            View.GONE
        }
        // The divider follows the picker's visibility and counts as hidden if the binding is null.
        binding?.viewDeviver?.visibility = binding?.viewTimePicker?.visibility ?: View.GONE
    }

    /**
     * The hardware back key is consumed here and routed through the same unsaved-changes check as
     * the toolbar home button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            true
        } else super.onKeyDown(keyCode, event)

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            handleBackPress()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun subscribeToViewModel() {
        // Only one result stream is observed, either add or edit, depending on the mode fixed in
        // initData.
        if (pageMode == 1) {
            viewModel.getAddResult().observe(this, Observer {
                // Every result hides the loading view. A code of 0 closes the page, and 10000
                // shows a toast and closes after it. Code -1802 shows the rule-limit tip filled
                // with the view model's rule count, and -1803 shows the conflict tip but keeps the
                // page open.
                val errCode = it as Int?
                binding?.liveLoadingView?.hide()
                when (errCode) {
                    0 -> finish()
                    10000 -> {
                        DialogUtils.showToastResWithListener(
                            this@RobotScheduleDetailActivity,
                            R.string.schedule_event_conflict
                        ) {
                            finish()
                        }
                    }
                    -1802 -> {
                        DialogUtils.showTipMessage(
                            this@RobotScheduleDetailActivity,
                            resources.getString(
                                R.string.smart_action_add_limit_tip,
                                viewModel.getRuleCount()
                            )
                        )
                    }
                    -1803 -> {
                        DialogUtils.showTipRes(
                            this@RobotScheduleDetailActivity,
                            R.string.schedule_event_conflict
                        )
                    }
                    -1 -> {
                        // Code -1 gets the operation-failed message, and any other code, including
                        // null, gets the generic failure.
                        showOperationFailed()
                    }
                    else -> {
                        showCommonFailed()
                    }
                }
            })
        } else {
            viewModel.getEditResult().observe(this, Observer {
                val errCode = it as Int?
                binding?.liveLoadingView?.hide()
                when (errCode) {
                    0 -> finish()
                    10000 -> {
                        DialogUtils.showToastResWithListener(
                                this@RobotScheduleDetailActivity,
                                R.string.schedule_event_conflict
                        ) {
                            finish()
                        }
                    }
                    -1012 -> {
                        // In edit mode, code -1012 is passed to AuthUtils.handleAuthError rather
                        // than shown as a tip.
                        AuthUtils.handleAuthError()
                    }
                    -1803 -> {
                        DialogUtils.showTipRes(
                            this@RobotScheduleDetailActivity,
                            R.string.schedule_event_conflict
                        )
                    }
                    -1 -> {
                        showOperationFailed()
                    }
                    else -> {
                        showCommonFailed()
                    }
                }
            })
        }
        // The component record decides which sections are shown and whether mop options are
        // enabled. The mop flag is also kept in supportMopMode for bindCleanConfig.
        viewModel.componentLiveData.observe(this, Observer {
            with(it as RobotComponent) {
                binding?.setSupportMapManagement(isSupportMapManagement())
                supportMopMode = isSupportMopMode()
                binding?.setSupportMopMode(supportMopMode)

                // Maps and custom rules are requested only when map management is supported. Their
                // LiveData observers call refreshCleanConfig again, so map and rule names appear
                // once they have loaded.
                if (isSupportMapManagement()) {
                    viewModel.loadMapList()
                    viewModel.loadCustomCleanRules()
                }

                // The reminder item and its explanation are shown or hidden together.
                binding?.itemAlarmMin?.visibility = if (isSupportScheduleAlert()) View.VISIBLE else View.GONE
                binding?.tvAlarmMinMsg?.visibility = if (isSupportScheduleAlert()) View.VISIBLE else View.GONE

                refreshCleanConfig()
            }
        })

        viewModel.getMapList().observe(this, Observer {
            onRoomListChanged(it as List<*>?)
        })

        viewModel.getCustomRuleLiveData().observe(this, Observer {
            onCleanConfigChanged(it as List<*>?)
        })
    }

    /**
     * 格式化重复时间周期
     */
    private fun formatWeekDescription(daysMask: Int): String {
        return WeekdayScheduleUtils.describeSchedule(this, daysMask)
    }

    /**
     * 格式化提醒分钟
     */
    private fun formatAlarmText(alarmMin: Int): String {
        // 0, 10, 30 and 60 each have their own string. Any other value is formatted into the
        // generic minutes-before template.
        return when (alarmMin) {
            0 -> getString(R.string.robot_schedule_alarm_none)
            10 -> getString(R.string.robot_schedule_alarm_10_min_before)
            30 -> getString(R.string.robot_schedule_alarm_30_min_before)
            60 -> getString(R.string.robot_schedule_alarm_1_hour_before)
            else -> String.format(getString(R.string.robot_schedule_alarm_x_min_before), this.alarmMin)
        }
    }

    /**
     * 刷新清洁偏好展示
     */
    private fun refreshCleanConfig() {
        // Without map management, only the suction, water and pass-count presets are drawn.
        if (!viewModel.isMapManagementSupported()) {
            //仅展示吸力水量预设
            bindCleanConfig(binding?.layoutCleanConfig!!, cleanAttr)
        } else {
            // cleanMode 3 with customRuleId 0 is drawn as advanced whole-house cleaning (type 1),
            // and with any other rule id as room cleaning (type 2). Mode 5 is custom cleaning
            // (type 3), and every other mode, including null, is standard whole-house cleaning
            // (type 0).
            when (cleanAttr?.cleanMode) {
                3 -> {
                    if (cleanAttr?.customRuleId == 0) {//高级设置
                        binding?.setCleanType(1)//全屋清洁
                        binding?.setCleanTypeName(getString(R.string.robot_everywhere_cleaning))
                        binding?.setCleanDetail(getString(R.string.robot_advanced_cleaning))
                        binding?.setShowMapName(false)
                    } else {
                        binding?.setCleanType(2)//分房间清洁
                        // The map name is shown only when the lookup returns a non-empty string.
                        val mapName = viewModel.getMapName(cleanAttr?.mapId?.toString())
                        binding?.setShowMapName(mapName?.isNotEmpty() == true)
                        binding?.setMapName(mapName)
                        binding?.setCleanTypeName(getString(R.string.robot_room_cleaning))
                        // A missing room list counts as one room; for example, three rooms pass 3
                        // to the plural resource as both count and argument.
                        val size = cleanAttr?.roomList?.size ?: 1
                        binding?.setCleanDetail(resources.getQuantityString(R.plurals.rooms_num, size, size))
                        // An out-of-range suction or cistern index throws inside runCatching, and
                        // the remaining icons in the block are skipped. The pass-count icon is set
                        // only for cleanNumber 1 to 3; for example, a cleanNumber of 2 uses index
                        // 1, the two-pass icon.
                        runCatching {
                            cleanAttr?.apply {
                                binding?.ivSuction?.setBackgroundResource(suctionIcons[suction])
                                binding?.ivMop?.setBackgroundResource(mopIcons[cistern])
                                if (cleanNumber - 1 in cleanTimesIcons.indices)
                                {
                                    binding?.ivCleanTimes?.setBackgroundResource(cleanTimesIcons[cleanNumber - 1])
                                }
                            }
                        }
                    }
                }
                5->{//自定义清洁
                    binding?.setCleanType(3)
                    val mapName = viewModel.getMapName(cleanAttr?.mapId?.toString())
                    binding?.setShowMapName(mapName?.isNotEmpty() == true)
                    binding?.setMapName(mapName)
                    binding?.setCleanTypeName(getString(R.string.robot_room_cleaning))
                    // The detail text is the name the view model finds for the rule id, so it may
                    // be empty until custom rules load.
                    binding?.setCleanDetail(viewModel.findRuleName(cleanAttr?.customRuleId))
                }
                else->{//全屋清洁
                    binding?.setCleanType(0)//全屋清洁
                    binding?.setCleanTypeName(getString(R.string.robot_everywhere_cleaning))
                    binding?.setShowMapName(false)
                    // The non-null assertion throws if the binding is not yet available.
                    bindCleanConfig(binding?.layoutStandardCleaningConfig!!, cleanAttr)
                }
            }
        }
    }

    // 展示选中时间
    private fun syncMinuteOfDay() {
        // Runs on every picker change. It stores the new minute value, re-checks whether save
        // should be enabled, updates the time text and gives haptic feedback.
        minuteOfDay = binding.viewTimePicker.getMinutesOfDay()
        updateSaveButton()
        binding?.tvTime?.text = TimeFormatUtils.formatMinutesOfDay(
            this@RobotScheduleDetailActivity, minuteOfDay
        )
        VibratorUtils.vibrateIfEnabled(this@RobotScheduleDetailActivity, 100)
    }

    /**
     * 处理每周重复选择事件
     */
    private fun onWeekDayPicked(view: WeekdayPickerView) {
        weekDay = view.weekDay
        // Clearing every day turns the rule back into a one-off.
        repeatMode = if (weekDay == 0) "once" else "repeat"
        binding?.tvWeekdayDescription?.text = formatWeekDescription(weekDay)
        updateSaveButton()
    }

    /**
     * 处理保存点击事件
     */
    private fun onRightClick(view: View?) {
        // The loading view stays visible until the add or edit result observer hides it.
        binding?.liveLoadingView?.show()
        val nextSchedule = buildScheduleRule()
        if (pageMode == 1) {
            viewModel.addRule(nextSchedule)
        } else {
            viewModel.editRule(nextSchedule)
        }
    }

    /**
     * 根据页面状态构造最新的定时规则
     *
     * @return 用于提交或比较的定时规则
     */
    private fun buildScheduleRule(): ScheduleRule {
        // The current date is used only for date fields the original rule lacks. Calendar.MONTH
        // counts from 0, so January gives 0 + 1 = 1.
        val now = Calendar.getInstance()
        return ScheduleRule(
            id = schedule?.id,
            enable = schedule?.enable ?: true,
            sMin = minuteOfDay,
            weekDay = weekDay,
            mode = repeatMode,
            alarmMin = alarmMin,
            cleanAttr = cleanAttr?.copy() ?: CleanAttr(),
            year = schedule?.year ?: now[Calendar.YEAR],
            month = schedule?.month ?: (now[Calendar.MONTH] + 1),
            day = schedule?.day ?: (now[Calendar.DAY_OF_MONTH]),
            cancel = schedule?.cancel,
            invalid = if (schedule?.invalid == null || schedule?.invalid == 0) schedule?.invalid else null,
        )
    }

    /**
     * 恢复清洁偏好配置的视觉状态。
     *
     * @param bindingRoot 清洁偏好条目所依赖的根视图绑定对象
     * @param attr 当前需要展示的清洁偏好配置
     */
    private fun bindCleanConfig(bindingRoot: LayoutRobotScheduleCleanConfigBinding?, attr: CleanAttr?) {
        runCatching {
            // Enablement is set before the null check, so the section reflects mop support even
            // when there is no CleanAttr.
            bindingRoot?.setCleanEnabled(supportMopMode)
            if (attr == null) return@runCatching
            // The suction and cistern values index the icon lists and label arrays directly; for
            // example, suction 2 selects the level-2 icon and the third suction label. An
            // out-of-range value throws, the stack trace is printed and the remaining lines of the
            // block are skipped.
            bindingRoot?.ivSuction?.setBackgroundResource(suctionIcons[attr.suction])
            bindingRoot?.tvSuction?.text = suctionLevels[attr.suction]
            bindingRoot?.ivMop?.setBackgroundResource(mopIcons[attr.cistern])
            bindingRoot?.tvMop?.text = cisternLevels[attr.cistern]
            if (attr.cleanNumber -1 in cleanTimesIcons.indices)
            {
                bindingRoot?.ivCleanTimes?.setBackgroundResource(cleanTimesIcons[attr.cleanNumber - 1])
            }

        }.onFailure { it.printStackTrace() }
    }

    /**
     * 判断最新规则是否相对原始规则发生了变化，并据此更新保存按钮状态。
     */
    private fun updateSaveButton() {
        // In add mode schedule is null, so the built rule always differs and save stays enabled.
        binding.layoutToolbar.setRightEnabled(buildScheduleRule() != schedule)
    }

    /**
     * 处理返回和系统返回键，在编辑模式下弹出未保存确认。
     */
    private fun handleBackPress() {
        // Confirmation is asked for only in edit mode with pending changes. In add mode, back
        // closes the page at once without saving.
        if (pageMode == 2 && binding.layoutToolbar.rightEnabled) {
            RobotUiUtils.showLeaveConfirm(this) { finishOnBack() }
        } else {
            finish()
        }
    }

    /**
     * 在用户确认放弃未保存改动后关闭当前页面。
     */
    private fun finishOnBack() {
        finish()
    }

    /**
     * 处理地图列表变化以刷新清洁偏好展示。
     */
    private fun onRoomListChanged(list: List<*>?) {
        // The list argument is not read; refreshCleanConfig looks up names through the view model
        // again.
        refreshCleanConfig()
    }

    /**
     * 处理自定义规则列表变化以刷新清洁偏好展示。
     */
    private fun onCleanConfigChanged(list: List<*>?) {
        refreshCleanConfig()
    }

    companion object {
        /**
         * A null rule opens the page in add mode, and a rule opens it in edit mode. The device id
         * extra is passed along for the base settings screen.
         */
        fun start(context: Activity, deviceIdMD5: String, rule: ScheduleRule? = null) {
            val intent = Intent(context, RobotScheduleDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("key_schedule", rule)
            context.startActivity(intent)
        }

        /**
         * Loaded once, when the companion object is first used, and indexed by the suction or
         * cistern level in bindCleanConfig.
         */
        private val suctionLevels =
            ResourceUtils.getStringArray(R.array.robot_schedule_suction_levels)
        private val cisternLevels =
            ResourceUtils.getStringArray(R.array.robot_schedule_cistern_levels)

        /**
         * Five icons cover suction values 0 to 4.
         */
        private val suctionIcons = listOf(
            R.drawable.ic_robot_suction_level_0,
            R.drawable.ic_robot_suction_level_1,
            R.drawable.ic_robot_suction_level_2,
            R.drawable.ic_robot_suction_level_3,
            R.drawable.ic_robot_suction_level_4,
        )

        /**
         * Four icons cover cistern values 0 to 3.
         */
        private val mopIcons = listOf(
            R.drawable.ic_robot_mop_level_0,
            R.drawable.ic_robot_mop_level_1,
            R.drawable.ic_robot_mop_level_2,
            R.drawable.ic_robot_mop_level_3
        )

        /**
         * Three icons for one to three passes, looked up at index cleanNumber - 1.
         */
        private val cleanTimesIcons = listOf(
            R.drawable.ic_robot_clean_times_1,
            R.drawable.ic_robot_clean_times_2,
            R.drawable.ic_robot_clean_times_3
        )
    }
}
