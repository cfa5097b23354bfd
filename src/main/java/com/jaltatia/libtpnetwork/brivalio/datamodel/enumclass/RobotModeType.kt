/*
 * Robot working modes keyed by codes 0 to 5; fromValue returns null for any other code, such as 6.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotModeType(val value: Int) {
    MODE_TYPE_SMART(0),
    MODE_TYPE_CHARGE_GO(1),
    MODE_TYPE_ZONE(2),
    MODE_TYPE_POSE(3),
    MODE_TYPE_PART(4),
    MODE_TYPE_SELECT_ROOM(5);

    companion object {
        fun fromValue(value: Int): RobotModeType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
