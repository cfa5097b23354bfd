/*
 * Holds the enable flag and a free-form mode string; the constants name known modes and match the
 * Rule ID prefixes.
 */
package com.jaltatia.iot.cloud.bean.thing.result

data class SmartControlScheduleInfo(var enable: Boolean?, var mode: String?) : java.io.Serializable {
    companion object {
        const val MODE_EVERYDAY = "everyday"
        const val MODE_WEEKDAY_SAT_SUN = "weekday_sat_sun"
        const val MODE_SINGLE_DAY = "single_day"
    }
}
