/*
 * Models one calendar day cell: fixed date parts and label, plus selected, enabled and marked
 * flags that can change. monthOfYear is used as a zero-based Calendar month, both in toDate and
 * when matching a one-based CalendarDay.
 */
package app.calendar

import com.jaltatia.libbaseui.base.widget.calendar.CalendarDay
import java.util.Calendar
import java.util.Date

/**
 * 一天的数据模型
 **/
class OneDayItem(
    val dayOfWeek: Int = 1,
    val monthOfYear: Int = 1,
    val dayOfMonth: Int = 1,
    label: String?,
    plan: Boolean = false,
    year: Int = 2022,
    sel: Boolean = false,
    enable:Boolean = true
){
    val year: Int = year
    val label: String? = label
    var isSelected: Boolean = sel
    var isEnabled: Boolean = enable
    var isMarked: Boolean = plan

    /**
     * Compares every field, including the mutable flags, so toggling isSelected, isEnabled or
     * isMarked changes both equality and the hash of an item already held in a hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneDayItem) return false

        if (dayOfWeek != other.dayOfWeek) return false
        if (monthOfYear != other.monthOfYear) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (label != other.label) return false
        if (isMarked != other.isMarked) return false
        if (year != other.year) return false
        if (isSelected != other.isSelected) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayOfWeek
        result = 31 * result + monthOfYear
        result = 31 * result + dayOfMonth
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + isMarked.hashCode()
        result = 31 * result + year
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    /**
     * CalendarDay.month is compared with monthOfYear plus one, so monthOfYear 4 matches a
     * CalendarDay with month 5.
     */
    fun matchesDayInfo(oneDayInfo: CalendarDay): Boolean {
        return oneDayInfo.year == year
                && oneDayInfo.month == (monthOfYear + 1)
                && oneDayInfo.day == dayOfMonth
    }

    fun toDate(): Date {
        // Starts from the current instant, so the returned Date keeps the present time of day, and
        // a day past the month's end rolls into the next month.
        val iCal = Calendar.getInstance()
        iCal.set(Calendar.YEAR, year)
        iCal.set(Calendar.MONTH, monthOfYear)
        iCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        return iCal.time
    }

    override fun toString(): String {
        return "OneDayItem(dayOfWeek=$dayOfWeek, monthOfYear=$monthOfYear, dayOfMonth=$dayOfMonth, label=$label, isMarked=$isMarked, year=$year, select=$isSelected, enable=$isEnabled)"
    }
}
