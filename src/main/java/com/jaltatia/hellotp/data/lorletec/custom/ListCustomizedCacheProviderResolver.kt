/*
 * Gets the effect list through the coroutine cache: the source is read first under the key, and
 * only a null result leads to reading the stored copy, which the policy's fallback flag allows or
 * blocks.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.midetec.lorletec.model.CustomizedEffect
import kotlinx.coroutines.Deferred

class ListCustomizedCacheProviderResolver(
    private val cache: CoroutinesCache,
    private val source: suspend () -> Deferred<Any?>,
    private val key: String,
    private val cachePolicy: CachePolicy.EvictProvider
) {
    suspend operator fun invoke(): List<CustomizedEffect>? {
        val result = cache.getFromSource(
            source,
            key,
            cachePolicy.useFallback
        ).await()
        // The cast checks only that the result is a List; element types go unchecked at runtime.
        result?.let { return result as List<CustomizedEffect>? }
        // Nothing from the source: read the stored copy when the policy allows it
        return if (cachePolicy.useFallback) cache.cacheIOHandler.get(
            key,
            MutableList::class.java
        ) as List<CustomizedEffect>? else null
    }
}
