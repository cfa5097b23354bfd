/*
 * Orders Temp readings by ascending timestamp; compareValues places null timestamps before all
 * others.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import com.jaltatia.iot.cloud.bean.thing.result.Temp

class TempTimestampComparator : Comparator<Temp> {
    override fun compare(o1: Temp, o2: Temp): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
