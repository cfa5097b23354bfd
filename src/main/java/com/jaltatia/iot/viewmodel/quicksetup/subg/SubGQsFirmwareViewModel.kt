/*
 * Runs the firmware check and upgrade flow for one device, picking a camera path or a Sub-G path
 * from whether the device context is a TPCameraDeviceContext. Results reach the UI through two
 * LiveData streams: latestFirmware carries an ApiResult and downloadStatus carries
 * FwDownloadStatus values. Both are set with postValue from RxJava callbacks, so they can be fed
 * from any thread. The camera firmware check and the status poll share the single disposable
 * field, so starting one cancels the other. The other chains collect in compositeDisposable, and
 * onCleared disposes both holders.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.FirmwareUpdateStatus
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo
import com.jaltatia.libtapocameranetwork.model.StartUpdateFirmwareInfo
import com.jaltatia.libtapoiotapi.repository.child.SubGQuickSetupFirmwareRepository
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.camera.retry.DecelerateRetryHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import firmware.update.FirmwareMapper
import result.ApiResult
import app.logging2.AppLog

class SubGQsFirmwareViewModel(application: Application, mBaseDeviceContext: TPBaseDeviceContext<*>) : SubGBaseViewModel(application) {

    /**
     * Kept so the camera path can pass its ioTDevice to FirmwareMapper.
     */
    private val deviceContext = mBaseDeviceContext

    /**
     * 设备是否是摄像头
     */
    private val isCameraDevice: Boolean = mBaseDeviceContext is TPCameraDeviceContext

    /**
     * Both repository lookups are keyed by this value.
     */
    private val deviceIdMd5 = mBaseDeviceContext.deviceIdMD5
    /**
     * Lazy, so a repository is looked up only when a path first uses it. The camera path touches
     * only firmwareRepository, and the Sub-G path only this one, unless observeDownloadState is
     * called.
     */
    private val subGRepository by lazy {
        RepositoryLookup.forThingDeviceId(deviceIdMd5, SubGQuickSetupFirmwareRepository::class.java)
    }
    private val firmwareRepository by lazy {
        RepositoryLookup.forCameraDeviceId(deviceIdMd5, FirmwareRepository::class.java)
    }

    /**
     * Codes posted here are 0 with the firmware on success, 1 with null when the battery check
     * refuses the upgrade, and -1 with null on any request failure.
     */
    private val latestFirmwareResult: MutableLiveData<ApiResult<ThingFirmware>> = MutableLiveData()
    val latestFirmware: LiveData<ApiResult<ThingFirmware>>
        get() = latestFirmwareResult

    private val downloadStatusResult: MutableLiveData<FwDownloadStatus> = MutableLiveData()
    val downloadStatus: LiveData<FwDownloadStatus>
        get() = downloadStatusResult

    /**
     * Shared by pollUpdateStatus and checkCameraFirmware. Each disposes the previous value before
     * reassigning it.
     */
    private var disposable: Disposable? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        DisposableExtKt.disposeSafely(disposable)
        compositeDisposable.dispose()
    }


    /**
     * 开始固件升级
     */
    fun startUpdate() {
        // The same device-type flag picks the branch in checkLatestFirmware.
        if (isCameraDevice) {
            startCameraUpdate()
        } else {
            startSubGDownload()
        }
    }

    /**
     * 检查最新固件版本
     */
    fun checkLatestFirmware() {
        if (isCameraDevice) {
            checkCameraFirmware()
        } else {
            checkSubIotFirmware()
        }
    }

    /**
     * 轮询固件升级状态
     */
    private fun pollUpdateStatus() {
        // Cancels any running poll or camera check, so only one subscription lives in this field.
        DisposableExtKt.disposeSafely(disposable)
        // The 60-second timeout is an error like any other and goes to retryWhen, which
        // resubscribes. doOnError below runs only when the retry handler passes an error on.
        disposable = (firmwareRepository.fetchUpdateStatus() as Observable<FirmwareUpdateStatus>)
            .timeout(60L, TimeUnit.SECONDS)
            .retryWhen(DecelerateRetryHandler(DecelerateRetryHandler.LONG_DELAYS))
            .doOnNext {
                if ("normal" == it.status) {
                    // 请求成功后关闭
                    DisposableExtKt.disposeSafely(disposable)
                    // If the last upgrade did not succeed, nothing is posted and the UI keeps the
                    // code 5 posted by onStartUpdateSuccess.
                    if (it.lastUpgradingSuccess) {
                        downloadStatusResult.postValue(FwDownloadStatus(6))
                    }
                    AppLog.logVerboseTagged(TAG, "getSubCameraFirmwareUpdateStatus NORMAL status, success = ${it.lastUpgradingSuccess}")
                } else {
                    AppLog.logVerboseTagged(TAG, "getSubCameraFirmwareUpdateStatus not NORMAL status")
                }
            }
            .doOnError {
                downloadStatusResult.postValue(FwDownloadStatus(3))
            }
            .subscribe({ }, { })
    }

    /**
     * 发送状态到UI
     */
    private fun postDownloadStatus(status: FwDownloadStatus?) {
        // The status is posted as received, even when it is null, before any code rewrite.
        downloadStatusResult.postValue(status)
        status?.let {
            // 等待 installTime 秒后再更新状态
            if (it.errorCode == 5 && it.installTime > 0) {
                // Example: with errorCode 5 and installTime 30, the code 5 goes out now, and after
                // 30 seconds the same object is changed to 6 and posted again.
                Observable.timer(it.installTime.toLong(), TimeUnit.SECONDS)
                    .subscribe { seconds ->

                        status.errorCode = 6
                        downloadStatusResult.postValue(status)

                    }
            } else if (it.errorCode == 5) {
                // With errorCode 5 and installTime 0 or less, 5 and 6 are posted back to back.
                // Because postValue keeps only the latest pending value, observers may only ever
                // see 6.
                it.errorCode = 6
                downloadStatusResult.postValue(status)
            }
        }
    }

    private fun startCameraUpdate() {
        // Posts 5 and starts polling on success, or posts 3 on failure.
        compositeDisposable.add((firmwareRepository.startUpdateFirmware() as Observable<StartUpdateFirmwareInfo>)
            .doOnNext {
                onStartUpdateSuccess(it)
            }.doOnError {
                onStartUpdateError(it)
            }.subscribe({ }, { }))

    }

    private fun onStartUpdateSuccess(startUpdateFirmwareInfo: StartUpdateFirmwareInfo) {
        // Polling starts only after the start request reports success.
        downloadStatusResult.postValue(FwDownloadStatus(5))
        pollUpdateStatus()
    }

    private fun onStartUpdateError(error: Throwable) {
        downloadStatusResult.postValue(FwDownloadStatus(3))
    }


    private fun startSubGDownload() {
        AppLog.logVerboseTagged(TAG, "SubGQsFirmwareViewModel startDownload")
        // Each emitted FwDownloadStatus goes through postDownloadStatus, so a code 5 becomes 6 as
        // described there.
        compositeDisposable.add(subGRepository.upgradeAndTrackFirmware()
            .doOnNext {
                onDownloadStatus(it)
            }.doOnError {
                onDownloadError(it)
            }.subscribe({ }, { }))
    }

    /**
     * 查询固件下载状态
     */
    @Suppress("UNCHECKED_CAST")
    fun observeDownloadState(): Observable<FirmwareDownloadState> =
        subGRepository.checkFirmwareDownloadState() as Observable<FirmwareDownloadState>

    private fun onDownloadStatus(it: FwDownloadStatus) {
        postDownloadStatus(it)
    }

    private fun onDownloadError(error: Throwable) {
        downloadStatusResult.postValue(FwDownloadStatus(3))
    }

    private fun checkCameraFirmware() {
        DisposableExtKt.disposeSafely(disposable)
        // Maps the camera reply into the ThingFirmware type that the Sub-G path also posts, so
        // observers handle both paths alike.
        disposable = (firmwareRepository.fetchLatestFirmwareInfo() as Observable<LatestFirmwareInfo>)
            .map { return@map FirmwareMapper.toThingFirmware(deviceContext.ioTDevice, it) }
            .doOnNext { onCameraFirmwareSuccess(it) }
            .doOnError { onCameraFirmwareError(it) }
            .subscribe({ }, { })
    }

    private fun onCameraFirmwareSuccess(thingFirmware: ThingFirmware) {
        AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubCamera 请求Camera最新固件成功")
        latestFirmwareResult.postValue(ApiResult(0, thingFirmware))
    }

    private fun onCameraFirmwareError(error: Throwable) {
        AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubCamera 请求失败")
        latestFirmwareResult.postValue(ApiResult(-1, null))
    }

    private fun checkSubIotFirmware() {
        // Steps run in order: component negotiation, real-time battery, upgrade permission, then
        // the latest firmware. An error from negotiateComponents passes both doOnError steps, so
        // -1 is posted twice.
        compositeDisposable.add(subGRepository.negotiateComponents() // Sub-G设备组件列表
            .doOnError {
                onComponentListError(it)
            }
            .flatMap { fetchRealTimeBattery() }  // 获取实时电量信息
            .doOnError {
                onBattryError(it)
            }
            .flatMapCompletable { batteryInfoResult ->
                return@flatMapCompletable if (batteryInfoResult.allowUpgrade) {
                    // Completing here lets andThen subscribe to the latest-firmware request.
                    Completable.complete()
                } else {
                    AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubIoT 电量不允许固件升级")
                    // Posted before the error is raised. The error is created after both doOnError
                    // steps, so this code 1 is not overwritten with -1.
                    latestFirmwareResult.postValue(ApiResult(1, null))
                    // Ends the chain before andThen, so no firmware request is subscribed.
                    Completable.error(Throwable("Unable to upgrade due to low battery."))
                }
            }
            .andThen(checkSubIotLatestFirmware())  // 获取最新固件信息
            .subscribe({ }, { }))
    }

    private fun onComponentListError(error: Throwable) {
        AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubIoT 请求组件列表失败")
        latestFirmwareResult.postValue(ApiResult(-1, null))
    }

    /**
     * The repository's return type is cast to the typed observable so flatMapCompletable can read
     * allowUpgrade.
     */
    private fun fetchRealTimeBattery(): Observable<RealTimeBatteryInfoResult> {
        @Suppress("UNCHECKED_CAST")
        return subGRepository.requestRealTimeBatteryInfo() as Observable<RealTimeBatteryInfoResult>
    }

    private fun onBattryError(error: Throwable) {
        AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubIoT 请求实时电量信息失败")
        latestFirmwareResult.postValue(ApiResult(-1, null))
    }

    /**
     * Called while checkSubIotFirmware builds its chain, but andThen subscribes to it only after
     * the battery check completes.
     */
    private fun checkSubIotLatestFirmware(): Observable<*> {
        return subGRepository.fetchLatestFirmware() // 最新固件信息
            .doOnNext {
                onSubIotFirmwareSuccess(it)
            }
            .doOnError {
                onSubIotFirmwareError(it)
            }
    }

    private fun onSubIotFirmwareSuccess(thingFirmware: ThingFirmware) {
        AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubIoT 请求最新固件成功")
        latestFirmwareResult.postValue(ApiResult(0, thingFirmware))
    }

    private fun onSubIotFirmwareError(error: Throwable) {
        AppLog.logVerboseTagged(TAG, "checkFirmwareLatestInfoOfSubIoT 请求失败")
        latestFirmwareResult.postValue(ApiResult(-1, null))
    }

    companion object {
        private const val TAG = "SubGQsFirmware"
    }

}
