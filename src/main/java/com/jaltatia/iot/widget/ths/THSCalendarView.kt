package com.jaltatia.iot.widget.ths

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import java.util.Calendar

/**
 * Day picker of the export data sheet. The range mode limits how far back a day can be picked
 * (one or two years up to today); the picked day is read back as the start or end of that day.
 */
class THSCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CalendarView(context, attrs, defStyleAttr) {

    enum class Range(val years: Int) {
        ONE_YEAR(1),
        TWO_YEARS(2)
    }

    /** Called with the picked day at 00:00 local time, in milliseconds. */
    fun interface OnDateSelectedListener {
        fun onDateSelected(view: THSCalendarView, dayStartMillis: Long)
    }

    private var rangeMode = Range.TWO_YEARS

    /** Start of the picked day in milliseconds; null until a day is picked. */
    private var selectedDayStart: Long? = null

    private var onDateSelectedListener: OnDateSelectedListener? = null

    init {
        setOnDateChangeListener { _, year, month, dayOfMonth ->
            val day = Calendar.getInstance()
            day.clear()
            day.set(year, month, dayOfMonth)
            selectedDayStart = day.timeInMillis
            onDateSelectedListener?.onDateSelected(this, day.timeInMillis)
        }
        applyRange()
    }

    fun setCalendarRangeMode(range: Range) {
        rangeMode = range
        applyRange()
    }

    fun getCalendarRangeMode(): Range = rangeMode

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    /** Start of the picked day in milliseconds, or null when nothing is picked. */
    fun getSelectedDayStart(): Long? = selectedDayStart

    /** Last millisecond of the picked day, or null when nothing is picked. */
    fun getSelectedDayEnd(): Long? = selectedDayStart?.let { start ->
        val day = Calendar.getInstance()
        day.timeInMillis = start
        day.add(Calendar.DAY_OF_MONTH, 1)
        day.timeInMillis - 1
    }

    /** Forgets the picked day and shows today again. */
    fun clearSelection() {
        selectedDayStart = null
        date = System.currentTimeMillis()
    }

    /** Today is the last day that can be picked; the first is the same day [Range.years] back. */
    private fun applyRange() {
        val now = System.currentTimeMillis()
        val first = Calendar.getInstance()
        first.timeInMillis = now
        first.add(Calendar.YEAR, -rangeMode.years)
        maxDate = now
        minDate = first.timeInMillis
    }
}
