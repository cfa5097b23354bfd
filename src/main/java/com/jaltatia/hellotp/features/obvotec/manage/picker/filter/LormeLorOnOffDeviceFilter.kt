package com.jaltatia.hellotp.features.obvotec.manage.picker.filter

import com.midetec.iot.devices.DeviceContext

/**
 * Include smartplugswitch, smartbulb and range extender smartplug devices that are not blacklisted
 * Exclude all devices which haven't been bound to account in the cloud
 */
class LormeLorOnOffDeviceFilter @JvmOverloads constructor(
    userEmail: String?,
    private val blackListedDeviceIds: List<String> = emptyList()
) : LormeLorDeviceFilter(userEmail) {

    private val deviceTypeList = listOf(
        "IOT.SMARTPLUGSWITCH",
        "IOT.SMARTBULB",
        "IOT.BRIVALOR.SMARTPLUG"
    )

    /**
     * Type matching here is exact and case-sensitive, unlike the camera filter. Blacklisted IDs
     * are excluded even when their type matches, and the default blacklist is empty.
     */
    override fun excludeDevice(deviceContext: DeviceContext) =
        deviceTypeList.contains(deviceContext.deviceType).not()
                || blackListedDeviceIds.contains(deviceContext.deviceId)
                || super.excludeDevice(deviceContext)
}
