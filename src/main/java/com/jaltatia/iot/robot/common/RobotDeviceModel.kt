/*
 * Maps a model string to a robot enum entry, falling back to ROBOT_OTHER; toString returns the
 * display value, so interpolation prints "RV10 Lite" rather than the constant name.
 */
package com.jaltatia.iot.robot.common

enum class RobotDeviceModel(val value: String) {
    ROBOT_OTHER("Other"),
    ROBOT_RV10("RV10"),
    ROBOT_RV10_LITE("RV10 Lite"),
    ROBOT_RV10_PLUS("RV10 Plus"),
    ROBOT_RV30("RV30"),
    ROBOT_RV30_PLUS("RV30 Plus");

    override fun toString() = value

    companion object {
        /**
         * Tries an exact match first. If the string ends in a parenthesized part, it cuts
         * everything from the first "(" and then matches ignoring case, so "rv30 plus(JP)" becomes
         * "rv30 plus" and yields ROBOT_RV30_PLUS. Null, empty or unmatched input gives
         * ROBOT_OTHER.
         */
        fun fromValue(modelValue: String?): RobotDeviceModel {
            if (modelValue.isNullOrEmpty()) {
                return ROBOT_OTHER
            }
            var model = values().find { it.value == modelValue }
            if (model != null) {
                return model
            }
            var tempModelValue = modelValue
            if (""".*\(.*\)$""".toRegex().matches(tempModelValue)) {
                // strip a trailing parenthesized suffix, e.g. "RV30 Plus(JP)"
                tempModelValue = tempModelValue.substring(0, tempModelValue.indexOf("("))
            }

            values().forEach { item ->
                if (item.value.equals(tempModelValue, true)) {
                    return item
                }
            }

            return ROBOT_OTHER
        }
    }
}
