/*
 * A launchable suspend function that asks the activity to refresh info for the sub-device given at
 * construction; the coroutine scope is unused.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import kotlinx.coroutines.CoroutineScope

internal class RefreshSubDeviceInfoCoroutine(
    private val activity: KasaTRVKe110DetailActivity,
    private val trvDevice: IoTSubDevice
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.refreshSubDeviceInfo(trvDevice)
    }
}
