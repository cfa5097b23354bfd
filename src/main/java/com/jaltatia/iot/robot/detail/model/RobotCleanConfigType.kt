/*
 * Declares three constants naming clean settings: clean times, sweep level, mop level.
 */
package com.jaltatia.iot.robot.detail.model

enum class RobotCleanConfigType {
    TYPE_CLEAN_TIMES, TYPE_SWEEP_LEVEL, TYPE_MOP_LEVEL
}
