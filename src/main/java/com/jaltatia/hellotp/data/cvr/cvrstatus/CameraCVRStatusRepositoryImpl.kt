/*
 * Fetches a camera's CVR status (recording switch state plus SD card state and detection) from the
 * device or from a disk-backed JSON cache keyed by device id, as a cache policy decides.
 * fetchCvrStatus gets a loader from fromSource, which runs invoke on the IO dispatcher to query
 * the SD card and switch, and routes it through a lazily built CoroutinesCache over
 * CVRStatusCache. getCvrStatusObservable runs the same fetch in an async on the class scope. The
 * companion's createStorage builds a CacheStore for the constructor, and fetch failures yield null
 * instead of throwing.
 */
package com.jaltatia.hellotp.data.cvr.cvrstatus

import android.content.Context
import cache.CacheStore
import com.jaltatia.hellotp.domain.cvr.onoffswitch.CvrOnOffSwitchInteractor
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.JsonCache
import com.jaltatia.hellotp.util.coroutines.async as asyncCompat
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.scope.ScopedBase
import app.device.util.AppIotUtils
import java.io.File

class CameraCVRStatusRepositoryImpl(
        private val cacheStorage: CacheStore,
        private val querySDCardStatusInteractor: SdCardStatusQuery,
        val cvrSwitchInteractor: CvrOnOffSwitchInteractor
) : ScopedBase(), CvrStatusRepository {

    /**
     * Built on the first fetch, then shared by every later fetch on this instance.
     */
    private val lazyCache = lazy { createCache() }

    override fun getCvrStatusObservable(deviceContext: DeviceContext, cachePolicyType: CachePolicy.Type) = scope.asyncCompat {
        fetchCvrStatus(deviceContext, cachePolicyType)
    }

    /**
     * Returns the CVR status of the device, or null if an error occurs.
     *
     * @param deviceContext the device context of target cvr.
     * @param cachePolicyType the policy control when fetching cvr status. see [CachePolicy.Type]
     */
    override suspend fun fetchCvrStatus(deviceContext: DeviceContext, cachePolicyType: CachePolicy.Type) = withContext(Dispatchers.IO) {
        try {
            val sourceLoader = fromSource(deviceContext)

            val coCache = getCache()
            val cacheKey = deviceContext.deviceId
            // If the policy is not an EvictProvider, the cast throws and the catch below turns it
            // into a null result.
            val policy = cachePolicyType.toPolicy() as CachePolicy.EvictProvider
            // With fromSource, the device is asked first and the cache is read only when that
            // gives null and useFallback is set. Otherwise a cached value wins, the device is
            // asked only with useFallback, and null is returned when neither applies.
            val deferred = when {
                policy.fromSource -> coCache.async {
                    coCache.getFromSource(sourceLoader, cacheKey, policy.useFallback).await()
                            ?: if (policy.useFallback) coCache.cacheIOHandler.get(cacheKey, CVRStatus::class.java) else null
                }
                else -> coCache.cacheIOHandler.get(cacheKey, CVRStatus::class.java).let { status ->
                    when {
                        status != null -> coCache.async { status }
                        policy.useFallback -> coCache.getFromSource(sourceLoader, cacheKey)
                        else -> coCache.async { null }
                    }
                }
            }
            // Any result that is not a CVRStatus, including null, comes back as null.
            deferred.await() as? CVRStatus
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun invoke(deviceContext: DeviceContext): CVRStatus? = withContext(Dispatchers.IO) {
        try {
            val cardResponse = querySDCardStatusInteractor.querySdCardStatus(deviceContext).apply {
                if (status != IOTResponseStatus.SUCCESS) AppIotUtils.checkResponse(this)
            }
            val switchResponse = cvrSwitchInteractor.fetchOnOffState(deviceContext)
            if (cardResponse.status != IOTResponseStatus.SUCCESS) AppIotUtils.checkResponse(cardResponse)
            // Missing switch data counts as disabled.
            val cardEnabled = (switchResponse.data as GetCVRStatusResponse?)?.isEnabled ?: false
            val data = cardResponse.data as GetSdCardStateResponse
            // An SD card state that fromStatus does not recognise is reported as IO_ERROR.
            CVRStatus(deviceContext.deviceId, cardEnabled,
                    SDCardStatus.fromStatus(data.state) ?: SDCardStatus.IO_ERROR,
                    SDCardDetectStatus.fromValue(data.detect_state))
        } catch (e: Exception) {
            // Returning null here lets the caller's fallback rules in fetchCvrStatus decide
            // whether cached data is used.
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns a lambda rather than a result, so the device is queried only when the cache actually
     * calls it, and each call starts a fresh query.
     */
    private suspend fun fromSource(deviceContext: DeviceContext): suspend () -> Deferred<CVRStatus?> = { scope.async(Dispatchers.IO) { invoke(deviceContext) } }

    private fun getCache() = lazyCache.value

    private fun createCache(): CoroutinesCache {
        return CoroutinesCache(CVRStatusCache(cacheStorage))
    }

    class CVRStatusCache(storage: CacheStore) : JsonCache(storage) {
        /**
         * The key argument is ignored, so entries are always stored under the status's own
         * deviceId, and non-CVRStatus objects are silently dropped.
         */
        override fun put(key: String, obj: Any?) {
            if (obj is CVRStatus) {
                super.put(obj.deviceId, obj)
            }
        }

        /**
         * The requested type is ignored, and the entry is always decoded as CVRStatus.
         */
        override fun get(key: String, returnDataType: Class<*>): Any? {
            val cache = super.get(key, CVRStatus::class.java) as CVRStatus? ?: return null
            return cache
        }
    }

    companion object {
        fun createStorage(context: Context): CacheStore {
            val statusRootDir = File(context.cacheDir, "device_cvr_status")
            if (!statusRootDir.exists()) statusRootDir.mkdir()
            return CacheStore.CacheStoreHolder.create(CacheStore.CacheStorageType.DiskLRU(10000L, statusRootDir, 1))
        }
    }
}
