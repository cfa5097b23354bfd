/*
 * Events handled by PreconfiguredDevicesPresenter.onSectionsLoaded: InitData loads the device
 * list, two events carry a DeviceContext to route or dismiss, and two carry a nullable device id
 * that answers the PSE certification prompt.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import app.event.Event2
import com.midetec.iot.devices.DeviceContext

sealed class PreconfiguredDeviceEvent : Event2 {
    data class InitData(val showFilteredDevices: Boolean) : PreconfiguredDeviceEvent()

    data class AddPreconfiguredDevice(val deviceContext: DeviceContext) : PreconfiguredDeviceEvent()

    data class AddValidPreconfiguredDevice(val deviceContext: DeviceContext) : PreconfiguredDeviceEvent()

    data class AcceptPSECertificationForJP(val deviceId: String?) : PreconfiguredDeviceEvent()

    data class RejectPSECertificationForJP(val deviceId: String?) : PreconfiguredDeviceEvent()

}
