/*
 * Backs the device debug screen. It looks up one DeviceDebugRepository for the device context and
 * exposes its LiveData next to form fields bound with data binding. Read calls are subscribed here
 * and reach the UI through the repository's LiveData and requestEvent, while most write calls
 * return a Completable that the caller must subscribe to. Firmware status flows from the
 * repository's polling into fwStatusLiveData, with one more step posted after the reported
 * installTime.
 */
package com.jaltatia.iot.debug.device

import android.annotation.SuppressLint
import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.DeviceTimeInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.belvilor.RequestEvent
import app.belvilor.makeCompletableTransformer
import app.belvilor.makeSingleTransformer

class DeviceDebugViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {
    companion object {
        /**
         * Indexed by deviceEnvPos. The last entry, "dist", is also what the repository stores for
         * an empty server type.
         */
        @JvmField
        val DeviceEnvironments = listOf("uat", "uat2", "uat3", "uat4", "uat5", "uat6", "dev", "dist")
    }

    /**
     * Kept so stopDownload can end the status polling started by startDownload.
     */
    private var mDownloadDisposable: Disposable? = null

    private val mThingContext: ThingContext = iotDeviceContext
    private val mDebugRepository: DeviceDebugRepository
    private val mFwStatusLiveData = MutableLiveData<FwDownloadStatus>()

    val baseALIoTDevice: BaseALIoTDevice?
    val fwStatusLiveData: LiveData<FwDownloadStatus>
    val deviceTimeLiveData: LiveData<DeviceTimeInfo>
    val requestEvent: MutableLiveData<RequestEvent>
    val isHttpTMPAvailable: Boolean
    val isBLETMPAvailable: Boolean
    val deviceEnvPos = ObservableInt(0)
    val serverTypeLiveData: LiveData<String>
    val isSelreLixInfoVisible = ObservableBoolean(false)
    val mfiTokenUuid = ObservableField<String>()
    val mfiTokenToken = ObservableField<String>()
    val mfiSetupId = ObservableField<String>()
    val mfiSetupCode = ObservableField<String>()

    init {
        mDebugRepository = RepositoryLookup.forThingDevice(
            iotDeviceContext,
            DeviceDebugRepository::class.java
        )
        baseALIoTDevice = iotDeviceContext.getIoTDevice()
        fwStatusLiveData = mFwStatusLiveData
        deviceTimeLiveData = mDebugRepository.deviceTimeInfoLiveData
        requestEvent = MutableLiveData()
        // Both transport flags are copied once at construction, so the repository getters are not
        // evaluated again if a connection changes later.
        isHttpTMPAvailable = mDebugRepository.isHttpTMPAvailable
        isBLETMPAvailable = mDebugRepository.isBLETMPAvailable
        serverTypeLiveData = mDebugRepository.serverTypeLiveData
    }

    fun getDeviceComponents(): List<ComponentBean> {
        // Returns an empty list when the context has no device or no local device.
        return mThingContext.getIoTDevice()?.getLocalIoTDevice()?.getComponents() ?: emptyList()
    }

    /**
     * Posts each polled status. For code 5 it posts the same object again as code 6 once
     * installTime seconds have passed, or at once when installTime is zero or negative. For
     * example, installTime 90 gives code 5 now and code 6 ninety seconds later.
     */
    @SuppressLint("CheckResult")
    private fun processFwDownloadStatus(status: FwDownloadStatus) {
        mFwStatusLiveData.postValue(status)
        if (status.errorCode == 5) {
            val second = status.installTime
            if (second > 0) {
                // This timer has its own subscription, not held in mDownloadDisposable, so
                // stopDownload does not cancel it.
                Observable.timer(second.toLong(), TimeUnit.SECONDS)
                    .subscribe {
                        status.errorCode = 6
                        mFwStatusLiveData.postValue(status)
                    }
            } else {
                status.errorCode = 6
                mFwStatusLiveData.postValue(status)
            }
        }
    }

    fun getDeviceInfo() {
        mDebugRepository.deviceInfo
            .compose(makeSingleTransformer(requestEvent))
            .subscribe()
    }

    fun getDeviceTime() {
        // The time itself reaches the UI through deviceTimeLiveData, which the repository updates
        // as a side effect.
        mDebugRepository.deviceTime
            .compose(makeSingleTransformer(requestEvent))
            .subscribe()
    }

    fun getDeviceEnv(): String {
        // deviceEnvPos must stay within 0 to 7, the indices of DeviceEnvironments; position 7
        // gives "dist".
        return DeviceEnvironments[deviceEnvPos.get()]
    }

    fun getServerInfo() {
        // serverTypeLiveData is updated by the repository when the reply arrives.
        mDebugRepository.getServerInfo()
            .compose(makeSingleTransformer(requestEvent))
            .subscribe()
    }

    /**
     * Returns the Completable without subscribing, so the server type LiveData changes only after
     * the caller subscribes and the device accepts the change.
     */
    fun setServerInfo(serverType: String): Completable {
        return mDebugRepository.setServerInfo(serverType)
    }

    fun setSub1gSetInfo(params: Sub1gSetInfoParams) {
        mDebugRepository.setSub1gSetInfo(params)
            .compose(makeCompletableTransformer(requestEvent))
            .subscribe()
    }

    fun sendDownloadFwCmd(url: String): Completable {
        return mDebugRepository.sendDownloadFwCommand(url)
    }

    /**
     * On any error the status is replaced by a new object, with code 0 when initCheck is set and
     * code 3 otherwise.
     */
    fun startDownload(initCheck: Boolean) {
        mDownloadDisposable = mDebugRepository.startFirmwareDownload()
            .doOnNext {
                processFwDownloadStatus(it)
            }
            .doOnError {
                mFwStatusLiveData.postValue(FwDownloadStatus(if (initCheck)0 else 3))
            }
            .subscribe()
    }

    fun stopDownload() {
        // Does nothing when no download was started or when it was already disposed.
        mDownloadDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    fun setWirelessInfo(name: String, psd: String, keyType: String): Completable {
        return mDebugRepository.setWirelessInfo(name, psd, keyType)
    }

    fun getSelreLixInfo(): Observable<SelreLixInfo> {
        // The transformer is applied here, but the returned stream still runs only when the caller
        // subscribes.
        return mDebugRepository.getSelreLixInfo()
            .compose(makeSingleTransformer(requestEvent))
    }

    fun setSelreLixInfo(selreLixInfo: SelreLixInfo): Completable {
        return mDebugRepository.setSelreLixInfo(selreLixInfo)
    }

    fun getThingModel(): ThingModel? {
        return mDebugRepository.getThingModel()
    }
}
