/*
 * Loads the account's subscription plan and the service's country status through a cloud client,
 * and keeps the results in a disk-backed plan cache and a preferences store. Plans are cached as
 * JSON under the SHA-1 of the account email, and that key is shared by getLanmeTroPlan,
 * fetchLanmeTroPlan and the eviction in retrieveActiveSubscription. fetchLanmeTroPlan turns a
 * cache policy into a choice between the source, the cache and a fallback from one to the other.
 * Info requests write the country status and the free-trial flag to preferences, which
 * getCountryStatus and isLanmeTroEnabled later read without a request. The stream getters wrap
 * these suspend calls on the repository's scope.
 */
package com.jaltatia.hellotp.data.lanmetro

import android.content.Context
import android.text.TextUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.scope.ScopedBase
import cache.CacheStore
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFeature
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.jaltatia.hellotp.util.cache.CoroutinesCache
import com.jaltatia.hellotp.util.cache.JsonCache
import com.jaltatia.hellotp.util.coroutines.async as appSettingStream
import com.midetec.common.exceptions.IOTRuntimeException
import com.midetec.common.money.SubscriptionAmount
import app.util2.Codec
import com.midetec.common.utils.Utils
import com.midetec.featureregistry.model.Feature
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.UserContext
import com.midetec.iotclient.CloudClient
import com.midetec.lanmetro.v3.impl.KCRetrieveActiveAccountSubscriptionRequest
import com.midetec.lanmetro.v3.impl.KCRetrieveActiveAccountSubscriptionResponse
import com.midetec.lanmetro.v3.impl.KCRetrieveLanmeTroInfoRequest
import com.midetec.lanmetro.v3.impl.KCRetrieveLanmeTroInfoResponse
import com.midetec.lanmetro.v3.model.KCCountryStatus
import com.midetec.lanmetro.v3.model.KCSubscription
import concurrent.AppSettingStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import java.io.File

class LanmeTroRepositoryImpl(cacheStorage: CacheStore, private val appConfig: AppConfig, lanmeTroClient: CloudClient, lanmeTroInformtionPersistence: LanmeTroPreferences)
    : ScopedBase(), LanmeTroRepository {

    private val cacheStorage = cacheStorage
    private val lanmeTroClient = lanmeTroClient
    private val lanmeTroInformationPersistence = lanmeTroInformtionPersistence
    /**
     * Narrows the generic JSON cache to LanmeTroPlan values, so the coroutine cache built on it
     * only stores and returns plans.
     */
    class LanmeTroPlanCache(cacheStorage: CacheStore) : JsonCache(cacheStorage) {

        /**
         * Any value that is not a LanmeTroPlan is dropped silently, including null, so a null
         * result never overwrites a stored plan.
         */
        override fun put(key: String, obj: Any?) {
            if (obj is LanmeTroPlan) {
                super.put(key, obj)
            }
        }

        /**
         * The requested type is ignored and the entry is always read as LanmeTroPlan.
         */
        override fun get(key: String, returnDataType: Class<*>): Any? {
            return super.get(key, LanmeTroPlan::class.java) as LanmeTroPlan? ?: return null
        }
    }

    companion object {
        /**
         * Creates the cache directory when it is missing, then builds a disk LRU store in it with
         * the arguments 10 * 1000 (10000) and 1.
         */
        fun createCacheStorage(context: Context): CacheStore {
            val kasacarecache = File(context.cacheDir, "kasa_care_informations")
            if (!kasacarecache.exists())
                kasacarecache.mkdir()
            val cacheStorage = CacheStore.CacheStorageType.DiskLRU(10 * 1000.toLong(), kasacarecache, 1)
            return CacheStore.CacheStoreHolder.create(cacheStorage)
        }
    }


    /**
     * Built on first use, so the plan cache is only created once a plan is read, fetched or
     * evicted.
     */
    private val cache: CoroutinesCache by lazy {
        CoroutinesCache(
                LanmeTroPlanCache(cacheStorage)
                )
    }

    override fun getLanmeTroPlanObservable(): AppSettingStream<*> {
        // Besides emitting the free-trial flag, each run also stores the enabled flag in
        // preferences when a response arrives.
        return scope.appSettingStream { isFreeTrialConsumed() }
    }

    override fun getLanmeTroStatusObservable(): AppSettingStream<*> {
        return scope.appSettingStream { retrieveLanmeTroInfo() }
    }

    override fun getLanmeTroPlanObservableWithPolicy(cachePolicyType: CachePolicy.Type): AppSettingStream<*> {
        return scope.appSettingStream { fetchLanmeTroPlan(cachePolicyType) }
    }

    override fun getLanmeTroPlan(): LanmeTroPlan? {
        // Cache-only read: no request is sent, so this gives null until a fetch has stored a plan
        // under the current account email.
        val key = Codec.getSHA1String(AppIotUtils.newUserContext(appConfig).email)
        return cache.cacheIOHandler.get(key, LanmeTroPlan::class.java) as LanmeTroPlan?
    }

    private fun toLanmeTroPlan(response: KCRetrieveActiveAccountSubscriptionResponse?): LanmeTroPlan? {
        // A null response and a response without a subscription both give null before any mapping
        // starts.
        if (response?.subscription == null)
            return null
        // A missing device list maps to an empty list, so a built plan always carries a non-null
        // list of device ids.
        val registeredDevices = response?.subscription?.devices?.map { it.deviceId } ?: emptyList()
        return response?.subscription?.let {
            // A subscription without a plan yields no LanmeTroPlan at all rather than a partial
            // one.
            val features = it.plan ?: return null
            val lanmetroFeatures = toLanmeTroFeatures(features.includedFeatures)
            // Trial and period timestamps become epoch milliseconds or null, and the monthly
            // amount is the plan price matching the subscription currency, or null if none
            // matches.
            val lanmeTroPlan = LanmeTroPlan(it.id,
                    features.id,
                    features.type.name,
                    features.title,
                    features.description,
                    lanmetroFeatures,
                    registeredDevices,
                    isTrialActive(it),
                    it.trialStartedOn?.time,
                    it.trialEndsOn?.time,
                    it.currentPeriodEndsOn?.time,
                    it.status.name,
                    it.currency,
                    it.billingCycle,
                    it.unitAmount.toDouble(),
                    findMonthlyAmount(it)
            )
            return lanmeTroPlan

        }
    }

    private fun toLanmeTroFeatures(list: List<Feature?>): List<LanmeTroFeature> {
        val result = ArrayList<LanmeTroFeature>()
        // Null feature entries are skipped, so the result can be shorter than the input list.
        list.forEach {
            it?.let {
                result.add(LanmeTroFeature().apply {
                    key = it.id
                    title = it.title
                    desc = it.description
                })
            }
        }
        return result
    }

    private fun toCountryStatus(lanmeTroStatus: String?): KCCountryStatus? {
        if(TextUtils.isEmpty(lanmeTroStatus)){
            return null;
        }
        // Matching is exact and case-sensitive; for example "Available" maps to null, just like an
        // empty or null status.
        return when (lanmeTroStatus) {
            "available" -> KCCountryStatus.available
            "unavailable" -> KCCountryStatus.unavailable
            "comingSoon" -> KCCountryStatus.comingSoon
            else -> null
        }
    }

    private fun isTrialActive(subscription: KCSubscription): Boolean {
        // Both bounds are exclusive. A missing start becomes now + 1 and a missing end becomes now
        // - 1, so either missing date makes the check false. With start 100 and end 200, now 150
        // gives true and now 200 gives false.
        val utcNow = LocalDateTime().toDate().time
        val trialStartedOn = subscription.trialStartedOn?.time ?: utcNow + 1
        val trialEndsOn = subscription.trialEndsOn?.time ?: utcNow - 1
        if (utcNow > trialStartedOn && utcNow < trialEndsOn) {
            return true
        } else {
            return false
        }
    }

    suspend fun retrieveLanmeTroInfo(): KCRetrieveLanmeTroInfoResponse? {
        val response =  fetchLanmeTroInfo()
        // The status is stored only when it maps to a known value, so an unknown or missing status
        // keeps the one stored before.
        toCountryStatus(response?.lanmeTroStatus)?.let{
            lanmeTroInformationPersistence.setLanmeTroStatus(it.name)
        }
        // Whenever a response arrives, the enabled flag is stored from its free-trial field.
        response?.let {
            lanmeTroInformationPersistence.setEnabled(it.isAccountFreeTrialConsumed)
        }
        return response
    }

    override fun getCountryStatus(): KCCountryStatus? {
        // Reads the status string last stored by retrieveLanmeTroInfo or refreshLanmeTroStatus; no
        // request is made.
        return toCountryStatus(lanmeTroInformationPersistence.getLanmeTroStatus())
    }

    suspend fun refreshLanmeTroStatus(): KCCountryStatus? {
        // Unlike retrieveLanmeTroInfo, this updates only the stored status and leaves the enabled
        // flag untouched.
        val response =  fetchLanmeTroInfo()
        val enabled = toCountryStatus(response?.lanmeTroStatus)
        enabled?.let {
            lanmeTroInformationPersistence.setLanmeTroStatus(it.name)
        }
        return enabled

    }

    suspend fun isFreeTrialConsumed(): Boolean {
        return withContext(Dispatchers.IO) {
            val response = fetchLanmeTroInfo()
            response?.let {
                lanmeTroInformationPersistence.setEnabled(it.isAccountFreeTrialConsumed)
            }
            // With no response the result defaults to true, treating the trial as consumed, while
            // the stored enabled flag stays as it was.
            response?.isAccountFreeTrialConsumed ?: true
        }
    }

    override fun isLanmeTroEnabled(): Boolean? {
        // Returns the value last stored by retrieveLanmeTroInfo or isFreeTrialConsumed, with no
        // request.
        return lanmeTroInformationPersistence.getEnabled()
    }



    private suspend fun retrieveActiveSubscription(userContext: UserContext): LanmeTroPlan? {
        return withContext(Dispatchers.IO) {
            val iotRequest = KCRetrieveActiveAccountSubscriptionRequest()
            val request = IOTRequest.RequestBuilder<KCRetrieveActiveAccountSubscriptionRequest>()
                    .request(iotRequest)
                    .userContext(userContext)
                    .build()

            val iotResponse = lanmeTroClient.invoke(request)
            // Only this specific failure evicts the cache and returns null. Other failures still
            // go through toLanmeTroPlan, which yields null when the data has no subscription.
            if (isLanmeTroFailure(iotResponse)) {
                // The key must match the one used by fetchLanmeTroPlan and getLanmeTroPlan, the
                // SHA-1 of the account email, or the eviction misses the stored plan.
                val key = Codec.getSHA1String(userContext.email)
                cache.asyncCacheEvict(key)
                null
            } else {
                // The payload is cast to the subscription response; a null payload flows into
                // toLanmeTroPlan and yields null.
                val response = iotResponse.data as KCRetrieveActiveAccountSubscriptionResponse?
                toLanmeTroPlan(response)
            }
        }
    }

    private suspend fun fetchLanmeTroInfo(): KCRetrieveLanmeTroInfoResponse? {
        return withContext(Dispatchers.IO) {
            val iotRequest = KCRetrieveLanmeTroInfoRequest()
            val request = IOTRequest.RequestBuilder<KCRetrieveLanmeTroInfoRequest>()
                    .request(iotRequest)
                    .userContext(AppIotUtils.newUserContext(appConfig))
                    .build()
            // Only the payload is kept, cast to the info response; the status and error code of
            // the call are not read here.
            val response = lanmeTroClient.invoke(request).data as KCRetrieveLanmeTroInfoResponse?
            response
        }
    }

    private fun isLanmeTroFailure(response: IOTResponse<*>): Boolean {
        if (response.status == IOTResponseStatus.FAILED) {
            response.errorCode?.let {
                // This failure code invalidates the cached plan of the account
                if (it == -99527)
                    return true
            }
        }
        return false
    }

    override suspend fun fetchLanmeTroPlan(type: CachePolicy.Type): LanmeTroPlan? {
        return try {
            // An IOTRuntimeException raised while building the context, choosing the path or
            // awaiting the deferred is caught below and becomes null.
            val userContext = AppIotUtils.newUserContext(appConfig)
            // Only a provider is created here; no request is sent unless a branch below calls
            // getFromSource with it.
            val endPointProvider = fromSource(userContext)

            val key = Codec.getSHA1String(userContext.email)
            when (val policy = type.toPolicy()) {
                is CachePolicy.EvictProvider -> when {
                    // Source first: the getFromSource result is awaited, and when it is null and
                    // useFallback is set, the cached plan is returned instead.
                    policy.fromSource -> cache.async {
                        cache.getFromSource(endPointProvider, key, policy.useFallback).await()
                                ?: if (policy.useFallback) cache.cacheIOHandler.get(key, LanmeTroPlan::class.java) as LanmeTroPlan? else null
                    }
                    else -> (cache.cacheIOHandler.get(key, LanmeTroPlan::class.java) as LanmeTroPlan?)?.let { cache.async { it } }
                            ?: if (policy.useFallback) cache.getFromSource(endPointProvider, key) else cache.async { null }
                }
            }.await() as LanmeTroPlan?
        } catch (e: IOTRuntimeException) {
            null
        }
    }


    private fun findMonthlyAmount(subscription: KCSubscription): SubscriptionAmount? {
        // Returns the first monthly price whose currency equals the subscription currency. For
        // example, with prices in two currencies where only the second matches, the second is
        // returned; no match gives null.
        val amounts = subscription.plan.monthlyPrice
        val currency = subscription.currency
        amounts.forEach {
            if (it.currency == currency) {
                return it
            }
        }
        return null
    }

    // Provider that starts loading the active subscription on the IO dispatcher when invoked
    private suspend fun fromSource(userContext: UserContext): suspend () -> Deferred<LanmeTroPlan?> = { scope.async(Dispatchers.IO) { retrieveActiveSubscription(userContext) } }



}
