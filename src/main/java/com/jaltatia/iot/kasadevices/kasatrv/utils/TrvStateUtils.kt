/*
 * Tests whether a sub-device reports a given TRV state.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState

fun hasTrvState(device: IoTSubDevice?, enumState: EnumTRVState): Boolean {
    // A null device or null state collection yields false.
    return device?.trvStates?.contains(enumState) == true
}
