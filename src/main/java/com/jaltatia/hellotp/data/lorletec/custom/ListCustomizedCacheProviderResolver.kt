package com.jaltatia.hellotp.data.lorletec.custom

import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.midetec.lorletec.model.CustomizedEffect

class ListCustomizedCacheProviderResolver(
    private val cache: CoroutinesCache,
    private val source: suspend () -> List<CustomizedEffect>?,
    private val key: String,
    private val cachePolicy: CachePolicy.EvictProvider
) {
    suspend operator fun invoke(): List<CustomizedEffect>? {
        val result = cache.getFromSource(
            source,
            key,
            cachePolicy.isLockRequired
        ).await()
        // The cast is unchecked, so element types are not verified here.
        result?.let { return result as List<CustomizedEffect>? }
        // Nothing from the source: read the stored copy when the policy allows it
        return if (cachePolicy.isLockRequired) cache.cacheIOHandler.get(
            key,
            MutableList::class.java
        ) as List<CustomizedEffect>? else null
    }
}
