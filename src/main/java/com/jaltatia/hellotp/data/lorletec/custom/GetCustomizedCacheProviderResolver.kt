package com.jaltatia.hellotp.data.lorletec.custom

import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import kotlinx.coroutines.Deferred
import result.CacheResult

class GetCustomizedCacheProviderResolver(
    private val cache: CoroutinesCache,
    private val source: suspend () -> Deferred<Any?>,
    private val key: String,
    private val cachePolicy: CachePolicy.EvictProvider
) {
    suspend operator fun invoke(): CacheResult? {
        // Source result wins; the policy's fallback flag is passed through to the cache read.
        val result = cache.getFromSource(
            source,
            key,
            cachePolicy.useFallback
        ).await()
        // Any non-null source result returns here without touching the stored copy.
        result?.let { return result as CacheResult? }
        // Nothing from the source: read the stored copy when the policy allows it
        return if (cachePolicy.useFallback) cache.cacheIOHandler.get(
            key,
            CacheResult::class.java
        ) as CacheResult? else null
    }
}
