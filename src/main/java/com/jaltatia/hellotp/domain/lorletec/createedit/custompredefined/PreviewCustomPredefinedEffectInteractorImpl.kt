package com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined

import app.coroutine.CoroutineTaskBase
import app.lighting.effects.EffectTemplateProcessor
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.toTemplateInput
import com.jaltatia.hellotp.util.cache.CachePolicy.Type.CACHE_FIRST
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectRequest
import com.midetec.iot.devices.lorletec.impl.ExecuteLightingEffectResponse
import com.midetec.lorletec.model.CustomizedEffect
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Impl for [CustomPredefinedEffectRepository]. Compiles a custom predefined lighting effect
 * and applies it to a device as a preview.
 */
class PreviewCustomPredefinedEffectInteractorImpl(
    private val lorleTecRepository: LightingEffectRepository2,
    private val templateProcessor: EffectTemplateProcessor,
    private val applyLightingEffectInteractor: LightingEffectDeviceExecutor
) : CoroutineTaskBase(), CustomPredefinedEffectRepository {

    private suspend fun compileEffect(
        predefinedId: String,
        data: CustomEffectViewModelData,
        isEditEffect: Boolean
    ): CustomizedEffect? {
        // Null when the template cannot be found; in edit mode it is also null when the stored
        // customized effect is missing, and no effect is produced either way.
        val template = resolveTemplate(predefinedId, isEditEffect)
        // The template input is built before the template is checked for null
        val input = data.toTemplateInput()
        val templateId = if (isEditEffect) {
            lorleTecRepository.getCustomized(predefinedId, CACHE_FIRST)?.predefinedEffectId ?: return null
        } else {
            predefinedId
        }
        return template
            ?.let { templateProcessor.createEffect(it, input) }
            ?.also { it.predefinedEffectId = templateId }
    }

    /**
     * Retrieves the params of the template that should be applied with this effect.
     *
     * If we are editing the effect, we need to get the original predefined effect params based
     * off the effect's predefinedEffectId. Otherwise, the id that is being passed in already
     * identifies the template, which is for a new effect.
     */
    private suspend fun resolveTemplate(
        predefinedId: String,
        isEditEffect: Boolean
    ): PredefinedEffectTemplate? = if (!isEditEffect) {
            lorleTecRepository.getCustomizedEffect(predefinedId, CACHE_FIRST)
        } else {
            // Editing is a two-step lookup: the customized effect first, then the template named
            // by its predefinedEffectId, both cache first.
            lorleTecRepository
                .getCustomized(predefinedId, CACHE_FIRST)
                ?.let { lorleTecRepository.getCustomizedEffect(it.predefinedEffectId, CACHE_FIRST) }
    }

    /**
     * Compiles the effect and applies it to the device of the given [DeviceContext].
     */
    override suspend fun saveCustomPredefinedEffect(
        deviceContext: DeviceContext,
        effectId: String,
        viewModelData: CustomEffectViewModelData,
        editMode: Boolean
    ): IOTResponse<ExecuteLightingEffectResponse> = withContext(Dispatchers.IO) {
        // Returns an error response rather than throwing when no effect can be compiled, so
        // callers always get an IOTResponse and only a compiled effect reaches the device.
        val effect = compileEffect(effectId, viewModelData, editMode)

        if (effect == null) {
            // The failure response is cloned from an empty execute request with code -99000 and a
            // message.
            IOTRequest
                .builder<ExecuteLightingEffectRequest>()
                .request(ExecuteLightingEffectRequest())
                .build()
                .clone<ExecuteLightingEffectResponse>(-99000, "Could not compile effect")
        } else {
            @Suppress("UNCHECKED_CAST")
            applyLightingEffectInteractor.execute(deviceContext, effect) as IOTResponse<ExecuteLightingEffectResponse>
        }
    }

    /**
     * Passes the same scope to the repository and the executor so their work is tied to this
     * interactor's scope.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
        applyLightingEffectInteractor.attachScope(scope)
    }
}
