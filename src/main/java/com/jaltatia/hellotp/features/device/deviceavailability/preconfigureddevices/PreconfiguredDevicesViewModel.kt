/*
 * Immutable row model pairing a device context with a view type, with the item count defaulting to
 * one.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import com.midetec.iot.devices.DeviceContext

data class PreconfiguredDevicesViewModel(
    val deviceContext: DeviceContext,
    val viewType: Int,
    val itemCount: Int = 1,
) {

  companion object
}
