/*
 * Four mop levels, each with a one-based progress value and a zero-based config value, plus
 * clamping lookups from either scale.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotMopLevelType(val progressValue: Int) {
    MOP_LEVEL_TYPE_1(1),
    MOP_LEVEL_TYPE_2(2),
    MOP_LEVEL_TYPE_3(3),
    MOP_LEVEL_TYPE_4(4);

    val configValue: Int

    init {
        // Config value is one less than progress: MOP_LEVEL_TYPE_3 has progress 3 and config 2.
        this.configValue = progressValue - 1
    }

    companion object {
        fun fromProgressValue(progressValue: Int): RobotMopLevelType {
            return if (progressValue <= 1) {
                MOP_LEVEL_TYPE_1
            } else if (progressValue <= 2) {
                MOP_LEVEL_TYPE_2
            } else if (progressValue <= 3) {
                MOP_LEVEL_TYPE_3
            } else {
                MOP_LEVEL_TYPE_4
            }
        }

        /**
         * Zero-based thresholds: config 0 or below gives TYPE_1 and 3 or above gives TYPE_4, so
         * fromValue(x.configValue) returns x.
         */
        fun fromValue(configValue: Int): RobotMopLevelType {
            return if (configValue <= 0) {
                MOP_LEVEL_TYPE_1
            } else if (configValue <= 1) {
                MOP_LEVEL_TYPE_2
            } else if (configValue <= 2) {
                MOP_LEVEL_TYPE_3
            } else {
                MOP_LEVEL_TYPE_4
            }
        }
    }
}
