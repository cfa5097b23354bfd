package com.jaltatia.hellotp.features.obvotec

import com.midetec.iot.devices.common.Schedule
import com.midetec.obvotec.model.conditions.TimeConditionRangeDescriptorType
import app.rules.SmartRuleBuilder

class LormeLorTimeRangeValidator {

    /**
     * VALID is the no-error result; callers compare against it rather than null.
     */
    enum class ObvoTecTimeRangeError {
        START_TIME_CONFLICTS_SUNRISE,
        START_TIME_CONFLICTS_SUNSET,
        END_TIME_CONFLICTS_SUNSET,
        END_TIME_CONFLICTS_SUNRISE,
        START_END_TIME_SAME,
        VALID
    }

    companion object {

        /**
         * Validates the smart action start time (first item in schedules param) and end time
         * (second item in schedules param) are valid and do not conflict with each other
         */
        fun validate(
            schedules: Array<Schedule>,
            sunriseArray: Array<Int>?,
            sunsetArray: Array<Int>?
        ): ObvoTecTimeRangeError {
            // The same-option check runs first, so two identical kinds never reach the mixed
            // conflict check.
            return if (isSameTimeOption(schedules)) {
                ObvoTecTimeRangeError.START_END_TIME_SAME
            } else if (isMixedTimeOption(schedules)) {
                // Only a fixed time paired with sunrise or sunset is checked for conflicts; every
                // other pairing counts as valid here.
                findConflictError(schedules, sunriseArray, sunsetArray)
            } else {
                ObvoTecTimeRangeError.VALID
            }
        }

        /**
         * Assumes one time is from constant time (hr:min) and the other either sunset or
         * sunrise.
         */
        private fun findConflictError(
            schedules: Array<Schedule>,
            sunriseArray: Array<Int>?,
            sunsetArray: Array<Int>?
        ): ObvoTecTimeRangeError {
            // The schedules array must hold at least two items, start at index 0 and end at index
            // 1, or this throws.
            val startSch = schedules[0]
            val endSch = schedules[1]
            val startEndRangeCond = SmartRuleBuilder.timeCondition(startSch, endSch)

            // The start is a fixed time here, so it is tested against the window of whichever
            // solar event ends the range.
            if (startEndRangeCond.timeConditionRangeDescriptor.start === TimeConditionRangeDescriptorType.Start) {
                if (startEndRangeCond.timeConditionRangeDescriptor.end === TimeConditionRangeDescriptorType.Sunrise) {
                    if (isWithinSunriseRange(startEndRangeCond.start.toInt(), sunriseArray)) {
                        return ObvoTecTimeRangeError.START_TIME_CONFLICTS_SUNRISE
                    }
                } else if (isWithinSunsetRange(startEndRangeCond.start.toInt(), sunsetArray)) {
                    return ObvoTecTimeRangeError.START_TIME_CONFLICTS_SUNSET
                }
            }
            // This is reached only when the start check found no conflict, so at most one error is
            // reported.
            if (startEndRangeCond.timeConditionRangeDescriptor.end === TimeConditionRangeDescriptorType.End) {
                if (startEndRangeCond.timeConditionRangeDescriptor.start === TimeConditionRangeDescriptorType.Sunrise) {
                    if (isWithinSunriseRange(startEndRangeCond.end.toInt(), sunriseArray)) {
                        return ObvoTecTimeRangeError.END_TIME_CONFLICTS_SUNRISE
                    }
                } else if (isWithinSunsetRange(startEndRangeCond.end.toInt(), sunsetArray)) {
                    return ObvoTecTimeRangeError.END_TIME_CONFLICTS_SUNSET
                }
            }
            return ObvoTecTimeRangeError.VALID
        }

        /**
         * Determines if one time option item is either sunrise or sunset, and the other item is
         * a constant hr:min time.
         * TimeOption represents the `when` type: sunrise, sunset or time
         */
        private fun isMixedTimeOption(schedules: Array<Schedule>): Boolean {
            val startSch = schedules[0]
            val endSch = schedules[1]
            var isMixed = false
            if (startSch.timeOption === Schedule.TimeOption.SUNRISE &&
                endSch.timeOption === Schedule.TimeOption.TIME
            ) {
                isMixed = true
            } else if (startSch.timeOption === Schedule.TimeOption.SUNSET &&
                endSch.timeOption === Schedule.TimeOption.TIME
            ) {
                isMixed = true
            } else if (startSch.timeOption === Schedule.TimeOption.TIME &&
                endSch.timeOption === Schedule.TimeOption.SUNSET
            ) {
                isMixed = true
            } else if (startSch.timeOption === Schedule.TimeOption.TIME &&
                endSch.timeOption === Schedule.TimeOption.SUNRISE
            ) {
                isMixed = true
            }
            return isMixed
        }

        /**
         * Determines if both schedule items are sunset, sunrise or constant hr:min
         * TimeOption represents the `when` type: sunrise, sunset or time
         */
        private fun isSameTimeOption(schedules: Array<Schedule>): Boolean {
            val startSch = schedules[0]
            val endSch = schedules[1]
            var isSameTimeOpt = false
            if (startSch.timeOption === Schedule.TimeOption.SUNRISE
                && endSch.timeOption === Schedule.TimeOption.SUNRISE
            ) {
                isSameTimeOpt = true
            } else if (startSch.timeOption === Schedule.TimeOption.SUNSET
                && endSch.timeOption === Schedule.TimeOption.SUNSET
            ) {
                isSameTimeOpt = true
            } else if (startSch.timeOption === Schedule.TimeOption.TIME
                && endSch.timeOption === Schedule.TimeOption.TIME
            ) {
                // Two fixed times count as the same only when their minute values are equal;
                // different values fall through as valid.
                if (startSch.min == endSch.min)
                    isSameTimeOpt = true
            }
            return isSameTimeOpt
        }

        /**
         * Determines if a given constant hr:min time conflicts with a given sunset date/time schedule.
         * Used to help validate user's start and end time user's selections
         */
        private fun isWithinSunsetRange(targetTime: Int, sunsetArray: Array<Int>?): Boolean {
            // A null window means sunset times are unknown, so no conflict is reported.
            if (sunsetArray != null) {
                val startTime = sunsetArray[0]
                val endTime = sunsetArray[1]

                // The test needs target below index 0 and above index 1, so it can only be true
                // when the window's first value is greater than its second, as in a range that
                // wraps midnight. With [1200, 1100], a target of 1150 matches.
                if (targetTime < startTime && targetTime > endTime) {
                    return true
                }
            }
            return false
        }

        /**
         * Determines if a given constant hr:min time conflicts with a given sunrise date/time schedule.
         * Used to help validate user's start and end time user's selections
         */
        private fun isWithinSunriseRange(targetTime: Int, sunriseArray: Array<Int>?): Boolean {
            // A null window means sunrise times are unknown, so no conflict is reported.
            if (sunriseArray != null) {
                val startTime = sunriseArray[0]
                val endTime = sunriseArray[1]

                // Both bounds are exclusive, so a target equal to either edge does not conflict.
                // With [300, 400], 350 matches but 300 does not.
                if (targetTime < endTime && targetTime > startTime) {
                    return true
                }
            }
            return false
        }

        /**
         *  Determines if user's selected time ranges are invalid
         *  */
        fun isStartAfterEnd(schedules: Array<Schedule>, sunriseMin: Int?, sunsetMin: Int?): Boolean {
            val startSch = schedules[0]
            val endSch = schedules[1]
            val startTime = when (startSch.timeOption) {
                Schedule.TimeOption.SUNRISE -> sunriseMin
                Schedule.TimeOption.SUNSET -> sunsetMin
                else -> startSch.min
            }
            val endTime = when (endSch.timeOption) {
                Schedule.TimeOption.SUNRISE -> sunriseMin
                Schedule.TimeOption.SUNSET -> sunsetMin
                else -> endSch.min
            }
            // When a solar time is unknown the order cannot be judged, so the range is not
            // flagged.
            return if (startTime == null || endTime == null) {
                false
            } else startTime > endTime
        }
    }
}
