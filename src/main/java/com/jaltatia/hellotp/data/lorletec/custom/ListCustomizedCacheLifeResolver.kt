/*
 * Returns the effect list given at construction, or null, without touching any cache.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.midetec.lorletec.model.CustomizedEffect

class ListCustomizedCacheLifeResolver(
    private val value: List<CustomizedEffect>?
) {
    suspend operator fun invoke(): List<CustomizedEffect>? {
        return value
    }
}
