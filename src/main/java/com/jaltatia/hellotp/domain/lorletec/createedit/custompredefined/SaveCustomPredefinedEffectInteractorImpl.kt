/*
 * Saves a user's customized version of a predefined lighting effect, creating a new one or
 * updating an existing one. saveCustomEffect switches to the IO dispatcher and picks the create or
 * update path by editMode. Both paths fetch a template cache-first from the repository, compile it
 * with the user's input through the template processor, and stamp the alias and serialized input
 * onto the result before handing it to the repository. When a lookup or compilation yields null, a
 * response carrying an InvalidRequestException is returned instead of throwing.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined

import app.coroutine.CoroutineTaskBase
import app.lighting.effects.EffectTemplateProcessor
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.toTemplateInput
import com.jaltatia.hellotp.domain.templating.input.PredefinedEffectsTemplateInput
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.common.json.JsonUtils
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Response
import com.midetec.iot.exceptions.InvalidRequestException
import com.midetec.lorletec.impl.CreateCustomizedEffectRequest
import com.midetec.lorletec.impl.UpdateCustomizedEffectRequest
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.LightingEffectMeta

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCustomPredefinedEffectInteractorImpl constructor(
    private val lorleTecRepository: LightingEffectRepository2,
    private val templateProcessor: EffectTemplateProcessor,
) : CoroutineTaskBase(), CustomPredefinedEffectSaver {
    companion object {
        private val TAG = SaveCustomPredefinedEffectInteractorImpl::class.java.simpleName
    }

    /**
     * Attaches the same scope to the repository as well as to this task, so the repository calls
     * below run under the caller's scope.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
    }

    /**
     * With editMode true, effectId is the id of an existing customized effect. With editMode
     * false, it is the id of the predefined effect used as the template.
     */
    override suspend fun saveCustomEffect(effectId: String, inputData: CustomEffectViewModelData, editMode: Boolean): IOTResponse<out Response> =
        withContext(Dispatchers.IO) {
            if (editMode) {
                updateEffect(effectId, inputData)
            } else {
                createEffect(effectId, inputData)
            }
        }

    /**
     * In create mode, effectId names the template. The compiled copy records it as
     * predefinedEffectId, which updateEffect later reads to find the template again.
     */
    private suspend fun createEffect(effectId: String, customData: CustomEffectViewModelData): IOTResponse<out Response> {
        val effectTemplate = lorleTecRepository.getCustomizedEffect(effectId, CachePolicy.Type.CACHE_FIRST)
        val customEffectInput = customData.toTemplateInput()

        effectTemplate?.let {
            val templatedEffect = templateProcessor.createEffect(it, customEffectInput)

            templatedEffect?.let { effect ->
                effect.applyEffectMetaAndInput(customData.name, customEffectInput)
                effect.predefinedEffectId = effectId
                return lorleTecRepository.saveCustomizedEffect(effect)
            }
        }
        // Reached when the template or the compiled effect is null. The error is wrapped in a
        // response built from an empty create request rather than thrown, so callers must inspect
        // the response.
        return IOTRequest.builder<CreateCustomizedEffectRequest>().request(CreateCustomizedEffectRequest()).build()
            .clone(InvalidRequestException("Could not compile effect"))
    }

    /**
     * Replaces any existing meta with one holding only the alias, and stores the input used for
     * compilation as JSON on the effect.
     */
    private fun CustomizedEffect.applyEffectMetaAndInput(alias: String, templateInput: PredefinedEffectsTemplateInput) {
        meta = LightingEffectMeta.builder().alias(alias).build()
        this.templateInput = JsonUtils.toJSONObject(templateInput)
    }

    /**
     * Looks up the stored customized effect first, then recompiles from that effect's own
     * predefinedEffectId template rather than from effectId.
     */
    private suspend fun updateEffect(effectId: String, customData: CustomEffectViewModelData): IOTResponse<out Response> {
        val effect = lorleTecRepository.getCustomized(effectId, CachePolicy.Type.CACHE_FIRST)

        effect?.let {
            val effectTemplate = lorleTecRepository.getCustomizedEffect(effect.predefinedEffectId, CachePolicy.Type.CACHE_FIRST)
            val customEffectInput = customData.toTemplateInput()

            effectTemplate?.let { template ->
                val templatedEffect = templateProcessor.createEffect(template, customEffectInput)

                templatedEffect?.let { effectToBeUpdated ->
                    effectToBeUpdated.applyEffectMetaAndInput(customData.name, customEffectInput)
                    // Copying id and predefinedEffectId from the stored effect onto the newly
                    // compiled object makes the update target the existing record and keeps its
                    // template link.
                    effectToBeUpdated.id = effectId
                    effectToBeUpdated.predefinedEffectId = it.predefinedEffectId
                    return lorleTecRepository.updateCustomizedEffect(effectToBeUpdated)
                }
            }
        }
        // Reached when the effect, its template or the compiled effect is missing
        AppLog.trace(TAG, "Custom Effect : $effectId not found")
        return IOTRequest.builder<UpdateCustomizedEffectRequest>().request(UpdateCustomizedEffectRequest()).build()
            .clone(InvalidRequestException("Could not update effect"))
    }
}
