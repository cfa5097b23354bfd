/*
 * Saves a light state as a device's preferred state with one SetPreferredStateRequest. execute
 * first reads the device's current state and merges it with the incoming state, then branches.
 * When a lighting effect is active, it looks the effect up in the repository and sends that;
 * otherwise it sends the merged light state. Both branches share buildRequest and wrap the device
 * and user context in a status-checking DeviceRequestContext. They then hand the request to
 * invokeByDeviceSynchronously on the Default dispatcher. attachScope forwards the caller's
 * coroutine scope to the repository and the state interactor.
 */
package com.jaltatia.hellotp.domain.device.light.preset

import app.config.AppConfig
import app.device.util.AppIotUtils
import app.lighting2.isLightingEffectActive
import app.lighting2.isPredefinedEffect
import app.lighting2.isStaticEffect
import app.lighting2.lightingEffectId
import app.lighting2.lightingEffectName
import app.lighting2.LightControlUtils
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.domain.lorletec.toDeviceLightingEffect
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.SetPreferredStateRequest
import com.midetec.iot.devices.common.SetPreferredStateResponse
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect
import com.midetec.iot.exceptions.InvalidRequestException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveSysaRiaInteractorImpl : BaseDeviceInteractor, SaveSysaRiaInteractor {

    private val appConfig: AppConfig

    private val lorleTecRepository: LightingEffectRepository2

    private val getLightStateInteractor: GetLightStateInteractor

    /**
     * Dependencies are assigned once here; the base class is built with no arguments.
     */
    constructor(
        appConfig: AppConfig,
        lorleTecRepository: LightingEffectRepository2,
        getLightStateInteractor: GetLightStateInteractor
    ) : super() {
        this.appConfig = appConfig
        this.lorleTecRepository = lorleTecRepository
        this.getLightStateInteractor = getLightStateInteractor
    }

    /**
     * Gives the repository and the state interactor the same scope this interactor receives.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
        getLightStateInteractor.attachScope(scope)
    }

    override suspend fun execute(
        context: DeviceContext,
        state: LightState
    ): IOTResponse<SetPreferredStateResponse> {
        val currentState = getLightState(context)
        // If the current state was read, it is reused as the base: it takes the incoming index,
        // LightControlUtils merges it with the incoming state, and that mutated object is saved.
        // If the read failed, the incoming state is saved unchanged.
        val settingState = currentState?.let {
            it.index = state.index
            LightControlUtils.mergeLightState(state, it)
            it
        } ?: state
        // The active-effect flag of the merged state, not only the incoming one, picks the branch.
        return if (settingState.isLightingEffectActive) {
            saveLightingEffectPreset(context, settingState)
        } else {
            saveLightStatePreset(context, settingState)
        }
    }

    // Get current light state
    private suspend fun getLightState(context: DeviceContext): LightState? =
        withContext(Dispatchers.Default) {
            // Any exception while reading is logged as a warning and turned into null, so a failed
            // read falls back to the incoming state instead of aborting the save.
            try {
                getLightStateInteractor.execute(context, false)
            } catch (e: Exception) {
                AppLog.warn(SaveSysaRiaInteractor.TAG, AppLog.getStackTraceString(e))
                null
            }
        }

    /**
     * Each caller sets at most one payload; the call with neither is used only to build an error
     * response.
     */
    private fun buildRequest(
        deviceContext: DeviceContext,
        lightState: LightState? = null,
        lightingEffect: DeviceLightingEffect? = null,
    ) = IOTRequest.builder<SetPreferredStateRequest>()
        .request(
            SetPreferredStateRequest().apply {
                this.lightState = lightState
                this.lightingEffect = lightingEffect
            }
        )
        .iotContext(AppIotUtils.newIotContext(appConfig, deviceContext))
        .build()

    // save light state preset
    private suspend fun saveLightStatePreset(
        context: DeviceContext,
        state: LightState
    ): IOTResponse<SetPreferredStateResponse> =
        withContext(Dispatchers.Default) {
            val request = buildRequest(context, lightState = state)
            val deviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(true)
                .build()
            val callback = SaveLightStatePresetCallback(deviceRequestContext)
            invokeByDeviceSynchronously<SetPreferredStateResponse>(request, callback)
        }

    // save lighting effect preset
    private suspend fun saveLightingEffectPreset(
        context: DeviceContext,
        state: LightState
    ): IOTResponse<SetPreferredStateResponse> =
        withContext(Dispatchers.Default) {
            val lightingEffectId = state.lightingEffectId
            val lightingEffectName = state.lightingEffectName
            // Custom effects are found by id alone and predefined ones by id and name; both
            // lookups read the cache first.
            val lightingEffect = if (!state.isPredefinedEffect) {
                lightingEffectId?.run {
                    lorleTecRepository.getCustomized(lightingEffectId, CachePolicy.Type.CACHE_FIRST)?.toDeviceLightingEffect()
                }
            } else {
                lightingEffectId?.run {
                    lorleTecRepository.getPredefined(lightingEffectId, lightingEffectName, CachePolicy.Type.CACHE_FIRST)
                        ?.toDeviceLightingEffect()
                }
            } ?: return@withContext buildRequest(context).clone(InvalidRequestException("Effect does not exist"))

            // Only non-static effects take the state's brightness, passed through Utils.get with
            // 100 as its second argument.
            if (!state.isStaticEffect) {
                LightingEffectConverter.setBrightness(lightingEffect, Utils.get(state.brightness, 100))
            }
            // The effect carries the state's index, matching what the light-state branch sends
            // inside the state itself.
            lightingEffect.index = state.index

            // Only the effect is sent; lightState stays null in this request.
            val request = buildRequest(context, lightingEffect = lightingEffect)
            val deviceRequestContext = DeviceRequestContext.Builder()
                .setDeviceContext(context)
                .setUserContext(AppIotUtils.newUserContext(appConfig))
                .setCheckStatus(true)
                .build()
            val callback = SaveLightingEffectPresetCallback(deviceRequestContext)
            invokeByDeviceSynchronously<SetPreferredStateResponse>(request, callback)
        }
}
