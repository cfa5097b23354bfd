/*
 * Saves a color-painting effect built from the view model's color segments, on the IO dispatcher,
 * either as a new customized effect or as an update to a stored one. Both paths wrap the segments'
 * light states in a light-state group with relay state 1 and convert it through a lazily created
 * helper into a static effect. Parts of that effect go into a customized effect, which gets its
 * alias from the input name, is converted, and is handed to the repository. An update whose effect
 * cannot be found returns an error result instead.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting

import app.coroutine.CoroutineTaskBase
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.data.lorletec.LightingEffectConverter as ModelConverter
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Response
import com.midetec.iot.devices.common.LightStateGroup
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import com.midetec.iot.exceptions.InvalidRequestException
import com.midetec.lorletec.impl.UpdateCustomizedEffectRequest
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.LightingEffectMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveColorPaintingEffectInteractorImpl(
    private val repository: LightingEffectRepository2
) : ColorPaintingApplier, CoroutineTaskBase() {

    companion object {
        private val TAG = SaveColorPaintingEffectInteractorImpl::class.java.simpleName
    }

    /**
     * The helper is built on the first read of lorleTecHelper and reused after that.
     */
    private val helperLazy = lazy { createLorleTecHelper() }

    override suspend fun applyColorPainting(
        effectId: String?,
        inputData: CustomEffectViewModelData,
        editMode: Boolean
    ): IOTResponse<out Response> = withContext(Dispatchers.IO) {
        // editMode alone picks the path, and effectId is ignored when saving a new effect.
        if (editMode) {
            updateEffect(effectId, inputData)
        } else {
            saveNewEffect(inputData)
        }
    }

    private suspend fun saveNewEffect(inputData: CustomEffectViewModelData): IOTResponse<out Response> {
        val lightStateGroup = LightStateGroup.builder()
            .relayState(1)
            .lightStates(inputData.colorSegments.map { it.lightState })
            .build()
        val staticLightingEffect = lorleTecHelper.convertToStaticEffect(lightStateGroup)
        // A new effect copies all six parts of the static effect.
        val customizedEffect = CustomizedEffect.builder()
            .colorRegistry(staticLightingEffect.colorRegistry)
            .customization(staticLightingEffect.customization)
            .expansionStrategy(staticLightingEffect.expansionStrategy)
            .segments(staticLightingEffect.segments)
            .type(staticLightingEffect.type)
            .settings(staticLightingEffect.settings).build()

        customizedEffect.setEffectAlias(inputData.name)
        // The converted model is cast back to CustomizedEffect, and a cast failure throws
        // ClassCastException.
        return repository.saveCustomizedEffect(ModelConverter.toModelCustomizedEffect(customizedEffect) as CustomizedEffect)
    }

    private fun createLorleTecHelper() = DeviceLorleTecHelper()

    private val lorleTecHelper: DeviceLorleTecHelper get() = helperLazy.value

    private fun CustomizedEffect.setEffectAlias(alias: String) {
        // This replaces the whole meta object with one built from the alias alone, so on update
        // any other meta values of the stored effect are dropped.
        meta = LightingEffectMeta.builder().alias(alias).build()
    }

    private suspend fun updateEffect(effectId: String?, effectDataViewModel: CustomEffectViewModelData): IOTResponse<out Response> {
        if (effectId != null) {
            val lightStateGroup = LightStateGroup.builder()
                .relayState(1)
                .lightStates(effectDataViewModel.colorSegments.map { it.lightState })
                .build()
            val staticLightingEffect = lorleTecHelper.convertToStaticEffect(lightStateGroup)
            // The returned object is changed in place before it is sent back to the repository.
            val customizedEffect = repository.getCustomized(effectId, CachePolicy.Type.CACHE_FIRST)
            if (customizedEffect != null) {
                // Only the color registry, color sequence, segments and alias are replaced, so the
                // stored customization, expansion strategy, type and other settings are kept.
                customizedEffect.colorRegistry = staticLightingEffect.colorRegistry
                customizedEffect.settings.colorSequence = staticLightingEffect.settings.colorSequence
                customizedEffect.segments = staticLightingEffect.segments
                customizedEffect.setEffectAlias(effectDataViewModel.name)

                return repository.updateCustomizedEffect(
                    ModelConverter.toModelCustomizedEffect(customizedEffect) as CustomizedEffect
                )
            } else {
                AppLog.trace(TAG, "Custom Effect : $effectId not found")
            }
        }
        // This is reached when effectId is null or no stored effect was found. The error is
        // returned through clone with an InvalidRequestException rather than thrown.
        val request = UpdateCustomizedEffectRequest()
        return IOTRequest.builder<UpdateCustomizedEffectRequest>().request(request).build()
            .clone(InvalidRequestException("Could not update effect"))
    }

}
