/*
 * Provides a schedule start-time picker with three tabs: a time of day in minutes, or a signed
 * offset from sunrise or sunset. Each mode keeps its own value in an observable field, so
 * switching tabs keeps all three values. A field refreshes the header labels and notifies the
 * listener only while its picker is visible. The tab listener is the single place that sets the
 * current mode and which views are visible. applySchedule or applyRuleBean load a stored rule
 * through the show methods, and the getCurrentTimeInfo methods read the active mode's value back
 * out.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import app.accessibility.AccessibilityNodeBuilder
import app.accessibility.AccessibilityViewHelper
import app.accessibility.formatClockTime
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import com.jaltatia.hellotp.databinding.ViewAtTimePickerBinding
import com.jaltatia.iot.cloud.enumerate.RuleTimeType
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.widget.PickerOptions
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleRuleBean
import com.midetec.iot.devices.common.Schedule
import java.util.Calendar
import kotlin.properties.Delegates
import app.resources.StringIds

/**
 * Picker for a schedule's start time: a custom time of day or a sunrise/sunset offset.
 */
class AtTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = AtTimePicker::class.java.simpleName
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child at
     * construction.
     */
    private val binding = ViewAtTimePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created lazily on first use, which is normally onAttachedToWindow; a detach before any
     * attach still creates it so that its providers can be cleared.
     */
    private val llTimeContainerAccessDelegate: AccessibilityNodeBuilder by lazy {
        binding.llTimeContainer.defaultDelegate()
    }

    /**
     * Joins the type label's and the time label's descriptions. The refresh methods keep those two
     * descriptions in step so that the spoken sentence names the mode once.
     */
    private fun buildTimeContentDescription(): String {
        return joinStrings(
            binding.timeType.contentDescription.toString(),
            binding.timeInfo.contentDescription.toString()
        )
    }

    private fun releaseLlTimeContainerAccess() {
        llTimeContainerAccessDelegate.clearProviders()
    }
    /**
     * Returns the stored value whatever tab is selected, so the custom minutes stay readable while
     * a sun tab is shown.
     */
    fun getCustomOffset():Int = mStartMin
    fun getSunriseOffset():Int = mSunriseTimeOffset
    fun getSunsetOffset():Int = mSunsetTimeOffset

    private var listener: OnAtTimePickerChangeListener? = null

    interface TriggerTimeCallback

    /**
     * Set only by the tab listener, so it changes when the posted tab selection runs, not when a
     * show method is called.
     */
    private var currentRuleTimeType = RuleTimeType.NORMAL
    private var isSupportOffset = false
    private val is24HourFormat = TimeFormatUtils.is24HourFormat(context)
    private val isAmPmPrefixed = TimeFormatUtils.usesAmPmPattern(context)


    /**
     * The observer runs on every assignment, but the labels refresh and the listener is notified
     * only while the custom picker is visible. Assignments made while another mode is shown are
     * stored silently.
     */
    private var mStartMin: Int by Delegates
        .observable(0) { property, oldValue, newValue ->
            if (binding.customTimePicker.visibility == VISIBLE) {
                refreshCustomTopInfo(newValue)
                listener?.onTimeChanged()
            }
        }
    /**
     * Sunrise and sunset both check the shared sunTimePicker's visibility, so only the offset of
     * the current tab should be assigned while it is visible.
     */
    private var mSunriseTimeOffset: Int by Delegates
        .observable(0) { property, oldValue, newValue ->
            if (binding.sunTimePicker.visibility == VISIBLE) {
                refreshSunriseTopInfo(newValue)
                listener?.onTimeChanged()
            }
        }
    private var mSunsetTimeOffset:Int by Delegates
        .observable(0) { property, oldValue, newValue ->
            if (binding.sunTimePicker.visibility == VISIBLE) {
                refreshSunsetTopInfo(newValue)
                listener?.onTimeChanged()
            }
        }
    /**
     * Forwarded unchanged to every setOffsetTime call; applySchedule resets it to -1 unless a
     * value is passed.
     */
    private var defaultHourNum = -1


    init {
        binding.timeTypeSelector.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // With standard TabLayout, selecting the tab that is already selected calls
            // onTabReselected, which does nothing here. So selectTab(0) while on the custom tab
            // does not refresh the labels or notify.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> { //normal
                        getTriggerTimeCallback()
                        currentRuleTimeType = RuleTimeType.NORMAL
                        binding.sunTimePicker.visibility = GONE
                        binding.customTimePicker.visibility = VISIBLE
                        binding.timeInfo.visibility = VISIBLE
                        // Pushes the stored minutes back into the wheel and header, because the
                        // picker may have been hidden while mStartMin was changed silently.
                        binding.customTimePicker.setMinuteOfDay(mStartMin)
                        refreshCustomTopInfo(mStartMin)
                        listener?.onTimeChanged()
                    }

                    1 -> { //sunrise
                        getTriggerTimeCallback()
                        // With no listener set, the comparison is false, so the sun tabs always
                        // fall back to the custom tab.
                        if (listener?.isSunTimeEnabled() == true) {
                            currentRuleTimeType = RuleTimeType.SUNRISE
                            binding.customTimePicker.visibility = GONE
                            //Always show time picker if offset is supported, otherwise, only show static sunrise text layout.
                            if (isSupportOffset) {
                                binding.sunTimePicker.setOffsetTime(mSunriseTimeOffset, false, defaultHourNum)
                                binding.sunTimePicker.visibility = VISIBLE
                                refreshSunriseTopInfo(mSunriseTimeOffset)
                            } else {
                                requestLayout()
                                // Without offset support, only the static layout is shown, and the
                                // header reports an offset of 0 even if mSunriseTimeOffset holds
                                // another value.
                                binding.viewNoOffset.visibility = VISIBLE
                                binding.timeType.text = resources.getString(StringIds.sunrise)
                                refreshSunriseTopInfo(0)
                            }
                            listener?.onTimeChanged()
                        } else {
                            // The fallback is posted, so onTabPositionSelected runs before the
                            // custom tab is actually selected again.
                            selectTab(0)
                            listener?.onTabPositionSelected(1)
                        }
                    }

                    2 -> { //sunset
                        getTriggerTimeCallback()
                        if (listener?.isSunTimeEnabled() == true) {
                            currentRuleTimeType = RuleTimeType.SUNSET
                            binding.customTimePicker.visibility = GONE
                            //Always show time picker if offset is supported, otherwise, only show static sunset text layout.
                            if (isSupportOffset) {
                                binding.sunTimePicker.setOffsetTime(mSunsetTimeOffset, false, defaultHourNum)
                                binding.sunTimePicker.visibility = VISIBLE
                                refreshSunsetTopInfo(mSunsetTimeOffset)
                            } else {
                                requestLayout()
                                binding.viewNoOffset.visibility = VISIBLE
                                binding.timeType.text = resources.getString(StringIds.sunset)
                                refreshSunsetTopInfo(0)
                            }
                            listener?.onTimeChanged()
                        } else {
                            selectTab(0)
                            listener?.onTabPositionSelected(2)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The sun picker starts at a zero offset until a schedule is applied.
        binding.sunTimePicker.setOffsetTime(0, false, defaultHourNum)
        binding.sunTimePicker.setOnTimePickerChangeListener { onOffsetPickerChanged(it) }
        // The custom picker starts two minutes after now, for example 14:05 gives 845 + 2 = 847.
        // mStartMin itself stays 0 until the picker reports a change or a show method sets it.
        binding.customTimePicker.setMinuteOfDay(getCurrentMinInCurrentDay() + 2)
        binding.customTimePicker.setOnTimePickerChangeListener { onCustomPickerChanged() }
        setupAccessibility()
        // Offset support defaults to true after construction; setIsSupportOffset or applySchedule
        // may turn it off later.
        isSupportOffset = true
    }

    /**
     * Routes the shared offset wheel's value to the field of the currently selected tab; on the
     * custom tab the value is dropped.
     */
    private fun onOffsetPickerChanged(targetOffset: Int) {
        when (binding.timeTypeSelector.selectedTabPosition) {
            1 -> {
                mSunriseTimeOffset = targetOffset
            }
            2 -> {
                mSunsetTimeOffset = targetOffset
            }
            else -> {}
        }
    }

    private fun onCustomPickerChanged() {
        mStartMin = binding.customTimePicker.getMinutesOfDay()
    }

    /**
     * Minutes since local midnight, from 0 to 1439; for example 09:30 gives 570.
     */
    private fun getCurrentMinInCurrentDay(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    /**
     * Splits a minute count into an hour and a minute and wraps the hour by 24. Example: 810 gives
     * hour 13 and minute 30. The 24-hour display is "13:30". The 12-hour display uses hour 1 and
     * the amPm string at index 1, before or after "01:30" depending on isAmPmPrefixed. 0 maps to
     * hour 12 with index 0.
     */
    private fun refreshCustomTopInfo(newValue: Int) {
        val amPmStrings = PickerOptions.getAmPmStrings2()
        val hourOfDay = (newValue / 60) % 24
        val minute = newValue % 60
        val hourOfPeriod = hourOfDay % 12
        val timeType = if (hourOfDay < 12) 0 else 1


        binding.timeType.text = resources.getString(StringIds.custom_time)
        binding.timeType.contentDescription = resources.getString(StringIds.custom_time)
        binding.timeInfo.text = if (!is24HourFormat) {
            val normalizedHour = if (hourOfPeriod == 0) 12 else hourOfPeriod
            if (isAmPmPrefixed) {
                String.format("%s %02d:%02d", amPmStrings[timeType], normalizedHour, minute)
            } else {
                String.format("%02d:%02d %s", normalizedHour, minute, amPmStrings[timeType])
            }
        } else {
            String.format("%02d:%02d", hourOfDay, minute)
        }
        // The spoken form is built from the raw minutes, not from the formatted text above.
        binding.timeInfo.contentDescription = formatClockTime(context, newValue)
    }

    private fun refreshSunriseTopInfo(newValue: Int) {
        binding.timeType.text = resources.getString(StringIds.sunrise)
        // With a non-zero offset the type description is empty, because the time description
        // already names sunrise. At zero the time description is only the no-offset string, so the
        // type label supplies the word sunrise.
        binding.timeType.contentDescription = if (newValue == 0) resources.getString(StringIds.sunrise) else ""
        binding.timeInfo.text = TimeFormatUtils.formatOffsetSpaced(context, newValue)
        binding.timeInfo.contentDescription = getTimeDescription(newValue, true)
    }

    private fun refreshSunsetTopInfo(newValue: Int) {
        binding.timeType.text = resources.getString(StringIds.sunset)
        binding.timeType.contentDescription = if (newValue == 0) resources.getString(StringIds.sunset) else ""
        binding.timeInfo.text = TimeFormatUtils.formatOffsetSpaced(context, newValue)
        binding.timeInfo.contentDescription = getTimeDescription(newValue, false)
    }

    /**
     * The sign picks the phrasing: negative gives the before string, positive gives the after
     * string, and both get the formatted duration plus the sun name. Zero gives the no-offset
     * string with no sun name.
     */
    private fun getTimeDescription(offsetTime: Int, isSunRise: Boolean): String {
        val sunString = context.getString(if (isSunRise) StringIds.sunrise else StringIds.sunset)
        return if (offsetTime < 0) {
            context.getString(StringIds.desc_time_offset_before,
                TimeFormatUtils.formatDuration(context, offsetTime), sunString)
        } else if (offsetTime > 0) {
            context.getString(StringIds.desc_time_offset_after,
                TimeFormatUtils.formatDuration(context, offsetTime), sunString)
        } else {
            context.getString(StringIds.no_offset)
        }
    }

    private fun setupAccessibility() {
        binding.sunTimePicker.apply {
            // The sun picker gets singular and plural unit words for hours and minutes. The custom
            // picker below uses the o'clock word for both hour forms, since it shows a clock hour
            // rather than a duration.
            setAccessibilityContentDescription(
                context.getString(StringIds.common_hour),
                context.getString(StringIds.common_hours),
                context.getString(StringIds.time_minute),
                context.getString(StringIds.time_minutes),
                "",
                true
            )
        }

        binding.customTimePicker.apply {
            setAccessibilityContentDescription(
                context.getString(StringIds.common_oclock),
                context.getString(StringIds.common_oclock),
                context.getString(StringIds.time_minute),
                context.getString(StringIds.time_minutes),
                true
            )
        }

        binding.timeTypeSelector.apply {
            // Each tab's accessibility description is copied from its visible text; a tab with no
            // text gets an empty description.
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                if (tab != null) {
                    tab.view.setDelegateDescription(tab.text?.toString() ?: "")
                }
            }
            AccessibilityViewHelper.setTabTextSize(this, 14f)
        }
    }

    fun setIsSupportOffset(isSupportOffset: Boolean) {
        this.isSupportOffset = isSupportOffset
    }

    fun setOnAtTimePickerChangeListener(listener: OnAtTimePickerChangeListener) {
        this.listener = listener
    }

    fun setTriggerTimeCallback(callback: TriggerTimeCallback) {
    }

    /**
     * The currently selected time type.
     */
    fun getCurrentRuleTimeType(): RuleTimeType {
        return currentRuleTimeType
    }

    private fun getTriggerTimeCallback(): TriggerTimeCallback? = null
    /**
     * Selects the tab at the given position on the next UI pass.
     */
    fun selectTab(tabIndex: Int) {
        // Posting defers the selection until the selector's queue runs. The tab listener, and so
        // currentRuleTimeType, update after the caller returns.
        binding.timeTypeSelector.post {
            selectTabAt(tabIndex)
        }
    }

    fun selectCustomTab() = selectTab(0)

    /**
     * Same as applySchedule with defaultHourNum left at -1.
     */
    fun applyScheduleDefaults(schedule: Schedule,
                              isSupportSunriseSunset: Boolean,
                              isSupportOffset: Boolean) {
        applySchedule(schedule, isSupportSunriseSunset,isSupportOffset)
    }

    fun applySchedule(schedule: Schedule,
                      isSupportSunriseSunset: Boolean,
                      isSupportOffset: Boolean,
                      defaultHourNum:Int = -1) {
        // Both flags are stored before the show call, because the show methods and the posted tab
        // listener read them.
        this.defaultHourNum = defaultHourNum
        this.isSupportOffset =  isSupportOffset
        if (!isSupportSunriseSunset) binding.timeTypeSelector.visibility = View.GONE
        when (schedule.timeOption) {
            Schedule.TimeOption.SUNRISE -> {
                // A null offset is treated as no offset, 0.
                showSunrisePicker(schedule.soffset ?: 0)
            }
            Schedule.TimeOption.SUNSET -> {
                showSunsetPicker(schedule.soffset ?: 0)
            }
            else -> {
                showCustomTimePicker(schedule.min)
            }
        }
    }

    /**
     * Unlike applySchedule, this leaves defaultHourNum and isSupportOffset at their previous
     * values.
     */
    fun applyRuleBean(scheduleRuleBean: ScheduleRuleBean,
                      isSupportSunriseSunset: Boolean,
                      isSupportDeviceLocalTime: Boolean,
                      deviceRegion: String
    ) {
        if (!isSupportSunriseSunset) binding.timeTypeSelector.visibility = View.GONE
        when(scheduleRuleBean.startTimeType){
            RuleTimeType.SUNRISE -> {
                showSunrisePicker(scheduleRuleBean.timeOffset)
            }
            RuleTimeType.SUNSET -> {
                showSunsetPicker(scheduleRuleBean.timeOffset)
            }
            else -> {
                // The stored start minute is converted to local minutes first, depending on
                // whether the device uses its own local time and on its region.
                showCustomTimePicker(
                    TimeZoneUtils.convertToLocalStartMin(
                        scheduleRuleBean.startTimeMin, isSupportDeviceLocalTime, deviceRegion
                    )
                )
            }
        }
    }

    /**
     * The custom picker is made visible before mStartMin is assigned, so the assignment itself
     * refreshes the header and notifies. A null start falls back to two minutes after now.
     */
    fun showCustomTimePicker(startMin: Int?) {
        selectTab(0)
        binding.sunTimePicker.visibility = GONE
        binding.timeInfo.visibility = VISIBLE
        binding.customTimePicker.visibility = VISIBLE
        mStartMin = startMin ?: (getCurrentMinInCurrentDay() + 2)
        binding.customTimePicker.setMinuteOfDay(mStartMin)
    }

    fun showSunrisePicker(sunriseOffset:Int) {
        selectTab(1)
        // Without offset support the picker is hidden before the assignment below, so that
        // assignment is silent. The posted tab selection then shows the static layout with a zero
        // header.
        binding.sunTimePicker.visibility = if (isSupportOffset) VISIBLE else GONE
        binding.customTimePicker.visibility = GONE
        mSunriseTimeOffset = sunriseOffset
        binding.sunTimePicker.setOffsetTime(mSunriseTimeOffset, false, defaultHourNum)
    }

    fun showSunsetPicker(sunsetOffset:Int) {
        selectTab(2)
        binding.sunTimePicker.visibility = if (isSupportOffset) VISIBLE else GONE
        binding.customTimePicker.visibility = GONE
        mSunsetTimeOffset = sunsetOffset
        binding.sunTimePicker.setOffsetTime(mSunsetTimeOffset, false, defaultHourNum)
    }

    private fun selectTabAt(position: Int) {
        binding.timeTypeSelector.getTabAt(position)?.let {
            it.select()
        }
    }

    /**
     * Each branch maps one RuleTimeType value directly. Because the when is an expression over an
     * enum, a new RuleTimeType value fails to compile until a branch is added here and in the two
     * methods below.
     */
    fun getCurrentTimeOption(): Schedule.TimeOption {
        return when (currentRuleTimeType) {
            RuleTimeType.NORMAL -> Schedule.TimeOption.TIME
            RuleTimeType.SUNRISE -> Schedule.TimeOption.SUNRISE
            RuleTimeType.SUNSET -> Schedule.TimeOption.SUNSET
            RuleTimeType.NONE -> Schedule.TimeOption.NONE
        }
    }

    /**
     * The Int is minutes of day for TIME and a signed offset for the sun options. Int.MIN_VALUE
     * accompanies NONE.
     */
    fun getCurrentTimeInfoForSchedule(): Pair<Schedule.TimeOption, Int> {
        return when (currentRuleTimeType) {
            RuleTimeType.NORMAL -> Pair(Schedule.TimeOption.TIME, mStartMin)
            RuleTimeType.SUNRISE -> Pair(Schedule.TimeOption.SUNRISE, mSunriseTimeOffset)
            RuleTimeType.SUNSET -> Pair(Schedule.TimeOption.SUNSET, mSunsetTimeOffset)
            RuleTimeType.NONE -> Pair(Schedule.TimeOption.NONE, Int.MIN_VALUE)
        }
    }
    /**
     * Same selection as above, but it returns the RuleTimeType itself instead of mapping it to a
     * Schedule option.
     */
    fun getCurrentTimeInfoForScheduleRuleBean(): Pair<RuleTimeType, Int> {
        return when (currentRuleTimeType) {
            RuleTimeType.NORMAL -> Pair(currentRuleTimeType, mStartMin)
            RuleTimeType.SUNRISE -> Pair(currentRuleTimeType, mSunriseTimeOffset)
            RuleTimeType.SUNSET -> Pair(currentRuleTimeType, mSunsetTimeOffset)
            RuleTimeType.NONE -> Pair(currentRuleTimeType, Int.MIN_VALUE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The container description is built from the current label descriptions and is dropped
        // when clearProviders runs, which happens on detach.
        llTimeContainerAccessDelegate.description { buildTimeContentDescription() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseLlTimeContainerAccess()
    }

    /**
     * Implemented by the host screen; the picker holds one listener at a time, and a new one
     * replaces the old.
     */
    interface OnAtTimePickerChangeListener {
        /**
         * Called when the selected time type or the shown time changes.
         */
        fun onTimeChanged()

        /**
         * Queried each time a sunrise or sunset tab is selected. Returning false sends the user
         * back to the custom tab.
         */
        fun isSunTimeEnabled(): Boolean

        /**
         * Called with the requested tab position when sun times are not enabled and the custom tab is selected instead.
         */
        fun onTabPositionSelected(position: Int)
    }
}
