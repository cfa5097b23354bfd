/*
 * Shows a read-only preview of one thermostat schedule on a circular clock, with a header naming
 * the schedule's day group. In initView, the rule mode comes from the view model's rule LiveData,
 * and the schedule at scheduleIndex comes from its state LiveData. The rules are turned into clock
 * segments, kept in ruleItems, and pushed to the clock view. Tapping a segment writes its
 * temperature and time span into tvNotFullTips. In modes other than everyday, tapping the header
 * opens a popup of day labels, and the chosen position is handed to the registered
 * OptionSelectListener.
 */
package com.jaltatia.iot.kasadevices.kasatrv.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.trv.util.TrvUtils
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.cloud.bean.thing.result.Rule
import com.jaltatia.iot.cloud.bean.thing.result.Schedule
import com.jaltatia.iot.databinding.FragmentScheduleRuleClockBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.describeSchedule
import app.accessibility.formatWeekdayView
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.widget.trv.CircleScheduleEditView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility

/**
 * The fragment never changes the schedule itself. Header choices are only reported through
 * optionSelectListener, which stays null until setOptionSelectListener is called, so choices are
 * dropped before that.
 */
class KasaTRVRuleClockPreviewFragment : IoTMVVMBaseFragment<FragmentScheduleRuleClockBinding>() {
    /**
     * The position is an index into the label list shown in the popup. For example, in
     * weekday_sat_sun mode 0 is Sunday, 1 is Monday to Friday and 2 is Saturday.
     */
    interface OptionSelectListener {
        fun onOptionSelected(position: Int)
    }

    /**
     * Picks both the schedule from scheduleList and the header label, so label order must match
     * schedule order.
     */
    private var scheduleIndex: Int = 0
    private var optionSelectListener: OptionSelectListener? = null
    /**
     * Built on first access, which is in initView. It uses this fragment as the
     * ViewModelStoreOwner, so the instance lasts as long as the fragment.
     */
    private val viewModel: TRVSmartControlScheduleViewModel by lazy { createViewModel(this) }

    // Option keys of the multi-day schedule modes
    private val weekendModeKeys: List<String> = listOf(
        "weekday_sat_sun:sunday",
        "weekday_sat_sun:weekday",
        "weekday_sat_sun:saturday"
    )
    private val singleDayModeKeys = listOf(
        "single_day:sunday", "single_day:monday", "single_day:tuesday",
        "single_day:wednesday", "single_day:thursday", "single_day:friday", "single_day:saturday"
    )

    /**
     * Filled by loadLabels in the same order as the mode keys above, so list positions and
     * scheduleIndex mean the same day group.
     */
    private val weekendLabels: MutableList<String> = ArrayList()
    private val singleDayLabels: MutableList<String> = ArrayList()

    /**
     * Keeps its default of everyday when the rule LiveData has no value yet, which hides the
     * header arrow and leaves the header unclickable.
     */
    private var mode: String = "everyday"

    /**
     * Mirrors the segments last given to the clock view, so the index from onCirqueSelected can
     * look up the label and times.
     */
    private val ruleItems: MutableList<CircleScheduleEditView.TimeCirque> = mutableListOf()

    companion object {
        // initView reads KEY_INDEX back and falls back to 0 when arguments are missing.
        fun newInstance(deviceIdMD5: String, index: Int): KasaTRVRuleClockPreviewFragment {
            val fragment = KasaTRVRuleClockPreviewFragment()
            fragment.arguments = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
                putInt("KEY_INDEX", index)
            }
            return fragment
        }
    }

    private fun createViewModel(fragment: KasaTRVRuleClockPreviewFragment): TRVSmartControlScheduleViewModel {
        return ViewModelProvider(
            fragment,
            IoTViewModelFactory(fragment, fragment.getDeviceIdMd5())
        )[TRVSmartControlScheduleViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_schedule_rule_clock
    }

    fun setOptionSelectListener(callback: OptionSelectListener) {
        this.optionSelectListener = callback
    }

    override fun initView() {
        scheduleIndex = arguments?.getInt("KEY_INDEX") ?: 0

        // Reads the current LiveData values once instead of observing them, so later updates do
        // not redraw this preview.
        val scheduleInfo = viewModel.ruleLiveDataProperty.value
        mode = scheduleInfo?.mode ?: mode

        // Must run before getModeLabel, which indexes these lists.
        loadLabels()

        val binding = mBinding
        binding.llTrvSync.visibility = View.INVISIBLE
        binding.llEditRules.visibility = View.GONE

        if (mode == "everyday") {
            binding.ivRuleSelect.visibility = View.INVISIBLE
            binding.ruleSelectTv.text = getString(R.string.schedule_every_day)
        } else {
            binding.ivRuleSelect.visibility = View.VISIBLE
            binding.ruleSelectTv.text = getModeLabel()
        }

        val smartControlScheduleRules = viewModel.stateLiveDataProperty.value
        val schedules: List<Schedule>? = smartControlScheduleRules?.scheduleList
        val schedule = schedules?.get(scheduleIndex)
        bindSchedule(schedule)

        // Only non-everyday modes get a click listener, so showOptionsPopup always has a label
        // list to show.
        if (mode != "everyday") {
            binding.ruleSelectLl.setOnClickListener { onRuleSelectClick(this@KasaTRVRuleClockPreviewFragment, binding, it) }
        }

        setupAccessibility()
    }

    private fun onRuleSelectClick(
        fragment: KasaTRVRuleClockPreviewFragment,
        binding: FragmentScheduleRuleClockBinding,
        view: View
    ) {
        fragment.showOptionsPopup(binding.ruleSelectLl)
    }

    private fun setupAccessibility() {
        with(mBinding) {
            ruleSelectLl.apply {
                isFocusable = true
                markImportantForAccessibility()
                // The spoken text is rebuilt from tvRuleSelect on each request, so it follows
                // label changes without re-registering.
                defaultDelegate().asButton().description {
                    mBinding.ruleSelectTv.formatWeekdayView()
                }
            }
            // The clock view is hidden from accessibility, and its container speaks a text summary
            // instead. That summary is rebuilt on each request from the current schedule.
            circleScheduleEditView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            flCircleEdit.apply {
                defaultDelegate().description { getScheduleDescription() }
                setClickable(false)
            }
            // Keeps the segment detail text reachable by focus after a segment tap changes it.
            tvNotFullTips.apply {
                setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                isFocusable = true
            }
        }
    }

    private fun bindSchedule(schedule: Schedule?) {
        val binding = mBinding
        val circleView = binding.circleScheduleEditView
        circleView.setOnTimeChanged(object : CircleScheduleEditView.OnTimeChangeListener {
            // i indexes ruleItems, which is filled in the same order as the segments sent to the
            // view.
            override fun onCirqueSelected(i: Int) {
                mBinding.circleScheduleEditView.setSelectedPos(i)
                val cirque = ruleItems[i]
                mBinding.tvNotFullTips.text = getString(
                    R.string.schedule_detail_description,
                    cirque.label,
                    TimeFormatUtils.formatMinutesOfDay(mBinding.tvNotFullTips.context, cirque.startTime),
                    TimeFormatUtils.formatMinutesOfDay(mBinding.tvNotFullTips.context, cirque.endTime)
                )
                // The line count comes from the text view's current layout. Gravity is only ever
                // set to center here and is not changed back for longer text.
                if (mBinding.tvNotFullTips.lineCount < 2) {
                    mBinding.tvNotFullTips.gravity = Gravity.CENTER
                }
            }

            // The clock cannot be dragged, so the time-change callbacks have no work to do.
            override fun onTimeChanging(p1: Int, p2: Int, p3: Int, p4: Int) {}
            override fun onTimeChangeFinished(p1: Int, p2: Int, p3: Int) {}
        })

        // Dragging is turned off so the preview cannot move rule times, while the view stays
        // enabled so it still reports segment taps.
        circleView.setDragAble(false)
        circleView.setEnable(true)
        circleView.setEditMode(true)

        applySchedule(schedule)
    }

    private fun applySchedule(schedule: Schedule?) {
        // A null schedule or rule list gives an empty segment list, which clears the clock.
        val todos: List<Rule>? = schedule?.ruleList
        val circleView = mBinding.circleScheduleEditView
        val timeCirqueList = mutableListOf<CircleScheduleEditView.TimeCirque>()

        circleView.clearSelection()

        if (todos != null) {
            for (index in todos.indices) {
                val todo = todos[index]
                // Missing times fall back to 0 and a missing target temperature to 20
                val startTime = todo?.startMin ?: 0
                val endTime = todo?.endMin ?: 0
                val targetTemp = todo?.desiredStates?.getTargetTemp() ?: 20.0f
                var unit = todo?.desiredStates?.tempUnit
                unit = TrvUtils.formatTemperature(targetTemp, unit)
                val timeCirque = CircleScheduleEditView.TimeCirque(startTime, endTime, unit)
                timeCirqueList.add(timeCirque)
            }
        }
        // ruleItems is replaced on each call, so indices passed to onCirqueSelected line up
        // with what the view shows.
        ruleItems.clear()
        ruleItems.addAll(timeCirqueList)
        circleView.setTimeCirques(timeCirqueList, -1)
    }

    private fun loadLabels() {
        weekendLabels.clear()
        singleDayLabels.clear()
        weekendLabels.addAll(
            listOf(
                getString(R.string.week_sun),
                getString(R.string.trv_mon_fri),
                getString(R.string.week_sat)
            )
        )

        singleDayLabels.addAll(
            listOf(
                getString(R.string.week_sun),
                getString(R.string.week_mon),
                getString(R.string.week_tue),
                getString(R.string.week_wed),
                getString(R.string.week_thu),
                getString(R.string.week_fri),
                getString(R.string.week_sat)
            )
        )
    }

    private fun getModeLabel(): CharSequence {
        var label = ""
        // Also sets the arrow's visibility as a side effect. For an unknown mode this hides the
        // arrow that initView just showed, and the label is empty.
        when (mode) {
            "weekday_sat_sun" -> {
                mBinding.ivRuleSelect.visibility = View.VISIBLE
                // If scheduleIndex is past the label list, the exception is caught and an empty
                // label is used. For example, index 5 in weekday_sat_sun mode, which has 3 labels,
                // gives an empty label.
                label = try {
                    weekendLabels[scheduleIndex]
                } catch (ignore: Exception) {
                    ""
                }
            }
            "single_day" -> {
                mBinding.ivRuleSelect.visibility = View.VISIBLE
                label = try {
                    singleDayLabels[scheduleIndex]
                } catch (ignore: Exception) {
                    ""
                }
            }
            "everyday" -> {
                mBinding.ivRuleSelect.visibility = View.INVISIBLE
                label = getString(R.string.schedule_every_day)
            }
            else -> mBinding.ivRuleSelect.visibility = View.INVISIBLE
        }
        return label
    }

    private fun getScheduleDescription(): String {
        val view = mBinding.circleScheduleEditView
        val schedules: List<Schedule>? = viewModel.stateLiveDataProperty.value?.scheduleList
        // Uses getOrNull, so an index outside the list gives a null rule list to describeSchedule
        // instead of throwing.
        val schedule = schedules?.getOrNull(scheduleIndex)

        return describeSchedule(view, schedule?.ruleList)
    }

    private fun onOptionChosen(fragment: KasaTRVRuleClockPreviewFragment, view: View?, index: Int) {
        fragment.optionSelectListener?.onOptionSelected(index)
    }

    private fun showOptionsPopup(view: View) {
        val items: MutableList<String> = ArrayList()

        // Any mode other than these two leaves the popup empty. The click listener in initView
        // keeps the everyday mode from reaching here.
        when (mode) {
            "weekday_sat_sun" -> items.addAll(weekendLabels)
            "single_day" -> items.addAll(singleDayLabels)
        }

        val popupWindow = ItemPopupWindow(requireActivity(), items)
        popupWindow.setAnimationStyle(R.style.popupAnimLeft)
        popupWindow.setItemTextColor(resources.getColor(R.color.color_252525))
        // The clicked position is passed on unchanged, so it lines up with the label list picked
        // above.
        popupWindow.setOnItemClickListener { selectedView: View?, index: Int ->
            onOptionChosen(this, selectedView, index)
        }
        popupWindow.show(view)
    }
}
