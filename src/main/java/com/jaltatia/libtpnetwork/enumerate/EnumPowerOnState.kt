/*
 * Names the power-on state choices, each paired with a type string.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumPowerOnState(val type: String) {
    LAST_STATES("last_states"),
    ALWAYS_ON("custom"),
    ALWAYS_OFF("custom")
}
