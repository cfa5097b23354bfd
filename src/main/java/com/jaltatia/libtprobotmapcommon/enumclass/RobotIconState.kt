package com.jaltatia.libtprobotmapcommon.enumclass

/**
 * Four display states for the robot icon; no numeric values are attached, so only the ordinal
 * distinguishes them.
 */
enum class RobotIconState {

    /**
     * Robot icon default state
     */
    ROBOT_DEFAULT_STATE,

    /**
     * Robot icon working state
     */
    ROBOT_WORKING_STATE,

    /**
     * Robot icon charging state
     */
    ROBOT_CHARGING_STATE,

    /**
     * Robot icon error state
     */
    ROBOT_ERROR_STATE;
}
