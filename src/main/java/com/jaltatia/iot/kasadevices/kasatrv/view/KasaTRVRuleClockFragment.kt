/*
 * Shows one day's smart control schedule on a clock and links it to the edit and sync screens.
 * newInstance packs the device id, page index, mode, schedule and rules into the arguments, and
 * initView reads them back before it wires the click targets and calls bindSchedule. bindSchedule
 * turns the schedule's rules into clock ranges kept in ruleItems, which the selection listener
 * later reads by position to fill the detail text. The clock itself is read-only here; changes go
 * through KasaTRVEditRulesActivity and KasaTRVSyncRuleActivity.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.os.Bundle
import android.view.View
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule
import com.jaltatia.iot.cloud.bean.thing.result.Schedule
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleRules
import com.jaltatia.iot.databinding.FragmentScheduleRuleClockBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.describeSchedule
import com.jaltatia.iot.widget.trv.CircleScheduleEditView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

/**
 * One page of the smart control schedule: the clock of one day's schedule, with edit and sync
 * entries. In the multi-day modes the day selector moves the hosting activity's pager.
 */
class KasaTRVRuleClockFragment : IoTMVVMBaseFragment<FragmentScheduleRuleClockBinding>() {

    /**
     * Position of this page in the mode's day order; getDayLabel uses it, and an index past the
     * end of that order gives an empty label.
     */
    private var scheduleIndex = 0
    private var mode = "everyday"
    private var schedule: Schedule? = null
    private var rules: SmartControlScheduleRules? = null
    /**
     * Filled in bindSchedule in the same order as the rules, so the position the clock reports on
     * selection indexes straight into it.
     */
    private val ruleItems: MutableList<CircleScheduleEditView.TimeCirque> = mutableListOf()

    companion object {
        // The keys written here must match the ones initView reads; schedule and rules travel as
        // Serializable and may be null.
        fun newInstance(
            deviceIdMD5: String,
            index: Int,
            mode: String,
            schedule: Schedule?,
            rules: SmartControlScheduleRules?
        ): KasaTRVRuleClockFragment {
            val fragment = KasaTRVRuleClockFragment()
            fragment.arguments = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
                putInt("KEY_INDEX", index)
                putString("PARAM_MODE", mode)
                putSerializable("PARAM_SCHEDULE", schedule)
                putSerializable("PARAM_RULES", rules)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_schedule_rule_clock

    override fun initView() {
        // Missing arguments, or a missing key, give page 0.
        scheduleIndex = arguments?.getInt("KEY_INDEX") ?: 0
        // Without a mode argument the page stays in the "everyday" mode.
        mode = arguments?.getString("PARAM_MODE") ?: mode
        schedule = arguments?.getSerializable("PARAM_SCHEDULE") as Schedule?
        rules = arguments?.getSerializable("PARAM_RULES") as SmartControlScheduleRules?

        val binding = mBinding
        binding.llTrvSync.visibility = View.VISIBLE
        binding.llEditRules.visibility = View.VISIBLE
        binding.ruleSelectTv.text = getDayLabel(mode)
        // Only the multi-day modes offer other days to switch to.
        if (mode == "everyday") {
            binding.ivRuleSelect.visibility = View.INVISIBLE
        } else {
            binding.ivRuleSelect.visibility = View.VISIBLE
            binding.ruleSelectLl.setOnClickListener { showDayPopup(it) }
        }
        binding.llEditRules.setOnClickListener {
            // A page without a schedule opens the editor with an empty schedule id.
            KasaTRVEditRulesActivity.start(requireActivity(), getDeviceIdMd5(), schedule?.id ?: "", mode, schedule)
        }
        binding.llTrvSync.setOnClickListener {
            // The rules' own schedule mode wins over this page's mode; the rule list is copied
            // into a new mutable list for the sync screen.
            KasaTRVSyncRuleActivity.start(
                requireActivity(),
                getDeviceIdMd5(),
                EditSchedule(rules?.scheduleMode ?: mode, schedule?.id, schedule?.ruleList?.toMutableList())
            )
        }
        bindSchedule()

        // The accessibility text lists the same rules the clock draws, as start and end times.
        binding.flCircleEdit.defaultDelegate().description {
            describeSchedule(binding.circleScheduleEditView, schedule?.ruleList)
        }
    }

    private fun bindSchedule() {
        val circleView = mBinding.circleScheduleEditView
        circleView.setOnTimeChanged(object : CircleScheduleEditView.OnTimeChangeListener {
            override fun onCirqueSelected(i: Int) {
                circleView.setSelectedPos(i)
                // i comes from the clock and refers to the list passed to setTimeCirques, which is
                // ruleItems.
                val cirque = ruleItems[i]
                mBinding.tvNotFullTips.text = getString(
                    R.string.schedule_detail_description,
                    cirque.label,
                    TimeFormatUtils.formatMinutesOfDay(mBinding.tvNotFullTips.context, cirque.startTime),
                    TimeFormatUtils.formatMinutesOfDay(mBinding.tvNotFullTips.context, cirque.endTime)
                )
            }

            // Dragging is disabled below, so these time-change callbacks have nothing to handle.
            override fun onTimeChanging(p1: Int, p2: Int, p3: Int, p4: Int) {}
            override fun onTimeChangeFinished(p1: Int, p2: Int, p3: Int) {}
        })
        // Rules are changed on the edit screen, so the clock only selects and describes them.
        circleView.setDragAble(false)
        circleView.setEnable(true)
        circleView.setEditMode(true)
        circleView.clearSelection()

        // Clearing first stops a second bind from drawing each rule twice.
        ruleItems.clear()
        schedule?.ruleList?.forEach { rule ->
            // Missing times fall back to 0 and a missing target temperature to 20, as in the preview.
            val label = TrvUtils.formatTemperature(
                rule?.desiredStates?.getTargetTemp() ?: 20.0f,
                rule?.desiredStates?.tempUnit
            )
            // A rule with startMin 420 and endMin 540 becomes a range from 07:00 to 09:00,
            // labelled with its target temperature in the rule's unit.
            ruleItems.add(CircleScheduleEditView.TimeCirque(rule?.startMin ?: 0, rule?.endMin ?: 0, label))
        }
        circleView.setTimeCirques(ruleItems, -1)
    }

    private fun getDayLabels(mode: String): List<String> = when (mode) {
        // Page order of each mode: Sunday, Monday-Friday, Saturday; or Sunday to Saturday.
        "weekday_sat_sun" -> listOf(getString(R.string.week_sun), getString(R.string.trv_mon_fri), getString(R.string.week_sat))
        "single_day" -> listOf(
            getString(R.string.week_sun), getString(R.string.week_mon), getString(R.string.week_tue),
            getString(R.string.week_wed), getString(R.string.week_thu), getString(R.string.week_fri),
            getString(R.string.week_sat)
        )
        else -> emptyList()
    }

    /**
     * In "weekday_sat_sun" mode, index 1 gives the Monday to Friday label and index 3 gives an
     * empty one.
     */
    private fun getDayLabel(mode: String): CharSequence =
        if (mode == "everyday") getString(R.string.schedule_every_day) else getDayLabels(mode).getOrNull(scheduleIndex) ?: ""

    private fun showDayPopup(view: View) {
        // The items follow the page order of the mode, so a tapped position is also the pager page
        // to show.
        val popupWindow = ItemPopupWindow(requireActivity(), getDayLabels(mode))
        popupWindow.setAnimationStyle(R.style.popupAnimLeft)
        popupWindow.setItemTextColor(resources.getColor(R.color.color_252525))
        // The tap moves the pager only when the host is the smart control schedule activity; under
        // any other host it does nothing.
        popupWindow.setOnItemClickListener { _: View?, index: Int ->
            (activity as? KasaTRVSmartControlScheduleActivity)?.goToPage(index)
        }
        popupWindow.show(view)
    }
}
