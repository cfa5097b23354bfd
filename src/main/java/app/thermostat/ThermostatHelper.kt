package app.thermostat

import com.jaltatia.iot.cloud.bean.thing.result.Rule
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit

/**
 * Helpers for thermostat temperature formatting, schedule rules and device checks
 */
object ThermostatHelper {

    /**
     * Format temperature with the given unit
     * Rounds to 0 decimal places if integer, 1 decimal place otherwise
     */
    @JvmStatic
    fun formatTemperature(temp: Float, enumUnit: EnumTemperatureUnit): String {
        // Truncates toward zero; equality with the original holds only for whole values, so 21.0
        // prints "21" and 21.5 prints "21.5".
        val roundedTemp = temp.toInt()
        return if (roundedTemp.toFloat() == temp) {
            "${roundedTemp}${enumUnit.unitText}"
        } else {
            "${String.format("%.1f", temp)}${enumUnit.unitText}"
        }
    }

    /**
     * Format temperature using a unit identifier
     */
    @JvmStatic
    fun formatTemperatureByUnitCode(temp: Float, unitCode: String?): String {
        // Unit lookup is delegated to the enum; a null or unknown code yields whatever fromValue
        // returns for it.
        val tempUnit = EnumTemperatureUnit.fromValue(unitCode)
        return formatTemperature(temp, tempUnit)
    }

    /**
     * Check whether the rules with frost protection off
     * cover the entire 24-hour period
     */
    @JvmStatic
    fun isFullDayFrostProtection(rules: List<Rule?>?): Boolean {
        // Null or empty rules never count as full-day coverage.
        if (rules.isNullOrEmpty()) {
            return false
        }

        var totalFrostProtectionMinutes = 0
        for (rule in rules) {
            // A null rule falls back to 0..0 but is skipped below, so it adds no minutes.
            val startMin = rule?.startMin ?: 0
            val endMin = rule?.endMin ?: 0
            if(rule != null && (rule.desiredStates?.frostProtectionOn == false)) {
                // Both ends are inclusive: a rule from 0 to 1439 adds 1440 minutes. Overlapping
                // rules are counted twice, so overlaps can reach 1440 without covering the whole
                // day.
                totalFrostProtectionMinutes += (endMin-startMin+1)
            }
        }

        // 1440 minutes in 24 hours
        return totalFrostProtectionMinutes >= 1440
    }

    /**
     * Check whether the schedule rules leave an uncovered gap during the day
     */
    @JvmStatic
    fun hasScheduleGap(rules: List<Rule?>?): Boolean {
        // No rules means the whole day is uncovered.
        if (rules.isNullOrEmpty()) {
            return true
        }
        if(rules.size == 1){

            // A lone rule with frost protection on is treated as a gap regardless of its time
            // range.
            val isFrostProtectionMode = rules.getOrNull(0)?.desiredStates?.frostProtectionOn == true
            if (isFrostProtectionMode) {
                return true
            }
            val startMinutes = rules.getOrNull(0)?.startMin ?: 0
            val endMinutes = rules.getOrNull(0)?.endMin ?: 0

            // A start at minute 60 (01:00) or later leaves at least an hour uncovered before it.
            val hasGapAtStart = startMinutes >= 60           // Gap before first rule
            // 1439 is the last minute of the day; an end at 1379 or earlier leaves at least 60
            // minutes uncovered.
            val hasGapAtEnd = (1439 - endMinutes) >= 60      // Gap after last rule

            // return true if gap at start OR end
            return hasGapAtStart || hasGapAtEnd

        }else{
            // Never true here, since empty lists already returned above.
            if(rules.isEmpty()){
                return true
            }

            var prevEndMin: Int
            var currEndMin: Int
            var currStartMin: Int
            rules.forEachIndexed { index, rule ->

                if(index == 0){
                    currStartMin = rules.getOrNull(index)?.startMin ?: 0
                    // Same one-hour start threshold as the single-rule case.
                    if(currStartMin >= 60){         //gap between midnight and the first rule's start
                        return true
                    }
                }else{
                    currStartMin = rule?.startMin ?: 0
                    prevEndMin = rules.getOrNull(index - 1)?.endMin ?: 0
                    // Rules are compared in list order, so they are assumed sorted by start.
                    // Between rules the gap must exceed 60 minutes, while the start and end edges
                    // use 60 or more.
                    if((currStartMin - prevEndMin) > 60){    //gap between previous rule's end and this rule's start
                        return true
                    }

                    // The end-of-day check only runs on the final index, which exists because this
                    // branch needs at least two rules.
                    if(index == rules.size -1){
                        currEndMin = rules.getOrNull(rules.size - 1)?.endMin ?: 0
                        if((1439 - currEndMin) >= 60){  //gap between last rule's end and midnight
                            return true
                        }
                    }
                }
            }
        }

        return false

    }

    /**
     * Check if the device model is a supported thermostat
     */
    @JvmStatic
    fun isSupportedDevice(device: BaseALIoTDevice?): Boolean {
        return containsSupportedModel(device?.getDeviceModel())
    }

    private fun hasOnlyAllowedTrvStates(trvStates: List<EnumTRVState?>?): Boolean {
        if (trvStates == null) {
            return false
        }
        if (trvStates.isEmpty()) {
            return true
        }

        // True only when every entry is one of the listed states; a null entry fails the match,
        // and an empty list passes.
        return trvStates.count { state ->
            state == EnumTRVState.HEATING ||
                state == EnumTRVState.FROST_PROTECTION ||
                state == EnumTRVState.LOW_BATTERY ||
                state == EnumTRVState.WINDOW_OPEN ||
                state == EnumTRVState.HOLD_ON ||
                state == EnumTRVState.BOOST
        } == trvStates.size
    }

    @JvmStatic
    fun isFrostProtectionActive(device: IoTSubDevice?): Boolean {
        if (device == null) return false
        // Needs frost protection on and no TRV state outside the allowed set.
        return device.isFrostProtectionOn && hasOnlyAllowedTrvStates(device.getTrvStates())
    }

    @JvmStatic
    fun isFrostProtectionInactive(device: IoTSubDevice?): Boolean {
        if (device == null) return false
        // Same state filter as the active check, with frost protection off; both return false for
        // a null device or null state list.
        return !device.isFrostProtectionOn && hasOnlyAllowedTrvStates(device.getTrvStates())
    }

    fun containsSupportedModel(model: String?): Boolean {
        if (model.isNullOrEmpty()) return false
        // Substring match, so any model name containing "KE110" counts as supported.
        val supportedModels = listOf("KE110")
        return supportedModels.any { supportedModel -> model.contains(supportedModel) }
    }

}
