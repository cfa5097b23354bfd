/*
 * Downloads device snapshot images and serves them through a cache-first coroutine cache backed by
 * a disk LRU store. sendRequest builds a cache key and a deferred download, then lets the cache
 * pick between stored data and the download. Downloads run one at a time on a single-thread
 * executor whose queue is a LifoBlockingDeque. The inner ResponseCache keeps only successful
 * responses whose payload decodes as a bitmap, and wraps stored data back into success responses
 * on read.
 */
package com.jaltatia.hellotp.data.cvr

import android.content.Context
import android.graphics.BitmapFactory
import cache.CacheStore
import com.jaltatia.hellotp.domain.cvr.snapshot.snapshotdownloader.SnapshotDownloader
import com.jaltatia.hellotp.util.LifoBlockingDeque
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.JsonCache
import com.jaltatia.hellotp.util.coroutines.async as asyncStream
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import app.scope.ScopedBase
import app.iot.data.SnapshotDownloadRequest
import app.iot.data.DeviceDataResponse
import concurrent.AppSettingStream

class CVRSnapshotRepositoryImpl(
    private val snapshotDownloader: SnapshotDownloader,
    private val cacheStorage: CacheStore
) : ScopedBase(),
    CvrRepository {

    // Single worker; the most recently queued download runs first
    private var dispatcher: ExecutorCoroutineDispatcher =
        ThreadPoolExecutor(
            /** corePoolSize */
            1,
            /** maxPoolSize */
            1,
            /** keepAliveTime */
            0L,
            /** unit */
            TimeUnit.MILLISECONDS,
            /** workQueue */
            LifoBlockingDeque()
        ).asCoroutineDispatcher()

    /**
     * The JSON-backed wrapper around cacheStorage is only built on first access.
     */
    private val cacheLazy =
        lazy {
            CoroutinesCache(ResponseCache(cacheStorage), false)
        }

    private val cache: CoroutinesCache
        get() = cacheLazy.value

    /**
     * For example, deviceId "cam1" and timestamp 1700 give "cam1_1700", and a null deviceId gives
     * "null_1700".
     */
    private fun cacheKey(
        deviceId: String?,
        timestamp: Long
    ) = "${deviceId}_$timestamp"

    /**
     * Returns a function rather than starting work, so nothing is queued on the single worker
     * until the cache calls it. Any exception becomes a FAILED response cloned from the request
     * instead of propagating.
     */
    private fun invokeAsync(request: IOTRequest<*>): suspend () -> Deferred<IOTResponse<DeviceDataResponse>?> =
        {
            scope.async(dispatcher) {
                try {
                    snapshotDownloader.downloadSnapshot(request)
                } catch (e: Exception) {
                    request.clone(IOTResponseStatus.FAILED, "Failed to download image")
                }
            }
        }

    /**
     * A null payload, or bytes BitmapFactory cannot decode, counts as invalid.
     */
    fun isValidImage(response: DeviceDataResponse): Boolean {
        return response.payload?.let {
            BitmapFactory.decodeByteArray(it, 0, it.size) != null
        } ?: false
    }

    override fun sendRequest(request: IOTRequest<*>): AppSettingStream<IOTResponse<DeviceDataResponse>> {
        return scope.asyncStream {
            // Throws ClassCastException if the request does not carry a SnapshotDownloadRequest.
            val deviceDataRequest = request.data as SnapshotDownloadRequest
            val source = invokeAsync(request)
            val key = cacheKey(deviceDataRequest.deviceId, deviceDataRequest.timestamp)
            val policy = CachePolicy.Type.CACHE_FIRST
            // A null cache result is turned into a FAILED response with code -99402, so the stream
            // never emits null.
            withContext(Dispatchers.IO) {
                cache.asyncCache<IOTResponse<DeviceDataResponse>>(source, key, policy).await()
                    ?: IOTResponse(
                        IOTResponseStatus.FAILED,
                        -99402,
                        "Could not find object"
                    )
            }
        }
    }

    inner class ResponseCache(
        storage: CacheStore
    ) : JsonCache(storage) {

        // Only successful responses holding a decodable image are stored, keyed by the response itself
        override fun put(
            key: String,
            value: Any?
        ) {
            // Values that are not IOTResponse, and non-SUCCESS responses, are dropped without
            // storing anything.
            when (value) {
                is IOTResponse<*> ->
                    if (value.status == IOTResponseStatus.SUCCESS) {
                        val response = value.data as? DeviceDataResponse
                        if (response != null && isValidImage(response)) {
                            // The stored key comes from the response's deviceId and sequence, not
                            // from the key argument.
                            super.put("${response.deviceId}_${response.sequence}", response)
                        }
                    }
            }
        }

        override fun get(
            key: String,
            returnDataType: Class<*>
        ): Any? {
            // returnDataType is not used; the entry is always read as DeviceDataResponse and
            // wrapped as a SUCCESS response.
            val response = super.get(key, DeviceDataResponse::class.java) as DeviceDataResponse?
            if (response != null) {
                return IOTResponse(IOTResponseStatus.SUCCESS, response)
            }

            return null
        }
    }

    companion object CacheFactory {
        fun createCache(context: Context): CacheStore {
            val cacheDir = File(context.cacheDir, "cvr_snapshot")
            // The directory is created only when missing, and the mkdir result is not checked.
            if (!cacheDir.exists()) cacheDir.mkdir()
            // The size limit is 5 × 1024 × 1024 = 5,242,880 bytes.
            val storageType = CacheStore.CacheStorageType.DiskLRU(
                maxSize = 5L * 1024 * 1024,
                directory = cacheDir,
                appVersion = 1
            )
            return CacheStore.CacheStoreHolder.create(storageType)
        }
    }
}
