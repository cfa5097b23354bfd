package com.jaltatia.libbaseui.base.utils

import java.sql.Timestamp
import java.util.Calendar

/** Checks on points in time, read in the phone's time zone. */
object TimestampUtils {

    /** Whether the time falls on today's date. */
    @JvmStatic
    fun isToday(timestamp: Timestamp): Boolean {
        val now = Calendar.getInstance()
        val time = Calendar.getInstance().apply { timeInMillis = timestamp.time }
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)
    }
}
