/*
 * Declares how a lighting effect or a plain light state is applied to the device described by a
 * DeviceContext, with results typed only as Any?.
 */
package com.jaltatia.hellotp.domain.lorletec

import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.lorletec.model.AbstractLightingEffect
import app.coroutine.CoroutineResultListener

interface LightingEffectDeviceExecutor : CoroutineResultListener {
    suspend fun execute(context: DeviceContext, lightingEffect: AbstractLightingEffect, customLabel: String? = null): Any?

    suspend fun applyLightState(context: DeviceContext, lightState: LightState, label: String?): Any?

    companion object {
        // Holds the interface's simple class name, for use as a log tag.
        val TAG: String = LightingEffectDeviceExecutor::class.java.simpleName
    }
}
