/*
 * Converts between a boost end time in epoch seconds and the seconds left from now.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

fun getDurationFromEndTime(endTime: Long): Int {
    // The result is negative once the end time has passed; for example, end 1000 with now at
    // 990000 ms gives 10.
    return ((endTime * 1000 - System.currentTimeMillis()) / 1000).toInt()
}


fun getEndTimeFromDuration(duration: Int): Long {
    return System.currentTimeMillis() / 1000 + duration
}
