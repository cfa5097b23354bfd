/*
 * Map resolution unit parsed from its string; an unrecognised string such as "m" falls back to
 * centimetres.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass

enum class RobotMapResolutionUnitType(val value: String) {
    UNIT_TYPE_CM("cm"),
    UNIT_TYPE_MM("mm");

    companion object {
        fun fromValue(value: String): RobotMapResolutionUnitType {
            return values().firstOrNull { it.value == value } ?: UNIT_TYPE_CM
        }
    }
}
