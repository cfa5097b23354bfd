/*
 * Declares how callers fetch a device's light state, either as a suspending call or as an
 * AppSettingStream for callers outside coroutines.
 */
package com.jaltatia.hellotp.domain.device.light

import app.coroutine.CoroutineResultListener
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import concurrent.AppSettingStream

interface GetLightStateInteractor : CoroutineResultListener {

    fun executeCompat(context: DeviceContext, fromStorage: Boolean): AppSettingStream<*>

    /**
     * The nullable result lets implementations report that no state was obtained.
     */
    suspend fun execute(context: DeviceContext, fromStorage: Boolean): LightState?

    companion object {
        private val TAG = GetLightStateInteractor::class.java.simpleName
        fun getTag(): String = TAG
    }
}
