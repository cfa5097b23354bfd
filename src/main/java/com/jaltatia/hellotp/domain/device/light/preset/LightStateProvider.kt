/*
 * Declares a provider of a device's light states: an AppSettingStream to observe them, or a
 * suspend call returning the list with forceGet defaulting to true.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import app.coroutine.CoroutineResultListener
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import concurrent.AppSettingStream

interface LightStateProvider : CoroutineResultListener {

    fun observeLightState(deviceContext: DeviceContext, forceGet: Boolean): AppSettingStream<*>

    suspend fun execute(deviceContext: DeviceContext, forceGet: Boolean = true): List<LightState>

    companion object {

        val TAG = LightStateProvider::class.java.simpleName
    }
}
