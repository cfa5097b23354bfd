/*
 * Sends color painting segments to a device through the injected LightCommand, either all together
 * as a preview or one at a time when a segment is selected. fetchColorPainting collects each
 * segment's light state, in list order, into a single LightStateGroup with relay state 1 and
 * executes it. selectColorPaintingSegment sends one light state on its own. Both run on
 * Dispatchers.Default and cast the command's result to IOTResponse<TransitionLightStateResponse>.
 * attachScope hands the same scope to the base class, the repository and the light command.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting

import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.LightStateGroup
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewColorPaintingEffectInteractorImpl(
    private val lorleTecRepository: LightingEffectRepository2,
    private val applyLightStateInteractor: LightCommand,
) : BaseDeviceInteractor(), ColorPaintingRepository {

    private val helper: DeviceLorleTecHelper by lazy {
        DeviceLorleTecHelper()
    }

    override suspend fun fetchColorPainting(context: DeviceContext, effectId: String, colorPaintingSegments: List<ColorPaintingSegment>, isAppLaunch: Boolean): IOTResponse<TransitionLightStateResponse> {
        return withContext(Dispatchers.Default) {
            val lightStates = mutableListOf<LightState>()

            colorPaintingSegments.forEach { cp ->
                lightStates.add(cp.lightState)
            }

            // The group's relay state is fixed at 1, whatever relay states the individual segment
            // light states carry.
            val lightStatesGroup = LightStateGroup.builder()
                .relayState(1)
                .lightStates(lightStates)
                .build()

            applyLightStateInteractor.executeLightStateGroup(context, lightStatesGroup, null) as IOTResponse<TransitionLightStateResponse>
        }
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
        applyLightStateInteractor.attachScope(scope)
    }

    override suspend fun selectColorPaintingSegment(context: DeviceContext, colorPaintingSegment: ColorPaintingSegment): IOTResponse<TransitionLightStateResponse> {
        return withContext(Dispatchers.Default) {
            // Transition to the color set by the user
            val lightState = colorPaintingSegment.lightState
            // The light state's transition period is set to 1 before it is sent as a single-state
            // command.
            lightState.transitionPeriod = 1
            applyLightStateInteractor.executeLightState(context, lightState, null) as IOTResponse<TransitionLightStateResponse>
        }
    }
}
