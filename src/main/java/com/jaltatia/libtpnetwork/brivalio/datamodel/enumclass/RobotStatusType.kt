/*
 * Robot activity states; BUILD_MAP_PAUSE uses code 10 although it is listed after BUILD_MAP, so
 * declaration order does not follow code order.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotStatusType(val value: Int) {
    STATUS_TYPE_STANDBY(0),
    STATUS_TYPE_CLEANING(1),
    STATUS_TYPE_BUILD_MAP(2),
    STATUS_TYPE_BUILD_MAP_PAUSE(10),
    STATUS_TYPE_REMOTE_CONTROL(3),
    STATUS_TYPE_GOTO_CHARGE(4),
    STATUS_TYPE_CHARGING(5),
    STATUS_TYPE_CHARGE_DONE(6),
    STATUS_TYPE_PAUSED(7),
    STATUS_TYPE_SLEEP(8),
    STATUS_TYPE_COLLECTING_DUST(9);

    companion object {
        fun fromValue(value: Int?): RobotStatusType? {
            // Null or an unlisted code such as 11 returns null.
            return values().firstOrNull { it.value == value }
        }
    }
}
