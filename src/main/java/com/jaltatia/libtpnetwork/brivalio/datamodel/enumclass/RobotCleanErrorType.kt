/*
 * Maps integer cleaning error codes 1 to 20 to named constants, with ROBOT_ERR_NULL (-1) as the
 * fallback for unknown codes.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotCleanErrorType(val value: Int) {
    ROBOT_ERR_WHEEL_STUCK(1),
    ROBOT_ERR_EDGE_STUCK(2),
    ROBOT_ERR_MIDDLE_STUCK(3),
    ROBOT_ERR_SUSPEND(4),
    ROBOT_ERR_COLLISION_STUCK(5),
    ROBOT_ERR_TRAPPED(6),
    ROBOT_ERR_CLIFF_BLOCKED(7),
    ROBOT_ERR_BATTERY(8),
    ROBOT_ERR_WHEEL(9),
    ROBOT_ERR_EDGE_SWEEP(10),
    ROBOT_ERR_MIDDLE_SWEEP(11),
    ROBOT_ERR_SUCTION_FAN(12),
    ROBOT_ERR_WATER_PUMP(13),
    ROBOT_ERR_DUST_BOX_UNINSTALL(14),
    ROBOT_ERR_DEVICE_TILTING(15),
    ROBOT_ERR_LIDAR_OBSTRUCTED(16),
    ROBOT_ERR_LIDAR_STUCK_OR_ENTANGLED(17),
    ROBOT_ERR_LIDAR_ERROR(18),
    ROBOT_ERR_FAILED_TO_LOCATE_CLEANING(19),
    ROBOT_ERR_FAILED_TO_LOCATE_HEADING_HOME(20),
    ROBOT_ERR_NULL(-1);

    companion object {
        fun fromValue(value: Int?): RobotCleanErrorType {
            // Linear search over values(); null or an unlisted code such as 0 or 21 matches
            // nothing and gives ROBOT_ERR_NULL, so the result is never null.
            return values().firstOrNull { it.value == value } ?: ROBOT_ERR_NULL
        }
    }
}
