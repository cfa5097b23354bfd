/*
 * Hosts the schedule time picker: a tab row over a non-swipeable pager. The pages are a regular
 * time picker and, when sunrise/sunset is supported, a sunrise and a sunset offset picker. Either
 * init method stores flags and values taken from the schedule, then setupPager builds a
 * TimePickerPageAdapter. That adapter calls setupView back for each page it builds, so the page is
 * bound from the stored state. Results are read from whichever page is current, and page changes
 * are reported to the TimeOptionListener. onFinishInflate must run before an init call, or
 * setupPager finds no tab layout and builds nothing.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.ui.NonSwipeableViewPager
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout
import com.jaltatia.smarthome.model.TpTime
import com.midetec.iot.devices.common.Schedule
import com.midetec.iot.devices.common.Schedule.TimeOption

class TimePickerSlidingPanel : LinearLayout, ViewPager.OnPageChangeListener {
    private var tabLayout: SlidingSelectorTabLayout? = null
    private var viewPager: NonSwipeableViewPager? = null
    private var pageAdapter: TimePickerPageAdapter? = null
    private var sunriseOffsetView: OffsetTimePickerView? = null
    private var sunsetOffsetView: OffsetTimePickerView? = null
    private var timePickerView: TimePickerView? = null
    private var supportSunriseSunset = false
    private var supportOffset = false
    private var offsetMin = 0
    private var locationListener: TimeOptionListener? = null
    private var scheduleTimeOption: TimeOption? = null

    // layouts
    private var pageLayouts = listOf(
        LayoutRes2.view_time_picker, LayoutRes2.view_offset_time_picker,
        LayoutRes2.view_offset_time_picker
    )
    private var timeChangedListener: MinutesChangedListener? = null
    private var supportMinInterval = false
    /**
     * This is the start time taken from the schedule; it is applied when page 0 is built.
     */
    private var tpTime = TpTime()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun setupPager() {
        tabLayout?.let {
            // Without sunrise/sunset only the regular page exists and the tabs are hidden.
            if (!supportSunriseSunset) {
                pageLayouts = listOf(LayoutRes2.view_time_picker)
                it.visibility = View.GONE
            }
            pageAdapter = TimePickerPageAdapter(context, pageLayouts, this)
            viewPager?.apply {
                // All pages stay built, so a page the user leaves and comes back to keeps its edits.
                offscreenPageLimit = 2
                adapter = pageAdapter
                it.setupWithViewPager(this)
                // Opens on the schedule's own page: 1 for SUNRISE, 2 for SUNSET, and 0 for
                // anything else.
                currentItem = when (scheduleTimeOption) {
                    TimeOption.SUNRISE -> 1
                    TimeOption.SUNSET -> 2
                    else -> 0
                }
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // The listener is added after currentItem is set, so the opening page is not
                // reported to locationListener; only later page changes are.
                addOnPageChangeListener(this@TimePickerSlidingPanel)
            }
        }
    }

    private fun setupSunriseOffsetPickerView(pickerView: View) {
        sunriseOffsetView = pickerView as OffsetTimePickerView
        // Example: a SUNSET schedule with soffset -30 binds the sunset page with -30 and this
        // sunrise page with 0.
        val offset = if (scheduleTimeOption === TimeOption.SUNRISE) offsetMin else 0
        sunriseOffsetView!!.bind(supportOffset, offset, TimeOption.SUNRISE)
    }

    private fun setupSunsetOffsetPickerView(pickerView: View) {
        sunsetOffsetView = pickerView as OffsetTimePickerView
        val offset = if (scheduleTimeOption === TimeOption.SUNSET) offsetMin else 0
        sunsetOffsetView!!.bind(supportOffset, offset, TimeOption.SUNSET)
    }

    private fun setupTimePickerView(pickerView: View) {
        val view = pickerView as TimePickerView
        timePickerView = view
        // Every wheel move reports the new total minutes to timeChangedListener.
        view.setOnWheelChangedListener { _, _, _ ->
            timeChangedListener?.onMinutesChanged(view.getMinutes())
        }
        view.setTime(tpTime, supportMinInterval)
        // Reports the starting minutes once, so the listener has a value before any wheel moves.
        timeChangedListener?.onMinutesChanged(view.getMinutes())

    }

    /**
     * Initialize the time pickers with the schedule data.
     */
    fun initWithSchedule(
        isSupportOffset: Boolean,
        isSupportSunriseSunset: Boolean,
        schedule: Schedule?,
        locationRequiredListener: TimeOptionListener?
    ) {
        // timeChangedListener and supportMinInterval are left unchanged here, so page 0 reports
        // only to a listener set by an earlier call.
        this.supportOffset = isSupportOffset
        this.supportSunriseSunset = isSupportSunriseSunset
        // A null schedule gives offset 0 and the TIME option.
        offsetMin = schedule?.soffset ?: 0
        scheduleTimeOption = schedule?.timeOption ?: TimeOption.TIME
        tpTime = ScheduleUtils.getStartTime(schedule, context)
        this.locationListener = locationRequiredListener
        setupPager()
    }

    /**
     * Initialize the time pickers with the schedule data.
     */
    fun initWithScheduleAndListener(
        isSupportOffset: Boolean,
        isSupportSunriseSunset: Boolean,
        schedule: Schedule?,
        locationRequiredListener: TimeOptionListener?,
        onTimeChangedListener: MinutesChangedListener?,
        isSupportMinInterval: Boolean
    ) {
        this.supportOffset = isSupportOffset
        this.supportSunriseSunset = isSupportSunriseSunset
        offsetMin = schedule?.soffset ?: 0
        scheduleTimeOption = schedule?.timeOption ?: TimeOption.TIME
        tpTime = ScheduleUtils.getStartTime(schedule, context)
        this.locationListener = locationRequiredListener
        timeChangedListener = onTimeChangedListener
        this.supportMinInterval = isSupportMinInterval
        setupPager()
    }

    /**
     * Returns 0 until page 0 has been built.
     */
    fun getMinutes(): Int {
        return timePickerView?.getMinutes() ?: 0
    }

    fun getOffsetMins(): Int {
        // Only the current page's offset counts; on the regular page, or with no pager, the result
        // is 0.
        return when (viewPager?.currentItem) {
            1 -> sunriseOffsetView?.getOffsetMins() ?: 0
            2 -> sunsetOffsetView?.getOffsetMins() ?: 0
            else -> 0
        }
    }

    val timeOption: TimeOption
        get() = when (viewPager?.currentItem) {
            1 -> TimeOption.SUNRISE
            2 -> TimeOption.SUNSET
            else -> TimeOption.TIME

        }


    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findViewById(ViewIds.layout_sliding_selector_tab)
        viewPager = findViewById(ViewIds.view_pager)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Positions outside 0 to 2 are not reported.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> locationListener?.onTimeOptionChanged(TimeOption.TIME)
            1 -> locationListener?.onTimeOptionChanged(TimeOption.SUNRISE)
            2 -> locationListener?.onTimeOptionChanged(TimeOption.SUNSET)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    interface TimeOptionListener {
        fun onTimeOptionChanged(timeOption: TimeOption?)
    }

    /**
     * Does nothing before onFinishInflate has found the tab layout.
     */
    fun setTabLayoutTextColor(normalColor: Int, selectedColor: Int) {
        tabLayout?.setTabTextColors(
            normalColor,
            selectedColor
        )
    }

    /**
     * TimePickerPageAdapter calls this as each page is built. The position decides how the view is
     * cast, so it has to match the order of pageLayouts.
     */
    fun setupView(pickerView: View, position: Int) {
        when (position) {
            0 -> setupTimePickerView(pickerView)
            1 -> setupSunriseOffsetPickerView(pickerView)
            2 -> setupSunsetOffsetPickerView(pickerView)
        }
    }

    interface MinutesChangedListener {
        fun onMinutesChanged(minutes: Int)
    }
}
