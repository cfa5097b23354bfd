package com.jaltatia.libbaseui.base.widget.calendar

/**
 * One calendar day; [month] counts from 1 (March is 3).
 */
data class CalendarDay(val year: Int, val month: Int, val day: Int)
