/*
 * Looks up whether each camera offers free cloud storage by asking the cloud client about one
 * device at a time, and keeps each answer in a disk cache keyed by device id.
 * getDeviceFreeCloudStorageInfo does the core work: it turns a cache policy into a cache-first or
 * source-first read, with the other side as an optional fallback. listFreeCloudStorageInfo runs
 * that lookup for every camera the app manager holds, and the observable variants run either
 * lookup in the repository scope. getFreeCloudStorageInfo empties the same store the cache wraps.
 */
package com.jaltatia.hellotp.data.lanmetro

import android.content.Context
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.scope.ScopedBase
import cache.CacheStore
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.JsonCache
import com.jaltatia.hellotp.util.coroutines.async as appSettingStream
import com.midetec.camera.impl.IsFreeCloudStorageSupportedRequest
import com.midetec.camera.impl.IsFreeCloudStorageSupportedResponse
import com.midetec.iot.IOTRequest
import com.midetec.iot.factory.ContextFactory
import com.midetec.iotclient.CloudClient
import concurrent.AppSettingStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Free cloud storage offer of each camera, asked of the camera storage cloud and kept per device id in a disk cache.
 */
class LanmeTroFreeStorageInfoRepositoryImpl(
    private val cacheStorage: CacheStore,
    private val appConfig: AppConfig,
    private val appManager: AppManager,
    private val cameraStorageClient: CloudClient
) : ScopedBase(), FreeCloudStorageRepository {

    /**
     * Stores only response objects and silently drops anything else, null included; every entry is
     * read back as a response, whatever type the caller asks for.
     */
    class FreeStorageInfoCache(cacheStorage: CacheStore) : JsonCache(cacheStorage) {
        override fun put(key: String, value: Any?) {
            if (value is IsFreeCloudStorageSupportedResponse) {
                super.put(key, value)
            }
        }

        override fun get(key: String, type: Class<*>): Any? {
            return super.get(key, IsFreeCloudStorageSupportedResponse::class.java)
        }
    }

    companion object {
        fun getCacheStore(context: Context): CacheStore {
            val dir = File(context.cacheDir, "lanmetro_free_storage_info")
            if (!dir.exists())
                dir.mkdir()
            // mkdir creates only the last directory, so this relies on cacheDir already existing;
            // the store gets that directory and a first argument of 10 * 1000 = 10000.
            return CacheStore.CacheStoreHolder.create(CacheStore.CacheStorageType.DiskLRU(10 * 1000.toLong(), dir, 1))
        }
    }

    /**
     * Built on first use; it writes to the same store that getFreeCloudStorageInfo clears.
     */
    private val cache: CoroutinesCache by lazy {
        CoroutinesCache(FreeStorageInfoCache(cacheStorage))
    }

    override fun getDeviceFreeCloudStorageInfoObservable(id: String, policyType: CachePolicy.Type): AppSettingStream<*> {
        return scope.appSettingStream { getDeviceFreeCloudStorageInfo(id, policyType) }
    }

    override fun listFreeCloudStorageInfoObservable(policyType: CachePolicy.Type): AppSettingStream<*> {
        return scope.appSettingStream { listFreeCloudStorageInfo(policyType) }
    }

    /**
     * Wipes every cached answer on the IO dispatcher. After that, a cache-first lookup reaches the
     * cloud only if its policy allows fallback, and otherwise gets null.
     */
    override suspend fun getFreeCloudStorageInfo() {
        withContext(Dispatchers.IO) {
            cacheStorage.clear()
        }
    }

    /**
     * Devices are looked up one after another. A null device list counts as empty, and devices
     * that are null, have no id or resolve to null are left out. For example, three cameras, one
     * without an id and one whose fetch fails with nothing cached, give a one-element list.
     */
    override suspend fun listFreeCloudStorageInfo(policyType: CachePolicy.Type): List<IsFreeCloudStorageSupportedResponse> {
        return appManager.cameraDevices.orEmpty().mapNotNull { device ->
            device?.deviceId?.let { getDeviceFreeCloudStorageInfo(it, policyType) }
        }
    }

    override suspend fun getDeviceFreeCloudStorageInfo(deviceId: String, policyType: CachePolicy.Type): IsFreeCloudStorageSupportedResponse? {
        // The lambda starts the request only when getFromSource invokes it, so a cache hit makes
        // no network call.
        val source: suspend () -> Deferred<IsFreeCloudStorageSupportedResponse?> = { scope.async(Dispatchers.IO) { fetchFreeCloudStorageInfo(deviceId) } }
        // Cache-first example: with fromSource false and no cached entry, useFallback true fetches
        // from the cloud, while useFallback false returns null.
        return when (val policy = policyType.toPolicy()) {
            is CachePolicy.EvictProvider -> when {
                // Source first: a null from the fetch falls back to the cached entry only when the
                // policy allows fallback.
                policy.fromSource -> cache.async {
                    cache.getFromSource(source, deviceId, policy.useFallback).await()
                            ?: if (policy.useFallback) cache.cacheIOHandler.get(deviceId, IsFreeCloudStorageSupportedResponse::class.java) else null
                }
                else -> cache.cacheIOHandler.get(deviceId, IsFreeCloudStorageSupportedResponse::class.java)?.let { cached -> cache.async { cached } }
                        ?: if (policy.useFallback) cache.getFromSource(source, deviceId) else cache.async { null }
            }
        }.await() as IsFreeCloudStorageSupportedResponse?
    }

    /**
     * Reads only the cache, never the network, and uses the given string as the key; returns null
     * when nothing is stored under it.
     */
    override fun isFreeCloudStorageSupported(region: String): IsFreeCloudStorageSupportedResponse? {
        return cache.cacheIOHandler.get(region, IsFreeCloudStorageSupportedResponse::class.java) as IsFreeCloudStorageSupportedResponse?
    }

    private suspend fun fetchFreeCloudStorageInfo(deviceId: String): IsFreeCloudStorageSupportedResponse? {
        return withContext(Dispatchers.IO) {
            val request = IOTRequest.builder<IsFreeCloudStorageSupportedRequest>()
                    .iotContext(ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), appManager.getDeviceById(deviceId)))
                    .request(IsFreeCloudStorageSupportedRequest())
                    .build()
            val response = cameraStorageClient.invoke(request)
            // A failed call gives null rather than throwing, which is what lets the source-first
            // branch fall back to the cache.
            if (AppIotUtils.isSuccess(response)) response.data as IsFreeCloudStorageSupportedResponse? else null
        }
    }
}
