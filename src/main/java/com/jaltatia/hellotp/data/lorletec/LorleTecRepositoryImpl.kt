/*
 * Implements LightingEffectRepository2 by handing each call to one of three repositories:
 * predefined effects, customized effects and predefined templates. attachScope gives all of them
 * the same coroutine scope as this object. Some calls move to Dispatchers.IO, while the others run
 * on the caller's dispatcher, and every result is cast to the declared return type.
 */
package com.jaltatia.hellotp.data.lorletec

import app.lighting.LightingEffectList
import app.scope.ScopedBase
import com.jaltatia.hellotp.data.lorletec.custom.CustomizedEffectRepository
import com.jaltatia.hellotp.data.lorletec.predefined.PredefinedEffectRepository
import com.jaltatia.hellotp.data.lorletec.predefined.template.PredefinedTemplateRepository
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Response
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LorleTecRepositoryImpl(
    private val predefinedEffectsRepository: PredefinedEffectRepository,
    private val customizedEffectRepository: CustomizedEffectRepository,
    private val predefinedEffectsTemplateRepository: PredefinedTemplateRepository
) : ScopedBase(), LightingEffectRepository2 {

    /**
     * Passes the scope to the base class first and then to each of the three delegates, so all
     * four objects share one scope.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        predefinedEffectsRepository.attachScope(scope)
        customizedEffectRepository.attachScope(scope)
        predefinedEffectsTemplateRepository.attachScope(scope)
    }

    /**
     * Runs the three list calls one after another on the IO dispatcher, in the order predefined,
     * customized, templates. The results are discarded, so this only triggers the loading in each
     * repository.
     */
    override suspend fun listAllEffects() {
        withContext(Dispatchers.IO) {
            predefinedEffectsRepository.listAllPredefinedEffects()
            customizedEffectRepository.listAllCustomizedEffects()
            predefinedEffectsTemplateRepository.listAllTemplates()
        }
    }

    override suspend fun getCustomizedEffect(
        id: String,
        cachePolicyType: CachePolicy.Type
    ): PredefinedEffectTemplate? {
        return predefinedEffectsTemplateRepository.getTemplate(id, cachePolicyType) as PredefinedEffectTemplate?
    }

    override suspend fun getPredefinedEffect(id: String): IOTResponse<*> {
        return customizedEffectRepository.deleteCustomizedEffect(id) as IOTResponse<*>
    }

    override suspend fun getPredefined(
        id: String,
        name: String,
        cachePolicyType: CachePolicy.Type
    ): PredefinedEffect? = withContext(Dispatchers.IO) {
        // Casting to a nullable type lets a null from the repository pass through as null, while a
        // value of any other type throws ClassCastException.
        predefinedEffectsRepository.getPredefinedEffect(id, name, cachePolicyType) as PredefinedEffect?
    }


    override suspend fun getCustomized(
        id: String,
        cachePolicyType: CachePolicy.Type
    ): CustomizedEffect? {
        return customizedEffectRepository.getCustomizedEffect(id, cachePolicyType) as CustomizedEffect?
    }

    override suspend fun listCustomized(
        cachePolicyType: CachePolicy.Type,
        filter: LightingEffectList?
    ): List<CustomizedEffect> = withContext(Dispatchers.IO) {
        // The cast to List<CustomizedEffect> is unchecked for its elements, so a wrong element
        // type fails only later, when an element is read.
        customizedEffectRepository.listCustomized(cachePolicyType, filter) as List<CustomizedEffect>
    }

    override suspend fun listPredefinedTemplates(cachePolicyType: CachePolicy.Type): List<PredefinedEffectTemplate?> {
        return predefinedEffectsTemplateRepository.listTemplates(cachePolicyType) as List<PredefinedEffectTemplate?>
    }

    /**
     * Moves to the IO dispatcher like getPredefined and listCustomized, unlike
     * listPredefinedTemplates, which runs on the caller's dispatcher.
     */
    override suspend fun listPredefined(cachePolicyType: CachePolicy.Type): List<PredefinedEffect> =
            withContext(Dispatchers.IO) {
                predefinedEffectsRepository.listPredefinedEffects(cachePolicyType) as List<PredefinedEffect>
            }

    /**
     * Returns the customized repository's response unchanged apart from the cast, so any error is
     * reported inside the response rather than thrown here.
     */
    override suspend fun saveCustomizedEffect(
        customizedEffect: CustomizedEffect
    ): IOTResponse<out Response> = customizedEffectRepository.saveCustomizedEffect(customizedEffect) as IOTResponse<out Response>

    override suspend fun updateCustomizedEffect(
        customizedEffect: CustomizedEffect
    ): IOTResponse<out Response> = customizedEffectRepository.updateCustomizedEffect(customizedEffect) as IOTResponse<out Response>
}
