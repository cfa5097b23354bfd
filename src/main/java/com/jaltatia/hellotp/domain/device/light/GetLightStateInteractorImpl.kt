/*
 * Fetches a light's state, either from locally held data or by a synchronous device request on the
 * IO dispatcher. It then fills in any active lighting effect with details loaded from the effect
 * repository. execute drives the whole path and executeCompat only wraps it. The effect id decides
 * between a predefined and a customized cache-first lookup, and the converted metadata is merged
 * into the state's effect object in place.
 */
package com.jaltatia.hellotp.domain.device.light

import app.config.AppConfig
import app.lighting2.LightControlUtils
import app.lighting2.isPredefinedEffect
import app.lighting2.lightingEffectId
import app.lighting2.lightingEffectName
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.light.impl.GetLightStateRequest
import com.midetec.iot.devices.light.impl.GetLightStateResponse
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import com.midetec.iot.util.IOTUtils
import concurrent.AppSettingStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLightStateInteractorImpl(
    private val appConfig: AppConfig,
    private val lorleTecRepository: LightingEffectRepository2,
) : BaseDeviceInteractor(), GetLightStateInteractor {

    private val lorleTecHelper = DeviceLorleTecHelper()

    /**
     * Wraps an empty GetLightStateRequest with an IoT context built from the app config and the
     * target device.
     */
    private fun createRequest(context: DeviceContext): IOTRequest<*> {
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        val getLightStateRequest = GetLightStateRequest()
        return IOTRequest.builder<GetLightStateRequest>()
            .iotContext(iotContext)
            .request(getLightStateRequest)
            .build()
    }

    private suspend fun getLightState(context: DeviceContext, fromStorage: Boolean): LightState? = withContext(Dispatchers.IO) {
        val currentLightState = LightControlUtils.getCurrentLightState(context)
        // With fromStorage true, the locally held state is returned without contacting the device;
        // otherwise the device is queried.
        if (fromStorage) currentLightState
        else getLightStateFromDevice(context)
    }

    private suspend fun getLightStateFromDevice(context: DeviceContext): LightState? = withContext(Dispatchers.IO) {
        val request = createRequest(context)
        val requestContext = DeviceRequestContext.Builder()
            .setDeviceContext(context)
            .setUserContext(AppIotUtils.newUserContext(appConfig))
            .setCheckStatus(true)
            .build()
        // Blocks this IO thread until the device answers; the request context enables status
        // checking on the response.
        val iotResponse = invokeByDeviceSynchronously<GetLightStateResponse>(request, object : DeviceResponseHandler(requestContext) {})

        // A non-success response yields null, which execute passes straight back to its caller.
        if (IOTUtils.isSuccess(iotResponse)) {
            val response = iotResponse.data as GetLightStateResponse
            response.state
        } else {
            null
        }
    }

    /**
     * Starts execute on the interactor's scope so that callers without coroutines receive the
     * result as a stream.
     */
    override fun executeCompat(deviceContext: DeviceContext, fromStorage: Boolean): AppSettingStream<*> = scope.async {
        execute(deviceContext, fromStorage)
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        // The repository receives the same scope, so its effect lookups run in the scope the
        // interactor was given.
        lorleTecRepository.attachScope(scope)
    }

    // Loads the light state and, when a lighting effect is active, merges the effect's details into it.
    override suspend fun execute(deviceContext: DeviceContext, fromStorage: Boolean): LightState? = withContext(Dispatchers.IO) {
        var lightState = getLightState(deviceContext, fromStorage) ?: return@withContext null

        // A state with no effect id is returned as loaded, and all effect lookups are skipped.
        val effectId = lightState.lightingEffectId ?: return@withContext lightState
        val effectName = lightState.lightingEffectName
        // Predefined effects are looked up by id and name, and customized ones by id alone; a
        // blank id skips both lookups and only logs.
        if (effectId.isNotBlank() && lightState.isPredefinedEffect) {
            lorleTecRepository.getPredefined(
                effectId,
                effectName,
                CachePolicy.Type.CACHE_FIRST,
            )?.let { effect ->
                val meta = lorleTecHelper.convertLightingEffectStateMeta(LightingEffectConverter.fromPredefinedEffect(effect))
                // The merge changes the effect object inside lightState in place; if the
                // repository finds nothing or the state has no effect object, the state stays
                // unchanged.
                lightState.lightingEffectState?.merge(meta)
            }
        } else if (effectId.isNotBlank()
            && !lightState.isPredefinedEffect
        ) {
            lorleTecRepository.getCustomized(effectId, CachePolicy.Type.CACHE_FIRST)?.let { effect ->
                val meta = lorleTecHelper.convertLightingEffectStateMeta(LightingEffectConverter.fromCustomizedEffect(effect))
                // Customized effects also carry their color list into the metadata before the
                // merge.
                meta?.colorList = LightingEffectConverter.getColorList(effect)
                lightState.lightingEffectState?.merge(meta)
            }
        } else {
            AppLog.trace(GetLightStateInteractor.getTag(), "effectId is not present")
        }

        lightState
    }
}
