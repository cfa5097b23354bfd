package com.jaltatia.hellotp.features.obvotec.manage.picker.filter

import com.jaltatia.hellotp.model.DeviceType
import com.midetec.iot.devices.DeviceContext

/**
 * Include only smart switch and smart dimmer devices
 * Exclude all devices which haven't been bound to account in the cloud
 */
class SwitchRuleDeviceFilter(userEmail: String?) : LormeLorDeviceFilter(userEmail) {

    /**
     * The type is resolved through DeviceType rather than by comparing raw strings. Only
     * SMART_SWITCH and SMART_DIMMER get through to the cloud binding check.
     */
    override fun excludeDevice(deviceContext: DeviceContext) =
        DeviceType.getDeviceTypeFrom(deviceContext)
            .let { deviceType ->
                (DeviceType.SMART_SWITCH == deviceType ||
                        DeviceType.SMART_DIMMER == deviceType).not()
            } || super.excludeDevice(deviceContext)
}
