/*
 * Fetches predefined lighting-effect templates, either one by id or as a single listing, and keeps
 * them on disk as JSON through a coroutine cache wrapper. Each public read turns a
 * CachePolicy.Type into a policy and handles only the EvictProvider kind. That policy either asks
 * the source first and can fall back to the cached copy, or reads the cache first and can fall
 * back to the source. Single templates come from lightingEffectRepository and are converted to the
 * model type, while the listing comes from one IOT client request. TemplateCache stores each
 * template under its predefinedEffectId, and putListing replaces the whole store with a listing's
 * entries.
 */
package com.jaltatia.hellotp.data.lorletec.predefined.template

import android.content.Context
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.login.presenter.PresenterProvider
import app.scope.ScopedBase
import cache.CacheStore
import com.jaltatia.hellotp.data.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.cache.Cache.CacheKeys
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.JsonCache
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository
import com.midetec.common.listing.Paginator
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.common.Request
import com.midetec.iot.factory.ContextFactory
import com.midetec.lorletec.android.LocalLorleTec
import com.midetec.lorletec.impl.ListPredefinedEffectTemplatesRequest
import com.midetec.lorletec.impl.ListPredefinedEffectTemplatesResponse
import com.midetec.lorletec.impl.RetrievePredefinedEffectTemplateRequest
import com.midetec.lorletec.impl.RetrievePredefinedEffectTemplateResponse
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate
import result.CacheResult
import result.ErrorResult
import result.Success
import appcontext.AppContextHolder
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitSingle

class PredefinedEffectsTemplateRepositoryImpl(
   private val appConfig: AppConfig,
   private val client: LocalLorleTec,
   private val cacheStorage: CacheStore
) : PredefinedTemplateRepository, ScopedBase() {

   /**
    * Built on first use over the same cacheStorage that listAllTemplates clears, so clearing
    * empties what this cache reads.
    */
   private val cache: CoroutinesCache by lazy {
      CoroutinesCache(TemplateCache(cacheStorage))
   }
   /**
    * Looked up through PresenterProvider with the global app context only when the first
    * single-template fetch needs it.
    */
   private val lightingEffectRepository: LightingEffectRepository by lazy {
      PresenterProvider.providePresenter(AppContextHolder.getContext(), LightingEffectRepository::class.java)
   }

   companion object {
      private val TAG = PredefinedEffectsTemplateRepositoryImpl::class.java.simpleName

      // cache/lighting_effects/predefined_template
      fun createStorage(context: Context): CacheStore {
         // The directory sits under the app cache dir, so the system may delete its files between
         // runs and every read must tolerate a miss.
         val cacheDir = File(context.cacheDir, "lighting_effects/predefined_template")
         if (!cacheDir.exists()) {
            cacheDir.mkdir()
         }
         // With one value per entry and a limit of 128 * 1000 = 128,000 bytes, the disk cache is kept
         // very small.
         return CacheStore.CacheStoreHolder.create(
            CacheStore.CacheStorageType.DiskLRU(
            directory = cacheDir,
            maxSize = 128 * 1000L
         )
         )
      }
   }

   /**
    * Returns a lambda instead of starting work; the Deferred is created only when the cache
    * invokes the fetcher, and it then runs on IO inside this object's scope.
    */
   private suspend fun getFromSource(id: String): suspend () -> Deferred<CacheResult?> = {
      scope.async(Dispatchers.IO) {
         return@async invokeGetPredefinedTemplateFromTapo(id)
      }
   }

   private suspend fun getListFromSource(): suspend () -> Deferred<List<PredefinedEffectTemplate>?> = {
      scope.async(Dispatchers.IO) {
         return@async invokeListPredefinedTemplates()
      }
   }

   /**
    * Each call builds a fresh IOT context from the current user config and copies the request's
    * ids onto the response so the two can be matched.
    */
   private suspend fun invoke(request: Request) = withContext(Dispatchers.IO) {
      val iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), null)
      val iotRequest = IOTRequest.builder<Request>()
         .iotContext(iotContext)
         .request(request)
         .build()
      client.invoke(iotRequest).apply {
         requestId = iotRequest.requestId
         correlationId = iotRequest.correlationId
      }
   }

   private suspend fun invokeGetPredefinedTemplate(id: String): CacheResult {
      return try {
         val request = RetrievePredefinedEffectTemplateRequest().apply {
            predefinedEffectId = id
         }
         val response =
            invoke(request) as IOTResponse<RetrievePredefinedEffectTemplateResponse>
         AppIotUtils.checkResponse(response)
         Success(response.data.predefinedEffectTemplate)
      } catch (e: Exception) {
         AppLog.warn(TAG, "$id: ${AppLog.getStackTraceString(e)}")
         ErrorResult(e)
      }
   }


   /**
    * Errors from the Single are not caught here; in getTemplate they reach the outer try, which
    * turns them into null.
    */
   private suspend fun invokeGetPredefinedTemplateFromTapo(id: String): CacheResult {
      return lightingEffectRepository.retrievePredefinedTemplate(id).awaitSingle().let {
         Success(LightingEffectConverter.toModelPredefinedTemplate(it))
      }
   }

   /**
    * Requests one page only, offset 0 and size 100, and no later pages are fetched.
    */
   private suspend fun invokeListPredefinedTemplates(): List<PredefinedEffectTemplate> {
      val request = ListPredefinedEffectTemplatesRequest().apply {
         paginator = Paginator.builder()
            .from(0L)
            .pageSize(100L)
            .build()
      }
      val response =
         invoke(request) as IOTResponse<*>
      if (!AppIotUtils.isSuccess(response)) AppIotUtils.checkResponse(response)
      // A payload of any other type, or a null listing, yields an empty list rather than an error.
      return when (val data = response.data) {
         is ListPredefinedEffectTemplatesResponse -> {
            data.listing ?: Collections.emptyList()
         }
         else -> Collections.emptyList()
      } as List<PredefinedEffectTemplate>
   }

   /**
    * Blocking wrapper around [listPredefinedTemplates] for callers outside coroutines.
    */
   private fun listPredefinedTemplatesCompat(
      cachePolicyType: CachePolicy.Type
   ): List<PredefinedEffectTemplate> {
      // runBlocking holds the calling thread for the whole cache and network round trip.
      return runBlocking {
         listTemplates(cachePolicyType)
      }
   }

   /**
    * Writes only successful results to disk: a CacheResult is unwrapped to its template, and an
    * ErrorResult is dropped without a write.
    */
   class TemplateCache(cacheStore: CacheStore) : JsonCache(cacheStore) {
      override fun put(key: String, value: Any?) {
         if (value is CacheResult) {
            value.ifSuccess { template: PredefinedEffectTemplate ->
               super.put(key, template)
            }
         } else {
            super.put(key, value)
         }
      }

      /**
       * Always decodes as PredefinedEffectTemplate, then shapes the result by the requested type.
       * For example, getTemplate asks for CacheResult and gets Success(template). A request for
       * the template type gets it bare, and any other type or a missing entry gives null.
       */
      override fun parseValue(key: String?, returnDataType: Class<*>): Any? {
         val template = super.parseValue(key, PredefinedEffectTemplate::class.java) as PredefinedEffectTemplate?
         return when {
            returnDataType == PredefinedEffectTemplate::class.java -> template
            returnDataType == CacheResult::class.java && template != null -> Success(template)
            else -> null
         }
      }

      /**
       * Treats every stored key as a template id and skips entries that decode to null; an empty
       * store gives null rather than an empty list.
       */
      override fun listKeys(): List<PredefinedEffectTemplate>? {
         return storage.getAll().let {
            val v = if (it.isNullOrEmpty()) null else
               it.mapNotNull {
                  parseValue(it as String?, PredefinedEffectTemplate::class.java) as PredefinedEffectTemplate?
               }
            v
         }
      }

      override fun putListing(value: Any?) {
         // Clears first, so a listing replaces every stored template; non-template elements are
         // skipped, and a non-list value leaves the store empty.
         storage.clear()
         (value as? List<*>)?.let {
            for (template in it) {
               if (template is PredefinedEffectTemplate) {
                  put(template.predefinedEffectId, template)
               }
            }
         }
      }
   }

   /**
    * Only wipes the whole disk store on the IO dispatcher and fetches nothing.
    */
   override suspend fun listAllTemplates() {
      withContext(Dispatchers.IO) {
         cacheStorage.clear()
      }
   }

   override suspend fun getTemplate(id: String, cachePolicyType: CachePolicy.Type): PredefinedEffectTemplate? {
      return withContext(Dispatchers.IO) {
         try {
            val fetcher = getFromSource(id)
            val key = id
            val policy = cachePolicyType.toPolicy()
            val source: Deferred<Any?> = when  {
               // Any policy other than EvictProvider throws here, and the catch below turns that
               // into null.
               policy !is CachePolicy.EvictProvider -> throw NoWhenBranchMatchedException()
               // Source first: when the fetch yields null and useFallback is set, the cached
               // CacheResult is read instead. For example, with fromSource and useFallback both
               // true and the fetch giving null, a cached Success(template) is returned.
               policy.fromSource -> {
                  cache.async {
                     cache.getFromSource(fetcher, key, policy.useFallback).await() ?: if (policy.useFallback) {
                        cache.cacheIOHandler.get(key, CacheResult::class.java)
                     } else null
                  }
               }
               else -> {
                  // Cache first: a hit is wrapped in a Deferred that completes at once, and a miss
                  // fetches only when useFallback is set; otherwise the result is null.
                  val cachedValue = cache.cacheIOHandler.get(key, CacheResult::class.java)
                  when {
                     cachedValue != null -> {
                        cache.async { cachedValue }
                     }
                     policy.useFallback -> {
                        cache.getFromSource(fetcher, key)
                     }
                     else -> cache.async { null }
                  }
               }
            }
            // Anything other than Success, including ErrorResult or null, gives null.
            source.await().let {
               (it as? Success)?.value as PredefinedEffectTemplate?
            }
         } catch (e: Exception) {
            // Failures from the policy check, the fetch or the cast are logged and returned as
            // null instead of being thrown.
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
            null
         }
      }
   }

   override suspend fun listTemplates(cachePolicyType: CachePolicy.Type):  List<PredefinedEffectTemplate> {
      return withContext(Dispatchers.IO) {
         val fetcher = getListFromSource()
         val key = CacheKeys.listingKey
         val policy = cachePolicyType.toPolicy()
         // Uses the same decision table as getTemplate, keyed by CacheKeys.listingKey and reading
         // List values. There is no try here, so errors from the fetch or the cache reach the
         // caller.
         val source: Deferred<Any?> = when (policy) {
               is CachePolicy.EvictProvider -> {
                  if (policy.fromSource) {
                     cache.async {
                        cache.getFromSource(fetcher, key, policy.useFallback).await()
                           ?: if (policy.useFallback) cache.cacheIOHandler.get(
                              key, List::class.java
                           ).let {
                              // A cached value that is not a List becomes null through the safe
                              // cast.
                              it as? List<PredefinedEffectTemplate>
                           } else null
                     }
                  } else {
                     val cachedValue = cache.cacheIOHandler.get(
                        key,
                        List::class.java
                     )
                     when {
                        cachedValue != null -> {
                           cache.async {
                              val v = cachedValue.let {
                                 it as List<PredefinedEffectTemplate>
                              }
                              v
                           }
                        }
                        policy.useFallback -> {
                           cache.getFromSource(fetcher, key)
                        }
                        else -> cache.async { null }
                     }
                  }
               }
         }
         // A null from any path becomes an empty list, so callers never receive null.
         source.await() as List<PredefinedEffectTemplate>? ?: emptyList()
      }
   }
}
