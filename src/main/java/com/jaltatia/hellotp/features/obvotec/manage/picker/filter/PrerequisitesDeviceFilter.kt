package com.jaltatia.hellotp.features.obvotec.manage.picker.filter

import com.midetec.iot.devices.DeviceContext

/**
 * Filter only eligible devices for smart actions, the smart action can only be created with the filtered devices.
 * Whether other properties of the device are filtered depends on the implementation of the parent class
 */
class PrerequisitesDeviceFilter(userEmail: String?) : LormeLorDeviceFilter(userEmail) {

    /**
     * Device types must match these strings exactly, case included.
     */
    private val deviceTypeList = listOf("IOT.SMARTPLUGSWITCH",
            "IOT.SMARTBULB",
            "IOT.BRIVALOR.SMARTPLUG",
            "IOT.IPCAMERA")

    override fun excludeDevice(deviceContext: DeviceContext): Boolean {
        // A device is kept only if its type is in the list and the parent filter also keeps it. A
        // null type is excluded.
        return deviceTypeList.contains(deviceContext.deviceType).not() || super.excludeDevice(deviceContext)
    }
}
