package com.jaltatia.hellotp.domain.device.light.preset

import app.coroutine.CoroutineTaskBase
import app.lighting2.isLightingEffectActive
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import concurrent.AppSettingStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplySysaRiaInteractorImpl constructor(
    private val applyLightStateInteractor: LightCommand,
    private val applyLightingEffectInteractor: LightingEffectDeviceExecutor
) : CoroutineTaskBase(), SysaRiaCommand {

    /**
     * Runs on the IO dispatcher; the branch that runs is chosen inside that context.
     */
    override suspend fun executePresetLight(
        deviceContext: DeviceContext, lightState: LightState, context: String?
    ) = withContext(Dispatchers.IO) {
        // The order of branches matters: relayState 0 is checked first, so an off preset always
        // goes through the light-state command, even if it still carries an active lighting
        // effect.
        when {
            // Turn light off
            lightState.relayState == 0 ->
                applyLightStateInteractor.executeLightState(deviceContext, lightState, context)
            // Turn light on and apply light effect
            lightState.isLightingEffectActive ->
                applyLightingEffectInteractor.applyLightState(deviceContext, lightState, context)
            // Turn light on and apply light state
            else -> applyLightStateInteractor.executeLightState(deviceContext, lightState, context)
        }
    }

    /**
     * The stream runs executePresetLight in the attached scope, so attachScope
     * should be called before observing.
     */
    override fun observePresetLight(
        deviceContext: DeviceContext, lightState: LightState, context: String?
    ): AppSettingStream<*> = scope.async { executePresetLight(deviceContext, lightState, context) }

    /**
     * Attaching the scope here also passes it to both delegates, so preset work and the
     * light-state or lighting-effect work it starts run in the same scope.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        applyLightStateInteractor.attachScope(scope)
        applyLightingEffectInteractor.attachScope(scope)
    }
}
