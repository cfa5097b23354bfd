/*
 * Exposes provisionee data for the TSS screens through a TSSRepository that is resolved once per
 * view model, from the account context that is current at construction. Lookups, refresh,
 * consumption marking and notification pass straight through to the repository.
 * subscribeProvisionees runs the repository's fetch stream through a quick-setup transformer that
 * is handed the device-id LiveData, then posts each returned list into a private LiveData. The
 * status and error LiveData come directly from repository fields.
 */
package com.jaltatia.iot.devicefeature.tss.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import cloud.CloudContext
import com.jaltatia.cloud.bean.common.CloudResult
import com.jaltatia.cloud.bean.device.params.DeviceProvisioneeNotifyParams
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeListResult
import com.jaltatia.iot.devicefeature.tss.utils.TSSQuickSetupHelper
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.TSSRepository
import kotlin.properties.ReadOnlyProperty
import io.reactivex.disposables.CompositeDisposable
import app.login.presenter.PresenterProvider
import io.reactivex.Observable
import app.support.TextUtils2
import kotlin.reflect.KProperty

class TSSViewModel(application: Application) : AndroidViewModel(application) {
    private val mTPIoTClientManager by ClientManagerDelegate(AppContextHolder.getCurrentAccountContext())

    /**
     * This must stay declared above the LiveData fields that read it, because properties are
     * initialized in declaration order and an earlier read would hit an uninitialized delegate.
     */
    private val mTSSRepository by RepositoryDelegate(AppContextHolder.getCurrentAccountContext())

    private val mutableProvisionees = MutableLiveData<List<DeviceProvisioneeInfoResult>?>()
    private val provisionees: LiveData<List<DeviceProvisioneeInfoResult>?> = mutableProvisionees
    val provisioneeStatus: LiveData<Any?> = mTSSRepository.allProvisioneesLiveData
    val provisioneeError: LiveData<Any?> = mTSSRepository.newProvisioneesLiveData
    private val mutableDeviceId = MutableLiveData<String>()
    val deviceId: LiveData<String> = mutableDeviceId
    private val mutableResult = MutableLiveData<Any?>()
    private val result: LiveData<Any?> = mutableResult
    private val disposables = CompositeDisposable()

    /**
     * A null or empty id returns null without querying the repository; any other id is looked up
     * as given.
     */
    fun getProvisioneeInfo(deviceId: String?): DeviceProvisioneeInfoResult? {
        if (deviceId.isNullOrEmpty()) {
            return null
        }
        return mTSSRepository.getProvisionee(deviceId)
    }

    fun getProvisionees(): MutableList<DeviceProvisioneeInfoResult> {
        return mTSSRepository.allProvisionees
    }

    fun clearDisposables() {
        disposables.e()
    }

    fun refresh() {
        mTSSRepository.resetProvisionees()
    }

    /**
     * The repository receives TextUtils2.md5HexOrEmpty of the id, not the raw id.
     */
    fun removeProvisionee(deviceId: String) {
        mTSSRepository.markConsumed(TextUtils2.md5HexOrEmpty(deviceId))
    }

    fun notifyProvisionee(params: DeviceProvisioneeNotifyParams): Observable<Any?> {
        return mTSSRepository.notifyProvisionee(params)
    }

    fun subscribeProvisionees() {
        // The subscription is handed to disposables through c. postValue lets doOnNext run on any
        // thread, and a null result.result posts null instead of being skipped.
        disposables.c(mTSSRepository.fetchProvisionees()
            .compose(TSSQuickSetupHelper.createRequestTransformer(mutableDeviceId))
            .doOnNext { result: CloudResult<DeviceProvisioneeListResult> ->
                mutableProvisionees.postValue(result.result?.provisionees)
            }
            .subscribe())
    }

    class RepositoryDelegate(accountContext: CloudContext) :
        ReadOnlyProperty<Any, TSSRepository> {
        /**
         * The provider is called once, when the delegate is built during view model construction,
         * and every read of the property returns that same instance.
         */
        private val mTSSRepository =
            PresenterProvider.providePresenter(accountContext, TSSRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): TSSRepository {
            return mTSSRepository
        }
    }

    class ClientManagerDelegate(accountContext: CloudContext) :
        ReadOnlyProperty<Any, TPIoTClientManager> {
        private val mTSSRepository =
            PresenterProvider.providePresenter(accountContext, TPIoTClientManager::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager {
            return mTSSRepository
        }
    }
}
