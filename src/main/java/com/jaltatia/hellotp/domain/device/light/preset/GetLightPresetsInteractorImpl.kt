/*
 * Loads a device's preferred light states (presets), either from the stored copy or, when forced,
 * by a synchronous device request that falls back to the stored copy. Each preset with an active
 * lighting effect is then enriched in place: its effect is looked up cache-first in the lighting
 * effect repository, as a predefined or customized effect, and converted metadata is merged into
 * the preset's lighting effect state. observeLightState wraps execute in the async helper on the
 * interactor's scope, and attachScope passes the same scope on to the repository.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.coroutines.async
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.GetPreferredStateRequest
import com.midetec.iot.devices.common.GetPreferredStateResponse
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import com.midetec.iot.util.IOTUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lighting2.LightControlUtils
import app.lighting2.isLightingEffectActive
import app.lighting2.isPredefinedEffect
import app.lighting2.lightingEffectId
import app.lighting2.lightingEffectName
import concurrent.AppSettingStream

class GetLightPresetsInteractorImpl(
    private val appConfig: AppConfig,
    private val lorleTecRepository: LightingEffectRepository2
) : BaseDeviceInteractor(), LightStateProvider {
    /**
     * One helper per interactor, used to turn a converted effect into the metadata that gets
     * merged into a preset.
     */
    private val lorleTecHelper = DeviceLorleTecHelper()

    /**
     * Runs the synchronous device call on the IO dispatcher and returns null for any unsuccessful
     * response, so callers can fall back to stored presets.
     */
    private suspend fun getLightPresetsFromDevice(deviceContext: DeviceContext): List<LightState>? {
        return withContext(Dispatchers.IO) {
            val deviceRequest = GetPreferredStateRequest()

            val iotContext: IOTContext = AppIotUtils.newIotContext(appConfig, deviceContext)

            val iotRequest = IOTRequest.builder<GetPreferredStateRequest>()
                .request(deviceRequest)
                .iotContext(iotContext)
                .build()

            val requestContext: DeviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(iotContext.userContext)
                .setCheckStatus(false)
                .build()

            val responseHandler = PresetsRequestCallback(requestContext)

            val iotResponse: IOTResponse<*>? =
                invokeByDeviceSynchronously<GetPreferredStateResponse>(iotRequest, responseHandler)

            if (IOTUtils.isSuccess(iotResponse)) {
                // The cast happens only after isSuccess; response data of another type would throw
                // ClassCastException here.
                val getPreferredStateResponse = (iotResponse as IOTResponse).data
                        as GetPreferredStateResponse
                val preferredStates = getPreferredStateResponse.preferredStates
                return@withContext preferredStates
            } else {
                return@withContext null
            }
        }
    }

    /**
     * Update `lightState` with lighting effect state.
     *
     * @param lightState The light state whose lighting effect state is updated
     */
    private suspend fun updateLightingEffectState(lightState: LightState) {
        val effectId = lightState.lightingEffectId
        val effectName = lightState.lightingEffectName
        val TAG = LightStateProvider.TAG

        // A null or empty id returns early and leaves the state untouched.
        if (effectId.isNullOrEmpty()) {
            AppLog.trace(TAG, "effect Id is empty")
            return
        }

        AppLog.debug(TAG, "updateLightingEffectState(): $effectId")

        // Stays false only when a predefined effect is missing or the state has no
        // lightingEffectState; the customized branch and the catch block both force it to true, so
        // the final log fires only for predefined misses.
        var applied = false

        // find the effect from local DB and update lighting effect state
        try {
            if (lightState.isPredefinedEffect) {
                val effect =
                    lorleTecRepository.getPredefined(effectId, effectName, CachePolicy.Type.CACHE_FIRST)

                if (effect != null) {
                    val lightingEffectStateMeta =
                        lorleTecHelper.convertLightingEffectStateMeta(
                            LightingEffectConverter.fromPredefinedEffect(effect)
                        )
                    val lightingEffectState = lightState.lightingEffectState
                    if (lightingEffectState != null) {
                        // merge changes the preset in place, so the list returned by execute
                        // carries the enriched data.
                        lightingEffectState.merge(lightingEffectStateMeta)
                        applied = true
                    }
                }
            } else {
                val effect = lorleTecRepository.getCustomized(effectId, CachePolicy.Type.CACHE_FIRST)

                if (effect != null) {
                    val lightingEffectStateMeta =
                        lorleTecHelper.convertLightingEffectStateMeta(
                            LightingEffectConverter.fromCustomizedEffect(effect)
                        )
                    // Customized effects get their color list set separately, before the merge.
                    lightingEffectStateMeta.colorList =
                        LightingEffectConverter.getColorList(effect)

                    val lightingEffectState = lightState.lightingEffectState
                    if (lightingEffectState != null) {
                        lightingEffectState.merge(lightingEffectStateMeta)
                        applied = true
                    }
                }

                // if not applied, print a log
                if (!applied) {
                    AppLog.trace(TAG, "Could not find customized effect $effectId")
                }
                // Forced true so a customized miss, already logged above, is not logged again
                // below.
                applied = true
            }
        } catch (e: Exception) {
            // Repository or conversion errors are logged and swallowed, so one bad preset does not
            // stop the others from being enriched.
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
            applied = true
        }

        // a predefined effect that could not be applied is logged here
        if (!applied) {
            AppLog.trace(TAG, "effect Id is empty")
        }
    }

    override fun observeLightState(deviceContext: DeviceContext, forceGet: Boolean): AppSettingStream<*> {
        return scope.async {
            execute(deviceContext, forceGet)
        }
    }

    override suspend fun execute(
        deviceContext: DeviceContext,
        forceGet: Boolean,
    ): List<LightState> = withContext(Dispatchers.IO) {
        // With forceGet false the device is never contacted; with forceGet true and a failed
        // request the stored presets are used, and if both are null the result is an empty list.
        val lightState = if (!forceGet) {
            // Read the presets stored for the device
            LightControlUtils.getPreferredStates(deviceContext)
        } else {
            // Fetch from the device, falling back to the stored presets
            getLightPresetsFromDevice(deviceContext) ?:
            LightControlUtils.getPreferredStates(deviceContext)
        } ?: return@withContext ArrayList()

        // Enrich each state that has an active lighting effect with the stored effect data
        lightState.forEach { preset ->
            if (preset.isLightingEffectActive) {
                // Presets are enriched one at a time, each lookup finishing before the next one
                // starts.
                updateLightingEffectState(preset)
            }
        }

        lightState
    }

    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        // The repository receives the same scope as the interactor.
        lorleTecRepository.attachScope(scope)
    }
}
