package com.jaltatia.iot.kasadevices.kasatrv.utils

/**
 * Switches the TRV screens consult before their history, schedule and unit-change flows. Nothing
 * sets them, so each gives the state in which the screens run their normal flow: no history is
 * taken as available before it is loaded, the schedule entry is not forced open and the unit
 * change is not disabled.
 */
object HistoryDataAvailabilityChecker {

    @JvmStatic
    fun isDataAvailable(): Boolean = false

    @JvmStatic
    fun isAvailable(): Boolean = false

    @JvmStatic
    fun isChangeUnitDisabled(): Boolean = false
}
