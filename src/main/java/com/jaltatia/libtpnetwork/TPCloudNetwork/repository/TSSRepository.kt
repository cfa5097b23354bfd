/*
 * Keeps the TSS provisionee list fetched from the cloud and tracks which entries the user has
 * already consumed. fetchProvisionees calls the device API on the io scheduler, and each result
 * replaces the map keyed by deviceId. postProvisioneeInfoList then publishes two LiveData lists:
 * all provisionees, and only those whose deviceId MD5 is not in the consumed list. CacheManager
 * holds that consumed list, loads it once at construction and saves it per cloud user name after
 * each change. A load error or resetProvisionees empties the map and posts two empty lists.
 */
package com.jaltatia.libtpnetwork.TPCloudNetwork.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import support.Repo
import cloud.CloudContext
import app.login.presenter.LoginPresenter
import app.logging2.AppLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import com.jaltatia.cloud.api.DeviceV2Api
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.cloud.bean.device.params.DeviceProvisioneeNotifyParams
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeListResult
import json.JsonUtils
import app.util2.Codec
import java.util.Collections

/**
 * The data repository for TSS in the TPCloudNetwork layer.
 *
 */
class TSSRepository(accountContext: CloudContext) : LoginPresenter(accountContext) {

    private val deviceApi: DeviceV2Api = accountContext.apiFactory.create(DeviceV2Api::class.java)

    private val cacheManager = CacheManager()

    /**
     * 以 deviceId 为 key 缓存的 provisionee 信息
     */
    private val provisioneeInfoMap: MutableMap<String, DeviceProvisioneeInfoResult> =
        Collections.synchronizedMap(LinkedHashMap())

    /**
     * 全部 provisionee 列表与未认领的 provisionee 列表
     */
    private val allProvisioneesData = MutableLiveData<List<DeviceProvisioneeInfoResult>>()
    val allProvisioneesLiveData: LiveData<List<DeviceProvisioneeInfoResult>>
        get() = allProvisioneesData
    private val newProvisioneesData = MutableLiveData<List<DeviceProvisioneeInfoResult>>()
    val newProvisioneesLiveData: LiveData<List<DeviceProvisioneeInfoResult>>
        get() = newProvisioneesData

    init {
        // Loads the consumed MD5 list of the signed-in user; with no user name it stays empty.
        cacheManager.restoreCache()
    }

    /**
     * 缓存管理：按用户保存已认领设备的 deviceId MD5 列表
     */
    private inner class CacheManager {

        private val cacheKey = "TSS.consumed_provisionee_device_id_md5_list"
        private val consumedMd5List: MutableList<String> = mutableListOf()

        /**
         * Expects an MD5 already taken of the deviceId, since isConsumed below compares MD5s; a
         * duplicate is ignored and not saved again.
         */
        fun markConsumed(deviceIdMD5: String) {
            if (!consumedMd5List.contains(deviceIdMD5)) {
                consumedMd5List.add(deviceIdMD5)
                saveCache()
            }
        }

        fun isConsumed(deviceIdMD5: String): Boolean = consumedMd5List.contains(deviceIdMD5)

        fun unmarkConsumed(deviceIdMD5: String) {
            // remove returns false for an absent entry, so nothing is written then.
            if (consumedMd5List.remove(deviceIdMD5)) {
                saveCache()
            }
        }

        fun restoreCache() {
            val username = appContext.accountInfo.cloudUserName ?: return
            if (username.isEmpty()) {
                return
            }
            val hashedUsername = Codec.md5(username)
            // A missing list makes the !! throw, and that, like any other load failure, falls back
            // to an empty list.
            val list = try {
                Repo.loadList(
                    hashedUsername,
                    cacheKey,
                    cacheKey,
                    String::class.java
                )!!
            } catch (e: Exception) {
                mutableListOf()
            }
            consumedMd5List.clear()
            consumedMd5List.addAll(list)
            AppLog.logVerboseTagged(TSS_TAG, "CacheManager#restoreConsumedProvisioneeInfoListCache: $list")
        }

        fun saveCache() {
            // Without a user name the change stays in memory only and is not persisted.
            val username = appContext.accountInfo.cloudUserName ?: return
            if (username.isEmpty()) {
                return
            }

            val hashedUsername = Codec.md5(username)
            Repo.saveList(hashedUsername, consumedMd5List, cacheKey, cacheKey)
            AppLog.logVerboseTagged(TSS_TAG, "CacheManager#saveConsumedProvisioneeInfoListCache: $consumedMd5List")
        }
    }

    /**
     * Adds or replaces entries by deviceId, so a later duplicate wins but keeps the first one's
     * place in the LinkedHashMap order; null or empty input changes nothing, and nothing is
     * posted.
     */
    fun cacheProvisionees(provisionees: List<DeviceProvisioneeInfoResult>?) {
        if (provisionees.isNullOrEmpty()) {
            return
        }
        provisionees.forEach {
            provisioneeInfoMap[it.deviceId] = it
        }
    }

    /**
     * Hashes the raw deviceId so it matches the MD5 entries the cache holds.
     */
    private fun isConsumed(provisioneeInfo: DeviceProvisioneeInfoResult) =
        cacheManager.isConsumed(Codec.md5(provisioneeInfo.deviceId))

    /**
     * 按当前缓存全量刷新 livedata
     */
    private fun postProvisioneeInfoList() {
        // Example: three cached provisionees, one of whose deviceId MD5 was marked consumed, post
        // a list of three and a list of two.
        val allProvisionees = getAllProvisionees()
        if (allProvisionees.isNotEmpty()) {
            val newProvisioneeInfoList = allProvisionees.filter {
                !isConsumed(it)
            }

            allProvisioneesData.postValue(allProvisionees)
            newProvisioneesData.postValue(newProvisioneeInfoList)
            AppLog.logDebugTagged(TSS_TAG, "postProvisioneeInfoList allProvisionees: ${JsonUtils.toJson(allProvisionees)}")
            AppLog.logDebugTagged(TSS_TAG, "postProvisioneeInfoList newProvisionees: ${JsonUtils.toJson(newProvisioneeInfoList)}")
        } else {
            // An empty map still posts, so observers drop stale lists.
            allProvisioneesData.postValue(Collections.emptyList())
            newProvisioneesData.postValue(Collections.emptyList())
        }
    }

    fun getProvisionee(deviceId: String) = provisioneeInfoMap[deviceId]

    /**
     * Iterating a synchronized map needs its lock; toList returns a snapshot that later changes
     * don't touch.
     */
    fun getAllProvisionees() = synchronized(provisioneeInfoMap) { provisioneeInfoMap.values.toList() }

    private fun onLoadError(e: Throwable) {
        resetProvisionees()
    }

    /**
     * Changes only the stored set; the LiveData lists pick it up on the next post.
     */
    fun markConsumed(deviceIdMD5: String) {
        cacheManager.markConsumed(deviceIdMD5)
    }

    fun unmarkConsumed(deviceIdMD5: String) {
        cacheManager.unmarkConsumed(deviceIdMD5)
    }

    private fun onProvisioneeListLoaded(
        result: CloudResult<DeviceProvisioneeListResult>
    ) {
        // Clear and refill under one lock so getAllProvisionees never reads a half-filled map;
        // posting runs after the lock is released.
        synchronized(provisioneeInfoMap) {
            provisioneeInfoMap.clear()
            cacheProvisionees(result.result?.provisionees)
        }
        postProvisioneeInfoList()
    }

    /**
     * Nothing is requested until the Observable is subscribed; success and failure update the
     * cache as side effects, and the error still reaches the subscriber.
     */
    fun fetchProvisionees(): Observable<*> {
        AppLog.logDebugTagged(TSS_TAG, "getProvisioneesForTSS Account Server Url: ${appContext.account.appServerUrl}")

        return deviceApi.getProvisioneesForTSS(appContext.account.appServerUrl)
            .subscribeOn(Schedulers.io())
            .doOnNext { onProvisioneeListLoaded(it) }
            .doOnError { onLoadError(it) }
    }

    fun notifyProvisionee(
        params: DeviceProvisioneeNotifyParams
    ): Observable<*> {
        AppLog.logDebugTagged(TSS_TAG, "notifyProvisioneeForTSS Account Server Url: ${appContext.account.appServerUrl}")

        // Leaves the cached list and the consumed set untouched.
        return deviceApi.notifyDeviceForTSS(appContext.account.appServerUrl, params)
            .subscribeOn(Schedulers.io())
    }

    fun resetProvisionees() {
        provisioneeInfoMap.clear()
        postProvisioneeInfoList()
    }

    companion object {
        private const val TSS_TAG = "TSS_Log"
    }
}
