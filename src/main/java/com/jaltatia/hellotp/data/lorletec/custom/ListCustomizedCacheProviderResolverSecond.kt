/*
 * Returns the effect list given at construction, unchanged, on every call.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.midetec.lorletec.model.CustomizedEffect

class ListCustomizedCacheProviderResolverSecond(
    private val value: List<CustomizedEffect>?
) {
    suspend operator fun invoke(): List<CustomizedEffect>? {
        return value
    }
}
