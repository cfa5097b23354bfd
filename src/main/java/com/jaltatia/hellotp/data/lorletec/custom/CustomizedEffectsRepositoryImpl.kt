/*
 * Serves customized lighting effects through suspend functions that all switch to Dispatchers.IO.
 * Single reads and the full listing go through a CoroutinesCache over LightingEffectCache. On a
 * cache miss, that cache calls a source lambda, which builds an IOTRequest with a fresh user
 * context and sends it to the LocalLorleTec client. Writes call the lazily resolved
 * LightingEffectRepository and convert between bean and model with LightingEffectConverter. Their
 * outcome is wrapped in an IOTResponse, and the cache entry keyed by the effect id is written or
 * evicted only when that response reports success. listCustomized stores its filter on the cache
 * handler before reading, then drops the effects the filter rejects.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import appcontext.AppContextHolder
import com.jaltatia.hellotp.data.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.Cache.CacheKeys
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.LightingEffectCache
import com.jaltatia.iot.cloud.exception.IoTCloudException
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository
import com.midetec.common.listing.Filter
import com.midetec.common.listing.Paginator
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.common.Request
import com.midetec.iot.factory.ContextFactory
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.android.LocalLorleTec
import com.midetec.lorletec.impl.CreateCustomizedEffectResponse
import com.midetec.lorletec.impl.DeleteCustomizedEffectResponse
import com.midetec.lorletec.impl.ListCustomizedEffectsRequest
import com.midetec.lorletec.impl.ListCustomizedEffectsResponse
import com.midetec.lorletec.impl.RetrieveCustomizedEffectRequest
import com.midetec.lorletec.impl.RetrieveCustomizedEffectResponse
import com.midetec.lorletec.impl.UpdateCustomizedEffectResponse
import com.midetec.lorletec.model.CustomizedEffect
import app.config.AppConfig
import format.ObjectFormatter
import app.device.util.AppIotUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.lighting.LightingEffectList
import app.login.presenter.PresenterProvider
import result.CacheResult
import result.ErrorResult
import result.Success
import app.scope.ScopedBase
import java.util.Collections

// Customized lighting effect repository: reads go through a coroutine cache backed by the local
// database, while create/update/delete go to the Tapo LightingEffectRepository.
class CustomizedEffectsRepositoryImpl(
    private val appConfig: AppConfig,
    private val client: LocalLorleTec,
    private val customizedEffectDatabaseStorage: CustomizedEffectDaoCache
) : ScopedBase(),
    CustomizedEffectRepository {
    companion object {
        val tag: String = CustomizedEffectsRepositoryImpl::class.java.simpleName
    }

    /**
     * Built on first use. The handler wraps the same DAO cache that listAllCustomizedEffects
     * clears, so both act on one storage.
     */
    private val cache by lazy {
        val cacheIOHandler = LightingEffectCache(customizedEffectDatabaseStorage)
        CoroutinesCache(cacheIOHandler)
    }

    /**
     * Looked up through PresenterProvider with the application context on first access, so nothing
     * is resolved until a write or a Tapo read runs.
     */
    private val repository: LightingEffectRepository by lazy {
        PresenterProvider.providePresenter(AppContextHolder.get(), LightingEffectRepository::class.java)
    }

    /**
     * Returns a lambda instead of starting work, so the cache decides whether the source is
     * needed. When it is called, the retrieve is started on the ScopedBase scope, so its lifetime
     * follows that scope rather than the caller's.
     */
    private suspend fun getFromSource(id: String): suspend () -> Deferred<CacheResult> = {
        scope.async(Dispatchers.IO) { invokeGetCustomized(id) }
    }

    /**
     * Same deferred-source shape for the listing. The lambda always requests the unfiltered
     * listing; narrowing by the filter happens afterwards in listCustomized.
     */
    private suspend fun getListFromSource(filter: LightingEffectList?): suspend () -> Deferred<List<CustomizedEffect>> = {
        scope.async(Dispatchers.IO) { invokeListCustomized(null) }
    }

    /**
     * Converts the model to a bean, awaits the Rx creation call, then converts the returned bean
     * back into the response's effect, so the response carries the server's copy with its id.
     */
    private suspend fun createByTapo(effect: CustomizedEffect): IOTResponse<CreateCustomizedEffectResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val beanEffect = LightingEffectConverter.toBeanCustomizedEffect(effect)
                val beanResp = repository.createCustomizedEffect(beanEffect).await()
                val resp = CreateCustomizedEffectResponse()
                resp.setEffect(LightingEffectConverter.toModelCustomizedEffect(beanResp))
                IOTResponse(IOTResponseStatus.SUCCESS, resp)
            } catch (e: Exception) {
                // Cloud errors keep their code and message under FAILED status. Any other
                // exception goes to the IOTResponse exception constructor.
                if (e is IoTCloudException) {
                    IOTResponse(
                        IOTResponseStatus.FAILED,
                        e.code, e.message
                    )
                } else {
                    IOTResponse<CreateCustomizedEffectResponse>(e)
                }
            }
        }
    }

    /**
     * Unlike create and update, every exception, IoTCloudException included, goes through the
     * exception constructor, so no cloud error code is copied into the response.
     */
    private suspend fun deleteByTapo(id: String): IOTResponse<DeleteCustomizedEffectResponse> {
        return withContext(Dispatchers.IO) {
            try {
                repository.deleteCustomizedEffect(id).await()
                IOTResponse(IOTResponseStatus.SUCCESS, DeleteCustomizedEffectResponse())
            } catch (e: Exception) {
                IOTResponse<DeleteCustomizedEffectResponse>(e)
            }
        }
    }

    private suspend fun updateByTapo(effect: CustomizedEffect): IOTResponse<UpdateCustomizedEffectResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val beanEffect = LightingEffectConverter.toBeanCustomizedEffect(effect)
                val beanResp = repository.updateCustomizedEffect(beanEffect).await()
                val resp = UpdateCustomizedEffectResponse()
                resp.setEffect(LightingEffectConverter.toModelCustomizedEffect(beanResp))
                IOTResponse(IOTResponseStatus.SUCCESS, resp)
            } catch (e: Exception) {
                if (e is IoTCloudException) {
                    IOTResponse(
                        IOTResponseStatus.FAILED,
                        e.code, e.message
                    )
                } else {
                    IOTResponse<UpdateCustomizedEffectResponse>(e)
                }
            }
        }
    }

    /**
     * Each call builds a new user context from appConfig, so the current configuration is read on
     * every request.
     */
    private suspend fun invoke(request: Request): IOTResponse<*> {
        return withContext(Dispatchers.IO) {
            val userContext =
                AppIotUtils.newUserContext(appConfig)
            val iotContext = ContextFactory.newIOTContext(userContext, null)

            val iotRequest = IOTRequest.builder<Request>()
                .iotContext(iotContext)
                .request(request)
                .build()

            val iotResponse = client.invoke(iotRequest)
            // Copying the request and correlation ids onto the response lets callers match a
            // response to the request that produced it.
            iotResponse.setRequestId(iotRequest.requestId)
            iotResponse.setCorrelationId(iotRequest.correlationId)
            iotResponse
        }
    }

    private suspend fun invokeGetCustomized(id: String): CacheResult {
        AppLog.debug(tag, "invokeGetCustomized() : $id")
        val request = RetrieveCustomizedEffectRequest()
        request.setId(id)

        // Any exception from invoke, checkResponse or the cast below is logged and returned as
        // ErrorResult. The cache therefore receives a result value instead of a thrown exception.
        return try {
            val iotResponse = invoke(request)
            AppIotUtils.checkResponse(iotResponse)

            val customizedEffect = iotResponse.data as RetrieveCustomizedEffectResponse
            Success(customizedEffect.effect)
        } catch (e: Exception) {
            AppLog.warn(tag, "$id: ${AppLog.getStackTraceString(e)}")
            ErrorResult(e)
        }
    }

    internal suspend fun invokeGetCustomizedFromTapo(id: String): CacheResult {
        AppLog.debug(tag, "invokeGetCustomizedFromTapo() : $id")
        return runCatching {
            // Uses the repository's cached effect first and fetches only when that returns null.
            val effect = repository.getCachedCustomizedEffect(id) ?: repository.fetchCustomizedEffect(id).await()
            val modelCustomizedEffect = LightingEffectConverter.toModelCustomizedEffect(effect)
            AppLog.debug(tag, "Kasa CustomizedEffect: ${ObjectFormatter.format(modelCustomizedEffect)}")
            Success(modelCustomizedEffect)
        }.onFailure {
            AppLog.warn(tag, "$id: ${AppLog.getStackTraceString(it)}")
        }.getOrElse {
            // A failure is wrapped in a new Exception with the original as its cause.
            ErrorResult(Exception(it))
        }
    }

    private suspend fun invokeListCustomized(filter: LightingEffectList?): List<CustomizedEffect> {
        val request = ListCustomizedEffectsRequest().apply {
            // Requests one page starting at offset 0 with page size 100; no further pages are
            // requested.
            val paginator = Paginator.builder()
                .from(0L)
                .pageSize(100L)
                .build()
            setPaginator(paginator)
            if (filter != null) {
                val filters = filter.buildFilters() as List<Filter>
                // Filters are set only when the filter builds a non-empty list; otherwise the
                // request carries none.
                if (filters.isNotEmpty()) {
                    setFilters(filters)
                }
            }
        }

        val response = invoke(request)
        // A non-success response is passed to checkResponse. If that returns without throwing,
        // execution falls through to the cast below.
        if (!AppIotUtils.isSuccess(response)) {
            AppIotUtils.checkResponse(response)
        }

        // Missing or differently typed data yields an empty list rather than null.
        return (response.data as? ListCustomizedEffectsResponse)?.listing ?: Collections.emptyList()
    }

    internal suspend fun invokeListCustomizedFromTapo(): List<CustomizedEffect> {
        return try {
            // Any failure is logged and becomes an empty list, so callers see the same result for
            // an error as for no effects.
            repository.fetchCustomizedEffects().await().map { LightingEffectConverter.toModelCustomizedEffect(it) }
        } catch (e: Exception) {
            AppLog.warn(tag, AppLog.getStackTraceString(e))
            listOf()
        }
    }

    override suspend fun saveCustomizedEffect(effect: CustomizedEffect): IOTResponse<CreateCustomizedEffectResponse> {
        return withContext(Dispatchers.IO) {
            val iotResponse = createByTapo(effect)
            // The cache write happens only on success, and only when the response carries an
            // effect. It is keyed by the id the server returned, not the id of the input.
            if (IOTUtils.isSuccess(iotResponse)) {
                (iotResponse.data as? CreateCustomizedEffectResponse)?.effect?.let { newEffect ->
                    cache.asyncCacheWrite(newEffect.id, newEffect)
                }
            }
            iotResponse
        }
    }

    override suspend fun deleteCustomizedEffect(id: String): IOTResponse<DeleteCustomizedEffectResponse> {
        return withContext(Dispatchers.IO) {
            val iotResponse = deleteByTapo(id)
            if (IOTUtils.isSuccess(iotResponse)) {
                // Eviction happens only after the server confirms the delete, so a failed delete
                // leaves the cached copy in place.
                cache.asyncCacheEvict(id)
            }
            iotResponse
        }
    }

    override suspend fun updateCustomizedEffect(effect: CustomizedEffect): IOTResponse<UpdateCustomizedEffectResponse> {
        return withContext(Dispatchers.IO) {
            val iotResponse = updateByTapo(effect)
            // Same rule as save: the server's returned effect replaces the cached entry under its
            // own id.
            if (IOTUtils.isSuccess(iotResponse)) {
                (iotResponse.data as? UpdateCustomizedEffectResponse)?.effect?.let { newEffect ->
                    cache.asyncCacheWrite(newEffect.id, newEffect)
                }
            }
            iotResponse
        }
    }

    override suspend fun listAllCustomizedEffects() {
        // Clears all rows of the DAO storage and returns nothing; no listing is fetched here.
        customizedEffectDatabaseStorage.clearAll()
    }

    override suspend fun getCustomizedEffect(
        id: String,
        cachePolicyType: CachePolicy.Type
    ): CustomizedEffect? {
        return withContext(Dispatchers.IO) {
            try {
                val fromSource = getFromSource(id)
                // The policy type decides whether the stored entry or the source lambda supplies
                // the result, with the id as the key.
                val cacheResult = cache.asyncCache<CacheResult>(fromSource, id, cachePolicyType).await()

                (cacheResult as? Success)?.value as CustomizedEffect?
            } catch (e: Exception) {
                AppLog.warn(tag, "getCustomized() : $id")
                AppLog.warn(tag, AppLog.getStackTraceString(e))
                null
            }
        }
    }

    override suspend fun listCustomized(
        cachePolicyType: CachePolicy.Type,
        filter: LightingEffectList?
    ): List<CustomizedEffect> {
        return withContext(Dispatchers.IO) {
            (cache.cacheIOHandler as LightingEffectCache).listener = filter
            val fromSource = getListFromSource(filter)
            val cacheDeferred = cache.asyncCache<List<CustomizedEffect>>(
                fromSource, CacheKeys.listingKey, cachePolicyType
            ).await()

            // Drop the effects that the filter excludes
            filter?.let { lightingEffectList ->
                cacheDeferred?.filterNot {
                    // An effect is kept when removeEffect returns false. With a null filter, the
                    // cached list is returned unchanged, or an empty list if the cache returned
                    // null.
                    lightingEffectList.removeEffect(it)
                }
            } ?: cacheDeferred ?: listOf()
        }
    }
}
