/*
 * Offers a month and day choice within one year through two NumberPickerViews, with no year field.
 * Month names come from the default locale, and dayOfMonth sets how many entries the day picker
 * gets, with February at 29 or 28 depending on leapYear. Turning the month wheel rebuilds the day
 * list through updateDays, which clamps currentDay to the new month's length and reports it.
 * setRange narrows the month list to a start..end span. Changes reach the host through
 * OnDatePickerValueChangeListener as 1-based month and day numbers.
 */
package com.jaltatia.iot.widget.plug

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import java.text.SimpleDateFormat
import java.time.Year
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class YearDatePicker @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Month limits are 1-based, yet DEFAULT_START_MONTH also serves as the zero-based index of
     * February in dayOfMonth.
     */
    private val DEFAULT_START_MONTH = 1
    private val DEFAULT_END_MONTH = 12
    private val DEFAULT_START_DAY_IN_MONTH = 1
    private val DEFAULT_END_DAY_IN_MONTH = 31

    /**
     * Localized full month names, January first, built once in init; months holds the slice
     * currently shown.
     */
    val allMonths: MutableList<String> = ArrayList()

    /**
     * the count of day in JANUARY -> DECEMBER
     */
    val dayOfMonth = arrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    val dayInStr: MutableList<List<String>> = ArrayList()
    val months: MutableList<String> = ArrayList()
    val monthPicker: NumberPickerView
    val dayPicker: NumberPickerView
    /**
     * Range limits written by setRange; startMonth turns picker indexes into month numbers.
     */
    private var startMonth = DEFAULT_START_MONTH
    private var endMonth = DEFAULT_END_MONTH
    private var startDay = DEFAULT_START_DAY_IN_MONTH
    private var endDay = DEFAULT_END_DAY_IN_MONTH
    /**
     * The 1-based month and day last chosen or set; updateDays reads currentDay to keep the day
     * across month changes.
     */
    var currentMonth: Int = 1
        private set
    var currentDay: Int = 1
        private set

    private var leapYear = true
    var mOnDatePickerValueChangeListener: OnDatePickerValueChangeListener? = null

    init {
        // February must be sized before any day list is built; leapYear starts true, so February
        // starts at 29.
        updateFebruaryDays()
        LayoutInflater.from(context).inflate(R.layout.view_year_date_picker, this, true)

        monthPicker = findViewById(R.id.month_picker)
        dayPicker = findViewById(R.id.day_picker)

        // Starting from January of the current year and adding one month per step yields twelve
        // names, because only the month is formatted.
        Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.JANUARY)
            val dateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
            for (i in 0..11) {
                allMonths.add(dateFormat.format(time))
                add(Calendar.MONTH, 1)
            }
        }
        months.addAll(allMonths)
        monthPicker.updateDisplayedValues(allMonths.toTypedArray())
        // The day list starts with 31 entries until a month is chosen.
        dayPicker.updateDisplayedValues(Array(31) { String.format("%d", it + 1) })
        // Picker values are zero-based indexes from the range's start month; currentMonth and
        // currentDay are 1-based. updateDays takes the zero-based month of the year.
        monthPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            //on value changed is for day value change
            updateDays(startMonth - 1 + newVal)
            // With startMonth 3, index 2 means May: updateDays gets 4, and currentMonth becomes 5.
            currentMonth = startMonth + newVal
            mOnDatePickerValueChangeListener?.onMonthChanged(currentMonth)
        }
        // Day index 0 is day 1.
        dayPicker.setOnValueChangedListener { _, _, newVal ->
            currentDay = newVal + 1
            mOnDatePickerValueChangeListener?.onDayChanged(currentDay)
        }
    }

    /**
     * Writes 29 or 28 into February's slot from leapYear. It runs at init and on each updateDays,
     * so a leapYear change from setLeapYear shows at the next day rebuild.
     */
    private fun updateFebruaryDays() {
        if (leapYear) {
            dayOfMonth[DEFAULT_START_MONTH] = 29
        } else {
            dayOfMonth[DEFAULT_START_MONTH] = 28
        }
    }

    private fun refreshMonths() {
        months.clear()
        // The subList end is exclusive: startMonth 3 and endMonth 5 keep indexes 2 to 4, March to
        // May.
        months.addAll(allMonths.subList(startMonth - 1, endMonth))
        monthPicker.updateDisplayedValues(months.toTypedArray())
        // While scrolling, index 0 maps to the range start, the last index (endMonth - startMonth)
        // to the range end, and any other index to startMonth plus the index.
        monthPicker.setOnValueChangeListenerInScrolling { picker, _, newVal ->
            when (newVal) {
                0 -> selectMonth(startMonth, true)
                endMonth - startMonth -> selectMonth(endMonth, false)
                else -> selectMonth(startMonth + newVal)
            }
        }
    }


    private fun selectMonth(month: Int, isStart: Boolean? = null) {

    }

    private fun updateDays(newVal: Int) {
        updateFebruaryDays()
        // newVal is a zero-based month index, so it must be 0 to 11.
        val currentDays = dayOfMonth[newVal]
        val values = Array(currentDays) { String.format("%d", it + 1) }
        val prevDays = currentDay
        dayPicker.updateDisplayedValues(values)
        // For example, day 31 followed by index 3 (April, 30 days) sets currentDay to 30, and the
        // listener then hears the clamped day.
        if (prevDays > currentDays) {
            currentDay = currentDays
        }
        mOnDatePickerValueChangeListener?.onDayChanged(currentDay)

        // The picker index is set in a posted task, after currentDay and onDayChanged have already
        // been updated; the index is the 1-based day minus one.
        dayPicker.post {
            if (prevDays > currentDays) {
                dayPicker.setValue(currentDays - 1)
            } else {
                dayPicker.setValue(prevDays - 1)
            }

        }
    }

    /**
     * month must be 1 to 12, since month - 1 indexes dayOfMonth. updateDays clamps the day and
     * reports onDayChanged before onMonthChanged fires.
     */
    fun setCurrentMonthAndDay(month: Int, day: Int) {
        this.currentMonth = month
        this.currentDay = day
        monthPicker.setValue(currentMonth - 1)

        updateDays(currentMonth - 1)

        // set month manually too
        mOnDatePickerValueChangeListener?.onMonthChanged(currentMonth)
    }

    //todo support this api
    fun setCurrentMonthAndDaySmoothly(month: Int, day: Int) {

    }

    fun setLeapYear(timezone: TimeZone) {
        // Only the current year in the given zone is read; the new leapYear reaches dayOfMonth at
        // the next updateDays call.
        val year = Calendar.getInstance(timezone).get(Calendar.YEAR)
        leapYear = Year.isLeap(year.toLong())
    }

    fun setOnDatePickerValueChangeListener(listener: OnDatePickerValueChangeListener) {
        mOnDatePickerValueChangeListener = listener
    }

    fun setRange(
            leapYear: Boolean,
            start: Int, startDayInMonth: Int,
            end: Int, endDayInMonth: Int
    ) {
        this.leapYear = leapYear
        if (leapYear) {
            dayOfMonth[DEFAULT_START_MONTH] = 29
        } else {
            dayOfMonth[DEFAULT_START_MONTH] = 28
        }
        // Out-of-range values fall back to defaults: start 0 becomes 1, and a start day past that
        // month's length becomes day 1, so day 30 in a non-leap February gives 1.
        this.startMonth = if (start !in DEFAULT_START_MONTH..DEFAULT_END_MONTH) DEFAULT_START_MONTH else start
        this.startDay = if (startDayInMonth !in DEFAULT_START_DAY_IN_MONTH..dayOfMonth[this.startMonth - 1]) {
            DEFAULT_START_DAY_IN_MONTH
        } else {
            startDayInMonth
        }
        // end is checked against the passed start, not the adjusted one. An end day past its
        // month's length becomes that month's last day, so April with 31 gives 30.
        this.endMonth = if (end !in start..DEFAULT_END_MONTH) DEFAULT_END_MONTH else end
        this.endDay = if (endDayInMonth !in DEFAULT_START_DAY_IN_MONTH..dayOfMonth[this.endMonth - 1]) {
            dayOfMonth[this.endMonth - 1]
        } else {
            endDayInMonth
        }
        // The month list shown to the user then follows the new span.
        refreshMonths()
    }

    /**
     * Both callbacks receive 1-based month and day numbers.
     */
    interface OnDatePickerValueChangeListener {
        fun onMonthChanged(value: Int)

        fun onDayChanged(value: Int)
    }
}
