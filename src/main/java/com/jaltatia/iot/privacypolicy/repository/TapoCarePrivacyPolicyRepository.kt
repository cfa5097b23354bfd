/*
 * Fetches and updates privacy agreement statuses over the network and caches the fetched ones in
 * memory by privacy type. Both network calls first take the base URL from appUrl, run on the io
 * scheduler and deliver on the Android main thread. fetchStatus or fetchStatuses must complete
 * before getStatus returns anything for a type, and updateAgreement does not touch the cache.
 */
package com.jaltatia.iot.privacypolicy.repository

import com.jaltatia.iot.privacypolicy.network.PrivacyPolicyApi
import com.jaltatia.iot.privacypolicy.network.bean.common.AgreementStatus
import com.jaltatia.iot.privacypolicy.network.bean.params.PrivacyCodeParams
import com.jaltatia.iot.privacypolicy.network.bean.params.UpdateAgreementParams
import com.jaltatia.iot.privacypolicy.network.bean.result.AgreementStatusListResult
import com.jaltatia.libiotcloud.repository.AppUrlRepository
import com.jaltatia.libtpnetwork.enumerate.PrivacyType
import io.reactivex.Observable
import cloud.CloudContext

class TapoCarePrivacyPolicyRepository(accountContext: CloudContext) :
    AppUrlRepository(accountContext) {

    /**
     * Filled only by cacheStatuses; a type is absent until a fetch returns its code, and the
     * stored value itself may be null.
     */
    private val statusMap = HashMap<PrivacyType, Int?>()

    private val api: PrivacyPolicyApi = accountContext.apiFactory.create(PrivacyPolicyApi::class.java)

    /**
     * Stores each returned status whose privacyCode maps to a known PrivacyType, skipping unknown
     * codes and a null list; always returns true, so success is signalled by the emission, not by
     * its value.
     */
    private fun cacheStatuses(result: AgreementStatusListResult): Boolean {
        val statuses: List<AgreementStatus>? = result.statusList
        statuses?.forEach { status ->
            PrivacyType.findByPrivacyCode(status.privacyCode)?.let { privacyType ->
                statusMap[privacyType] = status.status
            }
        }
        return true
    }

    fun getStatus(privacyType: PrivacyType): Int? {
        return statusMap[privacyType]
    }

    fun updateAgreement(privacyType: PrivacyType, agree: Boolean): io.reactivex.Completable {
        val params = UpdateAgreementParams()
        params.privacyCode = privacyType.privacyCode
        params.agree = agree
        return appUrl
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable { api.updateAgreementStatus(it, params) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    fun fetchStatus(privacyType: PrivacyType): Observable<Boolean> {
        return fetchStatuses(listOf(privacyType))
    }

    fun fetchStatuses(privacyTypes: List<PrivacyType>): Observable<Boolean> {
        val params = PrivacyCodeParams()
        // An empty list sends an empty code array.
        params.privacyCodes = privacyTypes.map { it.privacyCode }.toIntArray()
        return appUrl
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { api.getAgreementStatus(it, params) }
            // 使用 i0 方法处理缓存
            .map { result -> cacheStatuses(result) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    companion object
}
