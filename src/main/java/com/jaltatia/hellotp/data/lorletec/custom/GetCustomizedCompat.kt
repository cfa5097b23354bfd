/*
 * Forwards the stored id and cache policy type to the repository's single-effect lookup, returning
 * whatever effect, or null, it gives back.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.lorletec.model.CustomizedEffect

class GetCustomizedCompat(
    private val impl: CustomizedEffectsRepositoryImpl,
    private val id: String,
    private val cachePolicyType: CachePolicy.Type
) {
    suspend operator fun invoke(): CustomizedEffect? {
        return impl.getCustomizedEffect(id, cachePolicyType)
    }
}
