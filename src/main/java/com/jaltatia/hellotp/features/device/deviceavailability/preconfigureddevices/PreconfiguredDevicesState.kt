/*
 * Sealed set of screen states for the preconfigured-device flow: idle, loading, completed, three
 * per-device steps that each carry a DeviceContext, and a data state holding three separate device
 * lists.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import com.midetec.iot.devices.DeviceContext

sealed class PreconfiguredDevicesState {

  object IdleState : PreconfiguredDevicesState()

  object CompletedState : PreconfiguredDevicesState()

  data class AuthenticateDeviceState(val deviceContext: DeviceContext) :
      PreconfiguredDevicesState()

  data class PreconfigureGSSDevice(val deviceContext: DeviceContext) : PreconfiguredDevicesState()

  data class PromptPSECertificationForJPState(val deviceContext: DeviceContext) :
      PreconfiguredDevicesState()

  data class LoadingState(val show: Boolean) : PreconfiguredDevicesState()

  /**
   * Holds the three device lists side by side, and any of them may be empty.
   */
  data class DataState(
    val tpDevices: List<DeviceContext>,
    val ffsDevices: List<DeviceContext>,
    val gssDevices: List<DeviceContext>
  ) : PreconfiguredDevicesState()
}
