/*
 * Five sweep levels, each with a one-based progress value and a zero-based config value, plus
 * clamping lookups from either scale.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotSweepLevelType(val progressValue: Int) {
    SWEEP_LEVEL_TYPE_1(1),
    SWEEP_LEVEL_TYPE_2(2),
    SWEEP_LEVEL_TYPE_3(3),
    SWEEP_LEVEL_TYPE_4(4),
    SWEEP_LEVEL_TYPE_5(5);

    val configValue: Int

    init {
        // Config is progress minus one: SWEEP_LEVEL_TYPE_5 has progress 5 and config 4.
        this.configValue = progressValue - 1
    }

    companion object {
        /**
         * Values up to 1 give TYPE_1 and 5 or more give TYPE_5, so out-of-range input is clamped,
         * never rejected.
         */
        fun fromProgressValue(progressValue: Int): RobotSweepLevelType {
            return if (progressValue <= 1) {
                SWEEP_LEVEL_TYPE_1
            } else if (progressValue <= 2) {
                SWEEP_LEVEL_TYPE_2
            } else if (progressValue <= 3) {
                SWEEP_LEVEL_TYPE_3
            } else if (progressValue <= 4) {
                SWEEP_LEVEL_TYPE_4
            } else {
                SWEEP_LEVEL_TYPE_5
            }
        }

        /**
         * Thresholds sit one below those of fromProgressValue, so fromValue(4) and
         * fromProgressValue(5) both give TYPE_5.
         */
        fun fromValue(configValue: Int): RobotSweepLevelType {
            return if (configValue <= 0) {
                SWEEP_LEVEL_TYPE_1
            } else if (configValue <= 1) {
                SWEEP_LEVEL_TYPE_2
            } else if (configValue <= 2) {
                SWEEP_LEVEL_TYPE_3
            } else if (configValue <= 3) {
                SWEEP_LEVEL_TYPE_4
            } else {
                SWEEP_LEVEL_TYPE_5
            }
        }
    }
}
