/*
 * Sends lighting effects to a device and keeps the stored light state in step with them. `execute`
 * turns any effect model into a device effect. On devices that pass `isVeldeRixWithEffects` it
 * fixes the random seed for the Lightning effect. It then sends the request on `Dispatchers.IO`,
 * reports analytics when a context string is given, and on success marks the light on and saves
 * the device. `applyLightState` looks up a stored effect for a light state, tries a preset-index
 * request first when the state has an index, and otherwise hands the effect to `execute`. The
 * repository runs in the scope passed to `attachScope`.
 */
package com.jaltatia.hellotp.domain.lorletec

import app.config.AppConfig
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.lighting2.LightControlUtils
import app.lighting2.isPredefinedEffect
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.common.BaseDeviceInteractor
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.light.impl.ApplyPresetRequest
import com.midetec.iot.devices.light.impl.ApplyPresetResponse
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectRequest
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectResponse
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect
import com.midetec.iot.exceptions.InvalidRequestException
import com.midetec.lorletec.model.AbstractLightingEffect
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyLightingEffectInteractorImpl(
    private val appConfig: AppConfig,
    private val appManager: AppManager,
    private val lorleTecRepository: LightingEffectRepository2
): BaseDeviceInteractor(), LightingEffectDeviceExecutor {

    companion object {
        /**
         * Compared with each predefined effect's `meta.alias` to find the id of the Lightning
         * effect.
         */
        private const val TLK_PARAM_LIGHTNING_EFFECT_ALIAS = "Lightning"

        /**
         * Absolute random seed written into a matching Lightning effect before it is sent.
         */
        private const val KLAP_PREFERRED_RANDOM_SEED = 50
    }

    private val lorleTecHelper = DeviceLorleTecHelper()

    override fun attachScope(scope: CoroutineScope) {
        // The base class receives the scope first, then the repository gets the same one.
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
    }

    /**
     * Execute lighting effect by preset index
     *
     * @param request [IOTRequest<ApplyPresetRequest>] a request containing preset index to execute
     */
    private suspend fun executeByPresetIndex(request: IOTRequest<ApplyPresetRequest>): IOTResponse<ApplyPresetResponse> {
        // The whole preset call runs inside the IO dispatcher, and its response is the result of
        // `withContext`.
        return withContext(Dispatchers.IO) {
            // Status checking is turned off here, the same as in `execute`. A new request context
            // is built for each call.
            val requestContext = DeviceRequestContext.Builder()
                    .setDeviceContext(request.iotContext.deviceContext)
                    .setUserContext(AppIotUtils.newUserContext(appConfig))
                    .setCheckStatus(false)
                    .build()
            // An anonymous subclass with no overrides, so the handler behaves exactly like the
            // base `DeviceResponseHandler`.
            val deviceResponseHandler = object: DeviceResponseHandler(requestContext) {}
            invokeByDeviceSynchronously(request, deviceResponseHandler)
        }
    }

    /** Build a request
     * @param context [DeviceContext] device context
     * @param effect [DeviceLightingEffect] effect to build request from, may be null
     * @return IOTRequest<*> IOT request
     */
    private fun buildExecuteRequest(context: DeviceContext, effect: DeviceLightingEffect?) : IOTRequest<*> {
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        // `effect` may be null; `applyLightState` uses a null effect only to build an error
        // response for a missing effect.
        val request = ExecuteLightingEffectRequest().apply {
            this.lightingEffect = effect
        }
        return IOTRequest.builder<ExecuteLightingEffectRequest>().iotContext(iotContext).request(request).build()
    }

    /**
     * The index is passed through unchanged, so a light state with index 3 sends an
     * `ApplyPresetRequest` with index 3.
     */
    private fun buildPresetRequest(context: DeviceContext, index: Int): IOTRequest<ApplyPresetRequest> {
        val request = ApplyPresetRequest()
        request.setIndex(index)
        val iotContext = AppIotUtils.newIotContext(appConfig, context)
        return IOTRequest.builder<ApplyPresetRequest>().request(request).iotContext(iotContext).build()
    }

    /** Convert from LightingEffect base class to DeviceLightingEffect type
     */
    private fun convertToDeviceEffect(effect: AbstractLightingEffect): DeviceLightingEffect {
       // Predefined and customized effects are converted into new device effects. An effect that
       // is already a `DeviceLightingEffect` is returned as the same object, so the seed change in
       // `execute` also alters the caller's object.
       return when(effect) {
           is PredefinedEffect -> LightingEffectConverter.fromPredefinedEffect(effect)
           is CustomizedEffect -> LightingEffectConverter.fromCustomizedEffect(effect)
           is DeviceLightingEffect -> effect
           else -> LightingEffectConverter.toDeviceEffect(effect)
       }
    }

    /**
     * After successfully applying a lighting effect, update the device's light state
     */
    private fun updateLightingEffectState(context: DeviceContext, effect: DeviceLightingEffect) {
        // The value 1 is written both to the relay state and to the effect state's `onOff`,
        // marking the light as on.
        val isOn = 1
        // don't update state when id is null or empty
        if (effect.id.isNullOrEmpty()) {
            AppLog.trace(LightingEffectDeviceExecutor.TAG, "Do not update state when id is not present")
            // Returning here leaves both the cached state and the saved device untouched.
            return
        }

        // When no current state is found, nothing is changed and nothing is saved.
        val state = LightControlUtils.getCurrentLightState(context)
        // update light state
        if (state != null) {
            state.relayState = isOn
            val stateMeta = lorleTecHelper.convertLightingEffectStateMeta(effect)
            // If the converter returns null, the relay is still set on, but the previous
            // `lightingEffectState` is kept.
            if (stateMeta != null) {
                stateMeta.onOff = isOn
                state.lightingEffectState = stateMeta
            }

            // The device is saved with its changed state, only when a current state was found.
            appManager.discoveryManager.saveDevice(context)
        }
    }

    /** Execute a lighting effect
     *
     * @param context [DeviceContext] device context
     * @param effect [AbstractLightingEffect] lighting effect to execute
     */
    override suspend fun execute(context: DeviceContext, effect: AbstractLightingEffect, analyticsContext: String?): IOTResponse<ExecuteLightingEffectResponse> =
            withContext(Dispatchers.IO) {
                val requestContext = DeviceRequestContext.newBuilder()
                        .setDeviceContext(context)
                        .setUserContext(AppIotUtils.newUserContext(appConfig))
                        .setCheckStatus(false)
                        .build()
                val deviceResponseHandler = object: DeviceResponseHandler(requestContext) {}

                // The seed override below changes this converted object, which is the one sent to
                // the device.
                val deviceEffect = convertToDeviceEffect(effect)

                // for the Lightning effect, override the random seed with a preferred value
                if (DeviceUtils.isVeldeRixWithEffects(context)) {
                    // The predefined list is read cache-first. If no entry has the Lightning
                    // alias, the id stays empty and the override is skipped.
                    val predefinedEffects = lorleTecRepository.listPredefined(CachePolicy.Type.CACHE_FIRST)
                    var lightningEffectId = ""
                    for (predefinedEffect in predefinedEffects) {
                        if (TLK_PARAM_LIGHTNING_EFFECT_ALIAS == predefinedEffect.meta.alias) {
                            lightningEffectId = predefinedEffect.id
                            break
                        }
                    }
                    if (lightningEffectId.isNullOrEmpty().not()) {
                        // Matches the Lightning effect itself, or a customized effect whose
                        // `predefinedEffectId` points to it.
                        if ((effect is PredefinedEffect && effect.id == lightningEffectId)
                                || (effect is CustomizedEffect && effect.predefinedEffectId == lightningEffectId)) {
                            deviceEffect.settings.randomSeed.setAbsolute(KLAP_PREFERRED_RANDOM_SEED)
                        }
                    }
                }

                val req = buildExecuteRequest(context, deviceEffect)
                // The response is returned to the caller whether or not it succeeded.
                val response = invokeByDeviceSynchronously<ExecuteLightingEffectResponse>(req, deviceResponseHandler)
                // Analytics run before the success check, so failed executions are reported too,
                // with their error code.
                if (analyticsContext.isNullOrEmpty().not()) {
                    trackLightingEffectEvent(context, deviceEffect, response, analyticsContext)
                }
                // The cached light state changes only after a successful response.
                if (AppIotUtils.isSuccess(response)) {
                    updateLightingEffectState(context, deviceEffect)
                }
                response
            }

    private fun trackLightingEffectEvent(context: DeviceContext, effect: DeviceLightingEffect?,
                                         response: IOTResponse<*>, analyticsContext: String?) {

        // `value` carries the effect alias, `value_3` the id and `error_code` comes from the
        // response. With a null effect the alias and id are sent as null.
        val event = AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "executeLightingEffect")
                // effect alias
                .putString("value", effect?.meta?.alias)
                // effect id
                .putString("value_3", effect?.id)
                // error code
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                // analytics context
                .putString("context", analyticsContext)
                .putAll(AnalyticsUtil.deviceParams(context)).build()
        // Effects that `isStatic` accepts are reported as "static". All others report their
        // `sourceType`, which is null when there is no effect.
        if (effect != null && LightingEffectConverter.isStatic(effect)) {
            event.putParam("value_2", "static")
        } else {
            event.putParam("value_2", effect?.sourceType)
        }
        AnalyticsTracker.sendEvent(event)
    }

    /** Apply the lighting effect described by a light state
     *
     * @param context [DeviceContext] device context
     * @param lightState [LightState] light state meta data object
     */
    override suspend fun applyLightState(context: DeviceContext,
                                         lightState: LightState,
                                         analyticsContext: String?): IOTResponse<ExecuteLightingEffectResponse> = withContext(Dispatchers.IO) {
        // A light state without `lightingEffectState` gives a null id, so neither lookup runs and
        // `effect` stays null.
        val effectId = lightState.lightingEffectState?.id
        val effectAlias = lightState.lightingEffectState?.name
        // Predefined effects are looked up by id and alias, customized effects by id only, both
        // cache-first.
        val effect = if (lightState.isPredefinedEffect) {
            if (effectId != null) lorleTecRepository.getPredefined(effectId, effectAlias, CachePolicy.Type.CACHE_FIRST) else null
        } else {
            if (effectId != null) lorleTecRepository.getCustomized(effectId, CachePolicy.Type.CACHE_FIRST) else null
        }

        // apply by preset index when one is set
        val presetIndex = lightState.index
        // On a successful preset request the method returns here: `execute` is never called, and
        // the stored light state is not updated. A failed preset request falls through to the
        // effect path.
        if (presetIndex != null) {
            val req = buildPresetRequest(context, presetIndex.toInt())
            val response = executeByPresetIndex(req)
            if (AppIotUtils.isSuccess(response)) {
                if (analyticsContext.isNullOrEmpty().not()) {
                    // The effect is converted only to fill the analytics event. It is not sent to
                    // the device.
                    val deviceEffect = if (effect != null) LightingEffectConverter.toDeviceEffect(effect) else null
                    trackLightingEffectEvent(context, deviceEffect, response, analyticsContext)
                }
                // The successful preset result is reported as an empty
                // `ExecuteLightingEffectResponse` with `SUCCESS` status, cloned from the preset
                // request.
                return@withContext req.clone(IOTResponseStatus.SUCCESS, ExecuteLightingEffectResponse())
            }
        }

        // A missing effect is not thrown. It comes back as a failed response that wraps an
        // `InvalidRequestException`, built from an execute request with no effect.
        if (effect == null) {
            val exception = InvalidRequestException("Effect does not exist")
            val response = buildExecuteRequest(context, null).clone<ExecuteLightingEffectResponse>(exception)
            if (analyticsContext.isNullOrEmpty().not()) {
                trackLightingEffectEvent(context, null, response, analyticsContext)
            }
            return@withContext response
        }
        // When brightness is present it is converted to an Int and written into the stored effect
        // before sending; for example, brightness 80 calls `setBrightness(effect, 80)`.
        lightState.brightness?.toInt()?.run { LightingEffectConverter.setBrightness(effect, this) }
        // Called with the analytics context, so this execution sends its analytics event from
        // execute itself.
        execute(context, effect, analyticsContext)
    }
}
