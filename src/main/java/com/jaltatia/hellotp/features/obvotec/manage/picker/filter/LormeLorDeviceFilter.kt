package com.jaltatia.hellotp.features.obvotec.manage.picker.filter

import cloud.zalvito.CloudBindUtils
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter
import com.midetec.iot.devices.DeviceContext

/**
 * Exclude all devices which haven't been bound to account in the cloud
 */
open class LormeLorDeviceFilter(
    private val userEmail: String?
) : DeviceListDisplayFilter() {

    /**
     * A device is excluded unless it is bound to userEmail. Anything that passes that check is
     * then subject to the base display filter's own exclusions.
     */
    override fun excludeDevice(deviceContext: DeviceContext) =
        CloudBindUtils.matchesBoundEmail(deviceContext, userEmail).not() || super.excludeDevice(deviceContext)
}
