/*
 * Lists the predefined lighting effects from the lighting effect client and caches the listing on
 * disk. listPredefinedEffects turns a cache policy into a cache-first or source-first read under
 * the shared listing key, with invokeListPredefinedEffects as the source. getPredefinedEffect
 * searches the resulting list. EffectCache splits a stored listing into entries by effect id and
 * joins them back when read. listAllPredefinedEffects empties the store the cache wraps.
 */
package com.jaltatia.hellotp.data.lorletec.predefined

import android.content.Context
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.scope.ScopedBase
import cache.CacheStore
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.Cache.CacheKeys
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.JsonCache
import com.midetec.common.listing.Paginator
import com.midetec.iot.IOTRequest
import com.midetec.iot.factory.ContextFactory
import com.midetec.lorletec.android.LocalLorleTec
import com.midetec.lorletec.impl.ListPredefinedEffectsRequest
import com.midetec.lorletec.impl.ListPredefinedEffectsResponse
import com.midetec.lorletec.model.PredefinedEffect
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Predefined lighting effects listed by the lighting effect service and kept on disk, one entry per effect id.
 */
class PredefinedEffectsRepositoryImpl(
    private val appConfig: AppConfig,
    private val client: LocalLorleTec,
    private val cacheStorage: CacheStore
) : PredefinedEffectRepository, ScopedBase() {

    /**
     * Created on first use; writes go to the same store that listAllPredefinedEffects clears.
     */
    private val cache: CoroutinesCache by lazy {
        CoroutinesCache(EffectCache(cacheStorage))
    }

    companion object {
        private val TAG = PredefinedEffectsRepositoryImpl::class.java.simpleName

        fun getCacheStore(context: Context): CacheStore {
            val cacheDir = File(context.cacheDir, "lighting_effects/predefined")
            if (!cacheDir.exists()) {
                // mkdirs creates both nested directories when they are missing; maxSize is 128 *
                // 1000 = 128000.
                cacheDir.mkdirs()
            }
            return CacheStore.CacheStoreHolder.create(
                CacheStore.CacheStorageType.DiskLRU(directory = cacheDir, maxSize = 128 * 1000L)
            )
        }
    }

    class EffectCache(cacheStore: CacheStore) : JsonCache(cacheStore) {
        override fun listKeys(): List<PredefinedEffect>? {
            val stored = storage.getAll()
            // Every stored entry is parsed as an effect, and entries that fail to parse are
            // dropped. An empty store gives null rather than an empty list.
            return if (stored.isNullOrEmpty()) null else stored.mapNotNull {
                parseValue(it as String?, PredefinedEffect::class.java) as PredefinedEffect?
            }
        }

        override fun putListing(value: Any?) {
            // Clearing first leaves the store holding just the latest listing, so effects absent
            // from it do not linger. Items that are not effects or lack an id are skipped, and a
            // repeated id keeps the later effect.
            storage.clear()
            (value as? List<*>)?.forEach { effect ->
                if (effect is PredefinedEffect && effect.id != null) {
                    put(effect.id, effect)
                }
            }
        }
    }

    private suspend fun invokeListPredefinedEffects(): List<PredefinedEffect> = withContext(Dispatchers.IO) {
        val request = ListPredefinedEffectsRequest().apply {
            // Only the first page is requested, 100 entries starting at 0; no further pages are
            // asked for.
            paginator = Paginator.builder()
                .from(0L)
                .pageSize(100L)
                .build()
        }
        // The IOT context carries the user context built from appConfig and a null device.
        val iotRequest = IOTRequest.builder<ListPredefinedEffectsRequest>()
            .iotContext(ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), null))
            .request(request)
            .build()
        val response = client.invoke(iotRequest)
        // On failure the response goes to checkResponse; if that returns, missing or differently
        // typed data gives an empty list.
        if (!AppIotUtils.isSuccess(response)) AppIotUtils.checkResponse(response)
        (response.data as? ListPredefinedEffectsResponse)?.listing ?: emptyList()
    }

    override suspend fun listAllPredefinedEffects() {
        withContext(Dispatchers.IO) {
            cacheStorage.clear()
        }
    }

    override suspend fun getPredefinedEffect(templateId: String, effectId: String?, policyType: CachePolicy.Type): PredefinedEffect? {
        // Matches either id and returns the first such effect in listing order. Any exception is
        // logged and becomes null, so the caller cannot tell a failure from a missing effect.
        return try {
            listPredefinedEffects(policyType).firstOrNull { it.id == templateId || it.id == effectId }
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
            null
        }
    }

    override suspend fun listPredefinedEffects(policyType: CachePolicy.Type): List<PredefinedEffect> {
        return withContext(Dispatchers.IO) {
            // The fetcher starts the request only when getFromSource invokes it, so a cache hit
            // makes no network call.
            val fetcher: suspend () -> Deferred<List<PredefinedEffect>?> = { scope.async(Dispatchers.IO) { invokeListPredefinedEffects() } }
            val key = CacheKeys.listingKey
            val source: Deferred<Any?> = when (val policy = policyType.toPolicy()) {
                is CachePolicy.EvictProvider -> when {
                    // Source first, falling back to the cached listing on a null result only if
                    // allowed; otherwise cache first, fetching only when nothing is cached and
                    // fallback is allowed.
                    policy.fromSource -> cache.async {
                        cache.getFromSource(fetcher, key, policy.useFallback).await()
                            ?: if (policy.useFallback) cache.cacheIOHandler.get(key, List::class.java) else null
                    }
                    else -> cache.cacheIOHandler.get(key, List::class.java)?.let { cached -> cache.async { cached } }
                        ?: if (policy.useFallback) cache.getFromSource(fetcher, key) else cache.async { null }
                }
            }
            // A null result from either path becomes an empty list.
            source.await() as List<PredefinedEffect>? ?: emptyList()
        }
    }
}
