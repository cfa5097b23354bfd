/*
 * Shows a read-only detail card for one smart rule: its name, triggers, tasks, optional task delay
 * and effective period. onAttach must run first, because it stores the host activity that the lazy
 * view model and both adapters are built from. initView then fetches the current SmartInfo from
 * that activity-scoped ActionSetupViewModel and leaves the screen if there is none. bindSmartInfo
 * fills the views, hands off to updateEffectivePeriod for automations, and attaches spoken
 * descriptions that are built only when requested.
 */
package com.jaltatia.iot.view.smart.actionsetup

import app.accessibility.setAccessibleText
import app.accessibility.describeEffectivePeriod
import app.accessibility.formatDurationWithSeconds
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.adapter.smart.SmartTaskAdapter
import com.jaltatia.iot.adapter.smart.SmartTriggerAdapter
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2 as SmartPeriodSetting
import com.jaltatia.iot.databinding.FragmentLormeLorDetailInfoCardUiBinding
import com.jaltatia.iot.view.smart.utils.SmartUtils
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import app.logging2.AppLog
import app.support.GsonUtils

class LormeLorDetailFragment : IoTMVVMBaseFragment<FragmentLormeLorDetailInfoCardUiBinding>() {

    /**
     * Renames the getter generated for this delegated property so its JVM signature doesn't clash
     * with getActionSetupViewModel() below; the two adapter properties use the same pattern.
     */
    @get:JvmName("actionSetupViewModelDelegate")
    private val actionSetupViewModel by lazy { createViewModel() }
    @get:JvmName("triggerAdapterDelegate")
    private val triggerAdapter: SmartTriggerAdapter by lazy { createTriggerAdapter() }
    @get:JvmName("taskAdapterDelegate")
    private val taskAdapter: SmartTaskAdapter by lazy { createTaskAdapter() }

    private lateinit var mToolbar: Toolbar

    private lateinit var mToolbarTitle: TextView
    private lateinit var mActivity: LormeLorDetailActivity

    /**
     * Null until initView runs, and stays null when the view model has no current rule; the screen
     * then navigates back before anything is bound.
     */
    private var smartInfo: SmartInfo? = null

    override fun getLayoutId(): Int = R.layout.fragment_smart_action_detail_info_card_ui

    override fun initView() {
        mToolbar = mBinding.root.findViewById(R.id.toolbar)
        mToolbarTitle = mBinding.root.findViewById(R.id.toolbar_title)

        setHasOptionsMenu(true)

        // This is the first access of the lazy view model, which reads mActivity, so onAttach must
        // already have set it.
        smartInfo = getActionSetupViewModel().getCurrentSmartInfo()

        if (smartInfo == null) {
            navigateBack()
            return
        }

        mToolbar.setNavigationOnClickListener (this::onNavigationClick)

        mBinding.rvConditions.adapter = getTriggerAdapter()
        mBinding.rvTasks.adapter = getTaskAdapter()
        mBinding.weekdayPickerView.setEnableWeekDayTime(127, false)

        AppLog.logAlert("Smart", "LormeLorDetail smartInfo: ${GsonUtils.toJsonCustom(smartInfo)}")

        smartInfo?.let {
            bindSmartInfo(it)
        }

        initAccessibility()
    }

    /**
     * Splits the seconds into hours, minutes and leftover seconds for the format string. For
     * example, 3725 gives 62 total minutes, which is 1 hour, 2 minutes and 5 seconds. Zero returns
     * an empty string, which leaves the delay text blank.
     */
    private fun formatDelayText(delaySeconds: Int): String {
        if (delaySeconds == 0) return ""
        val totalMinutes = delaySeconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return getString(R.string.smart_action_then_delay_minutes_v2, hours, minutes, delaySeconds % 60)
    }

    private fun initAccessibility() {
        mBinding.tvConditionHeader.defaultDelegate().setHeading(true)
        mBinding.tvThen.defaultDelegate().setHeading(true)
        mBinding.tvEffectTime.defaultDelegate().setHeading(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only LormeLorDetailActivity can host this screen; any other host leaves and mActivity
        // stays unset.
        if (context !is LormeLorDetailActivity) {
            navigateBack()
            return
        }

        mActivity = context
    }

    /**
     * Pops immediately instead of queuing the transaction, and returns true so the press counts as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStackImmediate()
        return true
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * All three factories read mActivity, so the lazy properties that call them must not be
     * touched before onAttach.
     */
    private fun createTaskAdapter(): SmartTaskAdapter = SmartTaskAdapter(mActivity, false, true)
    private fun createTriggerAdapter(): SmartTriggerAdapter = SmartTriggerAdapter(mActivity, false, true)
    private fun createViewModel(): ActionSetupViewModel = ViewModelProvider(mActivity).get(ActionSetupViewModel::class.java)

    /**
     * True only when both ends use type 0 and the start is later than the end, e.g. start 1320 and
     * end 360. A missing customTime makes both values 0, which is never cross-day.
     */
    private fun isCrossDayPeriod(periodSetting: SmartPeriodSetting): Boolean {
        val startTime = periodSetting.customTime?.startTime ?: 0
        val endTime = periodSetting.customTime?.endTime ?: 0
        return periodSetting.startType == 0 && periodSetting.endType == 0 && startTime > endTime
    }

    /**
     * Called only for non-manual rules. A CUSTOM period shows the start and end times, the
     * weekdays and the next-day marker in place of the all-day label; any other type shows only
     * the all-day label. A null period hides the whole effective-time section.
     */
    private fun updateEffectivePeriod(smartInfo: SmartInfo) {
        val effectivePeriod = smartInfo.effectivePeriod

        if (effectivePeriod != null) {

            val isCustomTime = "CUSTOM" == effectivePeriod.periodType

            mBinding.tvAllDay.visibility = if (!isCustomTime) View.VISIBLE else View.GONE

            mBinding.rlCustomTime.visibility = if (isCustomTime) View.VISIBLE else View.GONE
            mBinding.weekdayPickerView.visibility = if (isCustomTime) View.VISIBLE else View.GONE

            if (isCustomTime) {
                mBinding.tvStartTime.text = SmartUtils.getSunTimeText(requireContext(), effectivePeriod.startType, effectivePeriod.customTime?.startTime ?: 0)
                mBinding.tvEndTime.text = SmartUtils.getSunTimeText(requireContext(), effectivePeriod.endType, effectivePeriod.customTime?.endTime ?: 0)
                mBinding.weekdayPickerView.setWeekDay(effectivePeriod.daysOfWeek.toInt())
                mBinding.tvNextDay.visibility = if (isCrossDayPeriod(effectivePeriod)) View.VISIBLE else View.GONE
                // The lambda builds the spoken period text only when accessibility asks for it.
                mBinding.rlCustomTime.defaultDelegate().description { buildPeriodText(smartInfo) }
            }
        } else {
            mBinding.dividerEffectiveTime.visibility = View.GONE
            mBinding.llEffectiveTime.visibility = View.GONE
        }
    }

    private fun buildPeriodText(info: SmartInfo): String =
        describeEffectivePeriod(context, info)

    private fun bindSmartInfo(smartInfo: SmartInfo) {
        // A missing trigger setting counts as not manual, so the rule is titled and laid out as an
        // automation.
        val isManualTrigger = smartInfo.triggerSetting?.isManual ?: false
        val titleRes = if (isManualTrigger) R.string.smart_view_shortcut else R.string.smart_view_automation
        setAccessibleText(mToolbarTitle, titleRes)

        mBinding.tvName.text = smartInfo.name

        getTriggerAdapter().updateTrigger(smartInfo.triggerSetting)
        getTaskAdapter().setData(smartInfo.actionSetting)

        val countTriggers = SmartUtils.countTriggers(smartInfo)
        // The any/all label is shown only for an automation with more than one trigger; it is
        // hidden for a single trigger or a manual shortcut.
        val shouldShowWhenSpinner = !isManualTrigger && countTriggers > 1

        mBinding.tvConditionType.also { v ->
            v.visibility = if (shouldShowWhenSpinner) View.VISIBLE else View.GONE
            if (shouldShowWhenSpinner) {
                // A null condition falls back to 0, which selects the "any" label; every other
                // value selects "all".
                val condition = smartInfo.triggerSetting?.condition?.toInt() ?: 0
                v.setText(if (condition == 0) R.string.smart_action_when_any_spinner else R.string.smart_action_when_all_spinner)
            }
        }

        val delaySeconds = getActionSetupViewModel().getDelaySeconds(smartInfo)
        mBinding.tvTaskDelay.text = formatDelayText(delaySeconds)

        // Must run before updateEffectivePeriod, which hides these views again when the rule has
        // no effective period; swapping the order would show an empty section.
        mBinding.dividerEffectiveTime.visibility = if (!isManualTrigger) View.VISIBLE else View.GONE
        mBinding.llEffectiveTime.visibility = if (isManualTrigger) View.GONE else View.VISIBLE

        if (!isManualTrigger) {
            updateEffectivePeriod(smartInfo)
        }

        // A zero delay gets no spoken description, which matches the blank text from
        // formatDelayText.
        if (delaySeconds != 0) {
            mBinding.tvTaskDelay.defaultDelegate().description { buildDelayText(delaySeconds) }
        }
    }

    private fun buildDelayText(delay: Int): String = joinStrings(
        getString(R.string.smart_action_then_delay),
        formatDurationWithSeconds(context, delay))

    private fun getTaskAdapter(): SmartTaskAdapter = taskAdapter

    private fun getTriggerAdapter(): SmartTriggerAdapter = triggerAdapter

    private fun getActionSetupViewModel(): ActionSetupViewModel = actionSetupViewModel
}
