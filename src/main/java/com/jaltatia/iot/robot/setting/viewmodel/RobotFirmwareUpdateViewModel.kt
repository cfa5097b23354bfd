/*
 * Exposes robot firmware update state to a settings screen by turning the repository's RxJava
 * streams into LiveData. checkFirmwareUpdate pairs the latest firmware info with the download
 * state, normalizes the device status, and publishes a mapped UI status on statusLiveData2 plus
 * the raw state on the download-state LiveData. fetchDownloadState refreshes the state on its own,
 * and startUpgrade reports the outcome of an upgrade request on the upgrading event. Failures
 * become an int code on the error LiveData. Mutable holders stay private, and callers receive
 * read-only LiveData views of them.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import app.util5.ErrorCodeMapper
import event.Event2
import result.ApiResult
import java.util.concurrent.TimeUnit
import app.logging2.AppLog
import io.reactivex.Observable

/**
 * View model for checking and installing robot firmware updates.
 *
 * @param application the application instance which allows the use of the application [Context]
 */
class RobotFirmwareUpdateViewModel(application: Application, iotDeviceContext: TPRobotDeviceContext) :
        RobotSettingViewModel(application, iotDeviceContext) {

    // LiveData
    private val downloadStateLiveData = MediatorLiveData<FirmwareDownloadState>()
    /**
     * Receives true after a successful upgrade request and false after it finally fails.
     */
    private val upgradingEvent = SingleLiveEvent<Boolean>()
    private val statusEvent = SingleLiveEvent<Int>()
    /**
     * Read in checkFirmwareUpdate; a downloaded auto upgrade counts as applied only while this is
     * true.
     */
    private var autoUpgradeEnabled = ObservableBoolean(false)
    private val autoUpdateLiveData = MediatorLiveData<Boolean>()
    private val infoLiveData = MutableLiveData<ApiResult<*>>()
    private val ioTDevice: BaseALIoTDevice = iotDeviceContext.ioTDevice
    private val errorLiveData = MutableLiveData<Int>()
    private val eventLiveData = MutableLiveData<Event2<Boolean>>()
    private val upgradingLiveData: LiveData<Boolean> = upgradingEvent
    private val downloadStateLiveDataView: LiveData<FirmwareDownloadState> = downloadStateLiveData
    val statusLiveData2: LiveData<Int> = statusEvent
    private val autoUpdateInfoLiveData: LiveData<Boolean> = autoUpdateLiveData
    private val eventLiveDataView: LiveData<Event2<Boolean>> = eventLiveData
    private val infoLiveDataView: LiveData<ApiResult<*>> = infoLiveData
    private val errorLiveDataView: LiveData<Int> = errorLiveData

    /**
     * Set together with downloadState in checkFirmwareUpdate, and not reset anywhere in this
     * class.
     */
    private var autoUpgradeApplied = false
    private var downloadState: FirmwareDownloadState? = null

    init {
        // Only AutoUpdateBean values are forwarded as their isEnable flag; values of any other
        // type are dropped.
        autoUpdateLiveData.addSource(settingsRepository.getAutoUpdateInfoLiveData()) { bean ->
            (bean as? AutoUpdateBean)?.let {
                autoUpdateLiveData.postValue(it.isEnable)
            }
        }
    }

    fun getAutoUpdateLiveData(): LiveData<Boolean> = autoUpdateInfoLiveData

    /**
     * Get the source LiveData of exception messages.
     *
     * @return the source error message LiveData
     */
    fun getErrorLiveData(): LiveData<Int> {
        return errorLiveDataView
    }

    private fun autoUpdateObservable(): Observable<Boolean> {
        // Each emitted bean maps to true; checkFirmwareUpdate subscribes only to trigger the fetch
        // and ignores the value.
        return (settingsRepository.getThingAutoUpdateInfo() as Observable<AutoUpdateBean>).map { _: AutoUpdateBean -> true }
    }

    /**
     * Maps a device firmware status code to the state shown by the UI.
     */
    private fun postUpgradeStatus(status: Int) {
        // Device codes become UI codes; for example, 1 and 2 both post 3 and 4 posts 8. An
        // unlisted code such as 5 posts nothing, so observers keep the previous UI status.
        when (status) {
            0 -> statusEvent.postValue(2)
            1, 2 -> statusEvent.postValue(3)
            3 -> statusEvent.postValue(5)
            4 -> statusEvent.postValue(8)
            -1003 -> statusEvent.postValue(9)
            -1002 -> statusEvent.postValue(6)
            -1001 -> statusEvent.postValue(4)
            else -> {
                // ignore unknown status
            }
        }
    }

    /**
     * Fetch the download state.
     */
    fun fetchDownloadState() {
        // Results are observed on the main thread because the error handler writes errorLiveData
        // through value, which must be set on that thread.
        settingsRepository.getFirmwareDownloadState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(::onDownloadStateNext).doOnError(::onDownloadStateError).subscribe()
    }

    private fun onDownloadStateNext(state: FirmwareDownloadState) {
        postUpgradeStatus(state.status)
        downloadStateLiveData.postValue(state)
    }

    /**
     * A failure is published as an error code and then handled like device status -1001 (UI code
     * 4). A fresh state carrying that status is posted so download-state observers also see the
     * failure.
     */
    private fun onDownloadStateError(e: Throwable) {
        errorLiveData.value = ErrorCodeMapper.getErrorCode(e)
        postUpgradeStatus(-1001)
        val state = FirmwareDownloadState()
        state.status = -1001
        downloadStateLiveData.postValue(state)
    }

    /**
     * Returns the copy captured when an auto upgrade was detected, and null before that.
     */
    fun getDownloadState(): FirmwareDownloadState? {
        return downloadState
    }


    /**
     * Get the source LiveData of the download state.
     *
     * @return the source download state LiveData
     */
    fun getDownloadStateLiveData(): LiveData<FirmwareDownloadState> {
        return downloadStateLiveDataView
    }

    /**
     * Get the source LiveData of the info state.
     *
     * @return the source info state LiveData
     */
    fun getInfoLiveData(): LiveData<ApiResult<*>> {
        return infoLiveDataView
    }

    /**
     * Get the source LiveData of the upgrading state.
     *
     * @return the source upgrading state LiveData
     */
    fun getUpgradingLiveData(): LiveData<Boolean> {
        return upgradingLiveData
    }

    /**
     * Whether a downloaded automatic upgrade was detected during the initial check.
     *
     * @return true if the auto upgrade has been applied
     */
    fun isAutoUpgradeApplied(): Boolean {
        return autoUpgradeApplied
    }

    fun getEventLiveData(): LiveData<Event2<Boolean>> = eventLiveDataView

    /**
     * Reset the latest firmware information.
     */
    fun resetFirmwareLatestInfo() {
        // Passes false to the repository's latest-info flag.
        settingsRepository.modifyFirmwareLatestInfo(false)
    }

    fun startUpgrade() {
        // retry(1) resubscribes once after a failure, so the upgrade request can be sent at most
        // twice. If the second attempt also fails, the error code is posted, auth errors are
        // handed to AuthUtils, and false is posted.
        settingsRepository.upgradeThingFirmware().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).retry(1L)
                .subscribe({ upgradingEvent.postValue(true) }, { e ->
                    errorLiveData.value = ErrorCodeMapper.getErrorCode(e)
                    if (AuthUtils.isAuthError(e)) {
                        // may be logged out
                        AuthUtils.handleAuthError()
                    }
                    upgradingEvent.postValue(false)
                })
    }

    /**
     * Same single retry as startUpgrade but with no scheduler or subscription; the caller must
     * subscribe and handle the result.
     */
    fun createUpgradeRetryObservable(): io.reactivex.Completable {
        return settingsRepository.upgradeThingFirmware().retry(1L)
    }

    fun getBaseALIoTDevice() = ioTDevice

    /**
     * Copies the five fields into a new instance, so later changes to the source, such as the
     * status reset in checkFirmwareUpdate, do not affect the copy.
     */
    fun copyDownloadState(source: FirmwareDownloadState): FirmwareDownloadState {
        val result = FirmwareDownloadState()
        result.status = source.status
        result.downloadProgress = source.downloadProgress
        result.rebootTime = source.rebootTime
        result.upgradeTime = source.upgradeTime
        result.isAutoUpgrade = source.isAutoUpgrade
        return result
    }

    fun checkFirmwareUpdate() {
        // Merge firmware info and upgrade status into one channel
        Observable.zip(settingsRepository.getFirmwareLatestInfo() as Observable<ThingFirmware>, settingsRepository.getFirmwareDownloadState()) {
                result: ThingFirmware, downloadStateResult: FirmwareDownloadState ->
            AppLog.logAlert("FirmwareUpdate",
                    "doInitCheck apply: " + result.isNeedToUpgrade + " " + downloadStateResult.upgradeTime + " " + result.fwVer)
            if (result.isNeedToUpgrade) {
                var upgradingStatus = downloadStateResult.status
                when (upgradingStatus) {
                    -1002, -1001 -> {
                        upgradingStatus = 0
                    }
                    3 -> {
                        // For status 3 with auto upgrade enabled and flagged on the state, the
                        // copy keeps status 3 and an Event2(true) is posted.
                        if (autoUpgradeEnabled.get() && downloadStateResult.isAutoUpgrade) {
                            autoUpgradeApplied = true

                            // Keep a copy of the downloaded state
                            downloadState = copyDownloadState(downloadStateResult)

                            // Trigger the related events
                            eventLiveData.postValue(Event2(autoUpgradeApplied))
                        }
                        // In both cases of status 3, the posted state and UI status are reset to
                        // 0, so the UI receives 2.
                        downloadStateResult.status = 0
                        upgradingStatus = 0
                    }
                }
                // It is just used to inform the update of firmware and its status.
                postUpgradeStatus(upgradingStatus)
                downloadStateLiveData.postValue(downloadStateResult)
            } else {
                // No upgrade needed posts UI code 7, the same code the error path uses.
                statusEvent.postValue(7)
            }
            true
        }.timeout(30L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError { throwable ->
            errorLiveData.value = ErrorCodeMapper.getErrorCode(throwable)
            AppLog.logAlert("FirmwareUpdate", "doInitCheck error")
            statusEvent.postValue(7)
        }.subscribe()
        // Subscribed separately from the zip, so the auto-update fetch runs even if the firmware
        // check fails.
        autoUpdateObservable().subscribe()
    }

    companion object
}
