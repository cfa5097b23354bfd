package com.jaltatia.hellotp.data.lorletec

import app.lighting.LightingEffectList
import app.scope.CoroutineScopeAware
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Response
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect

/**
 * Combined access to customized and predefined lighting effects; lookups read the cache first
 * unless a policy is given.
 */
interface LightingEffectRepository2 : CoroutineScopeAware {
    suspend fun listAllEffects()

    suspend fun getCustomizedEffect(id: String, cachePolicyType: CachePolicy.Type): PredefinedEffectTemplate?

    suspend fun getPredefinedEffect(id: String): IOTResponse<*>

    suspend fun getCustomized(id: String, cachePolicyType: CachePolicy.Type = CachePolicy.Type.CACHE_FIRST): CustomizedEffect?

    suspend fun getPredefined(
        id: String,
        name: String?,
        cachePolicyType: CachePolicy.Type = CachePolicy.Type.CACHE_FIRST
    ): PredefinedEffect?

    suspend fun listCustomized(
        cachePolicyType: CachePolicy.Type = CachePolicy.Type.CACHE_FIRST,
        filter: LightingEffectList? = null
    ): List<CustomizedEffect>

    suspend fun listPredefinedTemplates(cachePolicyType: CachePolicy.Type): List<PredefinedEffectTemplate?>

    suspend fun listPredefined(cachePolicyType: CachePolicy.Type = CachePolicy.Type.CACHE_FIRST): List<PredefinedEffect>

    suspend fun saveCustomizedEffect(customizedEffect: CustomizedEffect): IOTResponse<out Response>

    suspend fun updateCustomizedEffect(customizedEffect: CustomizedEffect): IOTResponse<out Response>
}
