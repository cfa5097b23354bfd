/*
 * Three clean-repeat levels whose progress value and config value are the same number, 1 to 3.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotCleanTimesType(val progressValue: Int) {
    CLEAN_TIMES_TYPE_1(1),
    CLEAN_TIMES_TYPE_2(2),
    CLEAN_TIMES_TYPE_3(3);

    val configValue: Int

    init {
        this.configValue = progressValue
    }

    companion object {
        /**
         * Clamps the input: anything up to 1, including 0 or negatives, gives TYPE_1, and 3 or
         * above gives TYPE_3.
         */
        fun fromProgressValue(progressValue: Int): RobotCleanTimesType {
            return if (progressValue <= 1) {
                CLEAN_TIMES_TYPE_1
            } else if (progressValue <= 2) {
                CLEAN_TIMES_TYPE_2
            } else {
                CLEAN_TIMES_TYPE_3
            }
        }

        /**
         * Uses the same thresholds as fromProgressValue, since config and progress values are
         * equal here.
         */
        fun fromValue(configValue: Int): RobotCleanTimesType {
            return if (configValue <= 1) {
                CLEAN_TIMES_TYPE_1
            } else if (configValue <= 2) {
                CLEAN_TIMES_TYPE_2
            } else {
                CLEAN_TIMES_TYPE_3
            }
        }
    }
}
