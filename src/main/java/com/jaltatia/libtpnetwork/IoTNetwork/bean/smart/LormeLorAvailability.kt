/*
 * Availability of a smart item as a shortcut flag plus trigger and action states. isAvailable is
 * true only when both states are available.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.smart

import com.jaltatia.libtpnetwork.enumerate.EnumSmartAvailability

data class LormeLorAvailability(
    var isShortcut: Boolean,
    var triggerAvailability: EnumSmartAvailability,
    var actionAvailability: EnumSmartAvailability
) {
    /**
     * The no-arg default is a shortcut with an available trigger and an unavailable action, so
     * isAvailable returns false.
     */
    constructor() : this(
        true,
        EnumSmartAvailability.AVAILABLE,
        EnumSmartAvailability.UNAVAILABLE
    )

    fun isAvailable(): Boolean {
        return triggerAvailability.isAvailable && actionAvailability.isAvailable
    }
}
