/*
 * Two switch buttons keyed by position 1 and 2; fromInt gives null for any other number.
 */
package com.jaltatia.iot.view.quicksetup.switches.quicksetup.base

enum class SwitchButton(val pos: Int) {
    FIRST(1), SECOND(2);

    companion object {
        @JvmStatic
        fun fromInt(pos: Int): SwitchButton? {
            return values().find { pos == it.pos }
        }
    }
}
