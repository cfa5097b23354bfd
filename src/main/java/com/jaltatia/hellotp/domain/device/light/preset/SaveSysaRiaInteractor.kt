/*
 * Declares a suspend call that saves a light state as a device's preferred state and returns the
 * device's SetPreferredStateResponse; TAG, the simple class name, tags log lines.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import app.coroutine.CoroutineResultListener
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.SetPreferredStateResponse

interface SaveSysaRiaInteractor : CoroutineResultListener {

    suspend fun execute(deviceContext: DeviceContext, state: LightState): IOTResponse<SetPreferredStateResponse>

    companion object {

        val TAG = SaveSysaRiaInteractor::class.java.simpleName
    }
}
