/*
 * Formats a one-based month number as the full month name in the default locale, using the single
 * "%s" pattern.
 */
package com.jaltatia.design.picker

import format.PatternFormatter
import java.util.Calendar

class MonthNameFormatter : PatternFormatter("%s") {
  override fun convertArg(arg: Any): Any {
    return getMonthName((arg as Number).toInt())
  }

  protected fun getMonthName(month: Int): Any {
    val monthDate = java.util.Calendar.getInstance()
    monthDate[java.util.Calendar.MONTH] = month - 1
    // The day is set to 1 so that a current day such as the 31st cannot push a shorter month into
    // the next one.
    monthDate[java.util.Calendar.DAY_OF_MONTH] = 1
    return monthDate.getDisplayName(Calendar.MONTH, Calendar.LONG, java.util.Locale.getDefault())
  }
}
