package com.jaltatia.hellotp.features.obvotec.manage.picker.filter

import com.midetec.iot.devices.DeviceContext

/**
 * Include only ipcamera devices
 * Exclude all devices which haven't been bound to account in the cloud
 */
class CameraRuleDeviceFilter(userEmail: String?) : LormeLorDeviceFilter(userEmail) {

    /**
     * The device type is compared ignoring case, and any type other than IOT.IPCAMERA is excluded
     * before the cloud binding check runs.
     */
    override fun excludeDevice(deviceContext: DeviceContext): Boolean =
        "IOT.IPCAMERA".equals(deviceContext.deviceType, true)
                .not() || super.excludeDevice(deviceContext)
}
