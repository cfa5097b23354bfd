/*
 * Lets the user pick a schedule time as a fixed clock time, a sunrise offset or a sunset offset,
 * one per pager page at indices 0, 1 and 2. Setters save the time, offset and time option in
 * fields. setupView, given a page view and its position, binds that page's picker and passes it
 * the saved values. Later setters push new values straight into any picker already bound. The
 * getters read the pager's current page rather than the saved timeOption, so they report what is
 * shown.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import app.resources4.LayoutRes2
import app.resources4.ViewIds

import com.jaltatia.hellotp.ui.NonSwipeableViewPager
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout
import com.jaltatia.iot.cloud.enumerate.RuleTimeType
import com.jaltatia.smarthome.model.TpTime
import com.midetec.iot.devices.common.Schedule

class TimePickerSlidingPanelTapoStyle : LinearLayout, ViewPager.OnPageChangeListener {

    private var tabLayout: SlidingSelectorTabLayout? = null
    private var viewPager: NonSwipeableViewPager? = null
    private var sunriseOffsetPicker: OffsetTimePickerViewTapoStyle? = null
    private var sunsetOffsetPicker: OffsetTimePickerViewTapoStyle? = null
    private var timePickerView: TimePickerView? = null

    private var awayMode = false
    private var offset = 0
    /**
     * Decides which of the two offset pages gets the saved offset when it is set up; the other
     * page starts at 0.
     */
    private var timeOption: RuleTimeType? = null
    private var is24HourFormat = false

    // Pager pages: fixed time, sunrise offset, sunset offset
    private var pickerLayouts = listOf(LayoutRes2.view_time_picker, LayoutRes2.view_offset_hour_min_picker, LayoutRes2.view_offset_hour_min_picker)

    private var tpTime = TpTime()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The pager and tab layout are only looked up here, so until then setTimeOption does nothing
     * and the getters return NORMAL or 0.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findViewById(ViewIds.layout_sliding_selector_tab)
        viewPager = findViewById(ViewIds.view_pager)

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    private fun setupSunriseOffsetPickerView(pickerView: View) {
        sunriseOffsetPicker = pickerView as OffsetTimePickerViewTapoStyle

        // Example: with timeOption SUNSET and offset 30, the sunrise page gets 0 and the sunset
        // page gets 30.
        val absOffset = if (timeOption == RuleTimeType.SUNRISE) offset else 0
        sunriseOffsetPicker?.setOffsetConfig(awayMode, absOffset, Schedule.TimeOption.SUNRISE)
    }

    private fun setupSunsetOffsetPickerView(pickerView: View) {
        sunsetOffsetPicker = pickerView as OffsetTimePickerViewTapoStyle

        val absOffset = if (timeOption == RuleTimeType.SUNSET) offset else 0
        sunsetOffsetPicker?.setOffsetConfig(awayMode, absOffset, Schedule.TimeOption.SUNSET)
    }

    private fun setupTimePickerView(pickerView: View) {
        timePickerView = pickerView as TimePickerView
        timePickerView?.setTime(tpTime, is24HourFormat)
    }

    /**
     * Unlike setOffset, the target page comes from the passed timeType, and timeOption is left
     * unchanged. If that picker is not bound yet, only the field changes, and it reaches the page
     * at setup only if timeOption matches.
     */
    fun setAwayModeOffset(offset: Int, timeType: RuleTimeType) {
        this.offset = offset
        when (timeType) {
            RuleTimeType.SUNRISE -> sunriseOffsetPicker?.setOffset(offset)
            RuleTimeType.SUNSET -> sunsetOffsetPicker?.setOffset(offset)
            else -> {}
        }
    }

    fun setOffset(offset: Int) {
        this.offset = offset

        when (timeOption) {
            RuleTimeType.SUNRISE -> sunriseOffsetPicker?.setOffset(offset)
            RuleTimeType.SUNSET -> sunsetOffsetPicker?.setOffset(offset)
            else -> {}
        }
    }

    /**
     * customTime is treated as minutes and converted with this view's context. It is saved so that
     * a time page bound later still receives it.
     */
    fun setTpTime(customTime: Int) {
        tpTime = TpTime.fromMinutesForLocale(customTime.toLong(), context)
        timePickerView?.updateTime(tpTime)
    }

    /**
     * Returns 0 while the fixed-time page has not been bound.
     */
    fun getMinutes(): Int {
        return timePickerView?.getMinutes() ?: 0
    }

    /**
     * Only the picker on the page currently shown counts: on page 0, or with no pager, the result
     * is 0 even if an offset was set.
     */
    fun getOffsetMins(): Int {
        val selectedPage = viewPager?.currentItem
        return when (selectedPage) {
            1 -> sunriseOffsetPicker?.getOffsetMins() ?: 0
            2 -> sunsetOffsetPicker?.getOffsetMins() ?: 0
            else -> 0
        }
    }

    /**
     * A missing pager or an unknown index maps to NORMAL.
     */
    fun getTimeOption(): RuleTimeType {
        val selectedPage = viewPager?.currentItem
        return when (selectedPage) {
            0 -> RuleTimeType.NORMAL
            1 -> RuleTimeType.SUNRISE
            2 -> RuleTimeType.SUNSET
            else -> RuleTimeType.NORMAL
        }
    }

    /**
     * The option is saved before the pager moves, so pages bound afterwards receive the right
     * offset. NORMAL and any other type select page 0.
     */
    fun setTimeOption(timeType: RuleTimeType) {
        timeOption = timeType

        viewPager?.let {
            when (timeType) {
                RuleTimeType.SUNRISE -> it.currentItem = 1
                RuleTimeType.SUNSET -> it.currentItem = 2
                else -> it.currentItem = 0
            }
        }
    }

    /**
     * Positions outside 0 to 2 are ignored. Each helper casts the view to its picker type, which
     * throws if the page layout holds another view type.
     */
    fun setupView(pickerView: View, position: Int) {
        when (position) {
            0 -> setupTimePickerView(pickerView)
            1 -> setupSunriseOffsetPickerView(pickerView)
            2 -> setupSunsetOffsetPickerView(pickerView)
        }
    }

}
