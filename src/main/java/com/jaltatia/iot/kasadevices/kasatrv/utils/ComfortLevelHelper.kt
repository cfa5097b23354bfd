/*
 * Picks a heating-season weight from the current month and maps a pair of temperature and moisture
 * levels to a string resource id.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

import com.jaltatia.kasa_android.R
import java.util.Calendar

object ComfortLevelHelper {

    /** Returns a weight that depends on the current month. */
    fun getSeasonalWeight(): Float {
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12, read in the device's default time
        // zone.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        return when (month) {
            in 10..12, in 1..3 -> 1.0f
            in 4..5, 9 -> 0.7f
            else -> 0.4f
        }
    }

    /**
     * 根据 (温度等级, 湿度等级) 返回舒适度描述
     * comfortLevel: 0=很舒适, 1=舒适, 2=热, 3=冷
     * moistureLevel: 0=舒适, 1=干, 2=湿
     */
    fun getComfortLevelString(comfortLevel: Int, moistureLevel: Int): Int {
        // Pairs match by equality, so any level outside 0..3 or moisture outside 0..2 falls to the
        // default; levels 0 and 1 share the dry and humid strings.
        return when (comfortLevel to moistureLevel) {
            3 to 0 -> R.string.comfort_cold
            3 to 1 -> R.string.comfort_very_cold_and_dry
            3 to 2 -> R.string.comfort_very_cold_and_humid
            0 to 0 -> R.string.comfort_very_comfortable
            0 to 1 -> R.string.comfort_slightly_dry
            0 to 2 -> R.string.comfort_slightly_humid
            1 to 0 -> R.string.comfort_comfortable
            1 to 1 -> R.string.comfort_slightly_dry
            1 to 2 -> R.string.comfort_slightly_humid
            2 to 0 -> R.string.comfort_hot
            2 to 1 -> R.string.comfort_very_hot_and_dry
            2 to 2 -> R.string.comfort_very_hot_and_humid
            else -> R.string.comfort_level_default
        }
    }
}
