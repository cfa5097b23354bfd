package com.jaltatia.hellotp.data.lorletec.custom

import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import result.CacheResult

class GetCustomizedCacheProviderResolver(
    private val cache: CoroutinesCache,
    private val source: suspend () -> CacheResult?,
    private val key: String,
    private val cachePolicy: CachePolicy.EvictProvider
) {
    suspend operator fun invoke(): CacheResult? {
        // Source result wins; the lock flag from the policy is passed through to the cache read.
        val result = cache.getFromSource(
            source,
            key,
            cachePolicy.isLockRequired
        ).await()
        // Any non-null source result returns here without touching the stored copy.
        result?.let { return result }
        // Nothing from the source: read the stored copy when the policy allows it
        return if (cachePolicy.isLockRequired) cache.cacheIOHandler.get(
            key,
            CacheResult::class.java
        ) else null
    }
}
