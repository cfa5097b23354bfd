/*
 * Captures a sub-device and a list of sub-device states when constructed, then, when launched as a
 * coroutine, passes both unchanged to the activity's state-change handler and ignores the scope.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.iot.kasadevices.kasatrv.utils.SubDeviceState
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import kotlinx.coroutines.CoroutineScope

internal class HandleTipsCoroutine(
    private val activity: KasaTRVKe110DetailActivity,
    private val trvDevice: IoTSubDevice,
    private val subDevicesStateList: List<SubDeviceState>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.onSubDeviceStatesChanged(trvDevice, subDevicesStateList)
    }
}
