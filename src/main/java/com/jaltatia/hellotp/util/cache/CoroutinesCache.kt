package com.jaltatia.hellotp.util.cache

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CoroutinesCache(
    val cacheIOHandler: Cache,
    private val fallbackEnabled: Boolean = true
) : CoroutineScope {

    companion object {

        private val TAG = CoroutinesCache::class.java.simpleName
    }

    private fun store(key: String, value: Any?) {
        cacheIOHandler.put(key, value)
    }

    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.Default + supervisorJob
    }

    /**
     * A SupervisorJob keeps one failing async from cancelling the scope and the other cache
     * operations.
     */
    private val supervisorJob: Job by lazy {
        SupervisorJob()
    }

    /**
     * Fire-and-forget: the Deferred is dropped, so a failed removal is never reported to the
     * caller.
     */
    fun asyncCacheEvict(key: String) {
        async {
            cacheIOHandler.remove(key)
        }
    }

    fun asyncCacheWrite(key: String, data: Any) {
        async {
            cacheIOHandler.put(key, data)
        }
    }

    // Loads the value from the source and stores a non-null result; on failure yields null when useFallback is set.
    fun getFromSource(
        source: suspend () -> Deferred<Any?>,
        key: String,
        useFallback: Boolean = false
    ): Deferred<Any?> =
        async {
            coroutineScope { ->
                try {
                    // The source is built on this cache's own context, so its work runs on
                    // Dispatchers.Default under the supervisor job rather than the caller's
                    // context.
                    val deferred = withContext(coroutineContext) {
                        source.invoke()
                    }
                    val obtainedValue = deferred.await()
                    // A null result is never stored, so an earlier cached value for the key stays
                    // in place.
                    obtainedValue?.let { pValue -> store(key, pValue) }
                    obtainedValue
                } catch (ex: Exception) {
                    // Without fallback the exception propagates and fails the returned Deferred;
                    // with fallback it becomes null.
                    if (!useFallback) {
                        throw ex
                    }
                    return@coroutineScope null
                }

            }
        }

    /**
     * Reads [key] as the policy says: the network policies ask the source first, the cache
     * policies read the stored value first and ask the source only when fallback is allowed.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> asyncCache(
        noinline source: suspend () -> Deferred<Any?>,
        key: String,
        policyType: CachePolicy.Type
    ): Deferred<T?> {
        val policy = policyType.toPolicy() as CachePolicy.EvictProvider
        if (policy.fromSource) {
            return cacheProviderResolver<T>(source, key, policy) as Deferred<T?>
        }
        return async {
            cacheIOHandler.get(key, T::class.java)
                ?: if (policy.useFallback) getFromSource(source, key, true).await() else null
        } as Deferred<T?>
    }

    // Asks the source first and reads the stored value when the source yields nothing.
    @PublishedApi
    internal inline fun <reified T : Any> cacheProviderResolver(
        noinline source: suspend () -> Deferred<Any?>,
        key: String,
        evictProvider: CachePolicy.EvictProvider
    ): Deferred<Any?> = async {
        val providerResult = getFromSource(source, key, evictProvider.useFallback).await()

        if (providerResult != null) {
            return@async providerResult
        }

        // Reached only when the source gave null or failed; the stored copy is read only when
        // fallback is enabled.
        return@async if (evictProvider.useFallback) {
            cacheIOHandler.get(
                key,
                T::class.java
            )
        } else null
    }

}
