/*
 * Sends create, retrieve, update, delete and list requests for app settings to a local client on
 * the IO dispatcher, and keeps a disk LRU cache in step with the results. Writes go through
 * sendRequest and then cacheResponse, which stores each returned setting under its own key; a list
 * result clears the store first. Reads go through loadAppSetting, which combines a lazily started
 * client call with the cache according to the CachePolicy. The save, load, update, delete and list
 * methods run inside scope.async and hand back the resulting stream.
 */
package com.jaltatia.hellotp.data.appsetting

import android.content.Context
import app.scope.ScopedBase
import cache.CacheStore
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.coroutines.async
import com.midetec.appsetting.android.LocalAppSetting
import com.midetec.appsetting.impl.CreateAppSettingRequest
import com.midetec.appsetting.impl.CreateAppSettingResponse
import com.midetec.appsetting.impl.DeleteAppSettingRequest
import com.midetec.appsetting.impl.ListAppSettingsRequest
import com.midetec.appsetting.impl.ListAppSettingsResponse
import com.midetec.appsetting.impl.RetrieveAppSettingRequest
import com.midetec.appsetting.impl.RetrieveAppSettingResponse
import com.midetec.appsetting.impl.UpdateAppSettingRequest
import com.midetec.appsetting.impl.UpdateAppSettingResponse
import com.midetec.appsetting.model.AppSetting
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.common.Request
import com.midetec.iot.factory.ContextFactory
import com.midetec.iot.util.IOTUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import concurrent.AppSettingStream
import kotlinx.coroutines.async as asyncDeferred

class AppSettingRepositoryImpl constructor(private val appConfig: AppConfig, private val appSettingClient: LocalAppSetting, private val cacheStorage: CacheStore) : ScopedBase(), AppSettingRepository {
    /**
     * Lazy, so the wrapper is built on first use; it sits over the same cacheStorage that
     * clearAppSettings and list results clear directly.
     */
    private val cache by lazy { CoroutinesCache(AppSettingCache(cacheStorage)) }

    override fun clearAppSettings() {
        cacheStorage.clear()
    }

    override fun saveAppSetting(appSetting: AppSetting): AppSettingStream<*> = scope.async {
        val request = CreateAppSettingRequest().apply { this.appSetting = appSetting }
        val response = sendRequest(request)
        cacheResponse(response)
        response
    }

    override fun loadAppSetting(key: String, cachePolicyType: CachePolicy.Type) =
            loadAppSetting(key, cachePolicyType.toPolicy())

    /**
     * invokeAsync only builds a suspend lambda, so no request is sent unless getFromSource invokes
     * it; a cache-first hit therefore does no client work.
     */
    fun loadAppSetting(key: String, cachePolicy: CachePolicy) = scope.async {
        val request = RetrieveAppSettingRequest().apply {
            this.key = key
        }

        val source = invokeAsync(request)
        when (cachePolicy) {
            is CachePolicy.EvictProvider -> {
                // Source first: if getFromSource yields null and useFallback is true, the cached
                // entry is returned instead, otherwise null.
                val deferred = if (cachePolicy.fromSource) {
                    cache.asyncDeferred {
                        cache.getFromSource(source, key, cachePolicy.useFallback).await()
                                ?: when (cachePolicy.useFallback) {
                                    true -> cache.cacheIOHandler.get(key, IOTResponse::class.java)
                                    false -> null
                                }
                    }
                } else {
                    // Cache first: a hit is wrapped as an already-known value, a miss goes to the
                    // source only when useFallback is true, and otherwise yields null.
                    val cached = cache.cacheIOHandler.get(key, IOTResponse::class.java)
                    when {
                        cached != null -> cache.asyncDeferred { cached }
                        cachePolicy.useFallback -> cache.getFromSource(source, key)
                        else -> cache.asyncDeferred { null }
                    }
                }
                val value = deferred.await() as IOTResponse<*>?

                if (!IOTUtils.isSuccess(value) && value?.errorCode == -99402) {
                    // A failed result with code -99402 drops the cached entry, so later
                    // cache-first reads no longer return it.
                    evictCached(key)
                }

                value
            }
        } ?: IOTResponse.builder()
                .errorCode(-99402)
                .status(IOTResponseStatus.FAILED)
                .msg("Could not find object").build()
    }

    override fun get(key: String): AppSettingStream<*> {
        // Always bypasses the cache-first path by asking for NETWORK_ONLY.
        return loadAppSetting(key, CachePolicy.Type.NETWORK_ONLY)
    }

    override fun updateAppSetting(appSetting: AppSetting): AppSettingStream<*> = scope.async {
        val request = UpdateAppSettingRequest().apply { this.appSetting = appSetting }
        val response = sendRequest(request)
        cacheResponse(response)
        response
    }

    /**
     * The cache entry is evicted only after a successful delete; a failed delete leaves it in
     * place.
     */
    fun deleteAppSetting(key: String): AppSettingStream<*> = scope.async {
        val request = DeleteAppSettingRequest().apply { this.key = key }
        val response = sendRequest(request)
        if (IOTUtils.isSuccess(response)) {
            evictCached(key)
        }
        response
    }

    fun listAppSettings(): AppSettingStream<*> = scope.async {
        val request = ListAppSettingsRequest()
        val response = sendRequest(request)
        cacheResponse(response)
        response
    }

    /**
     * A new IOT context is built from appConfig for every call; the request and correlation ids
     * are then copied onto the response so it can be matched to the request that produced it.
     */
    private suspend fun sendRequest(request: Request): IOTResponse<*> = withContext(Dispatchers.IO) {
        val ctx = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), null)
        val iotRequest = IOTRequest.builder<Request>().withIotContext(ctx).withRequest(request).build()
        val response = appSettingClient.invoke(iotRequest)
        response.apply {
            requestId = iotRequest.requestId
            correlationId = iotRequest.correlationId
        }
    }

    /**
     * Each call to the returned lambda starts a new deferred on IO within scope, and successful
     * retrieve results have their accountId cleared before anyone sees them.
     */
    private suspend fun invokeAsync(request: Request) = suspend {
        scope.asyncDeferred(Dispatchers.IO) {
            val response = sendRequest(request)
            clearAccountId(response)
            response
        }
    }

    /**
     * A null key is a no-op; eviction runs through the coroutine cache.
     */
    private fun evictCached(key: String?) {
        key?.let {
            cache.asyncCacheEvict(key)
        }
    }

    private fun clearAccountId(it: IOTResponse<*>) {
        if (IOTUtils.isSuccess(it)) {
            val data = it.data

            if (data is RetrieveAppSettingResponse) {
                // Zeroing accountId means this value is never returned from a retrieve or written
                // into the cache.
                data.appSetting.accountId = 0
            }
        }
    }

    private fun cacheSetting(setting: AppSetting) {
        cache.asyncCacheWrite(setting.key, setting)
    }

    /**
     * Only create, update and list results are written; delete results and any other data type
     * fall through without touching the cache.
     */
    private fun cacheResponse(response: IOTResponse<*>) {
        if (IOTUtils.isSuccess(response)) {
            val data = response.data

            when (data) {
                is CreateAppSettingResponse -> {
                    val appSetting = data.appSetting
                    cacheSetting(appSetting)
                }
                is UpdateAppSettingResponse -> {
                    val appSetting = data.appSetting
                    cacheSetting(appSetting)
                }

                // a full listing replaces everything cached so far
                is ListAppSettingsResponse -> {
                    // The clear runs immediately, while the per-setting writes that follow are
                    // queued through the coroutine cache.
                    cacheStorage.clear()
                    data.listing.forEach { setting ->
                        cacheSetting(setting)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates the app_setting folder under the app cache directory when absent, then builds a
         * disk LRU store there with appVersion 1.
         */
        fun createCacheStorage(context: Context): CacheStore {
            val cacheDir = File(context.cacheDir, "app_setting").also {
                if (!it.exists()) {
                    it.mkdir()
                }
            }
            return CacheStore.CacheStoreHolder.create(
                    CacheStore.CacheStorageType.DiskLRU(directory = cacheDir, appVersion = 1)
            )
        }
    }
}
