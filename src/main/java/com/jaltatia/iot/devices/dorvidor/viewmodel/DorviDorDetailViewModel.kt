/*
 * ViewModel behind a device detail screen that exposes device name, room, cloud support, hub
 * sub-device count, siren state, firmware-upgrade flag and SD-card storage status to the UI
 * through LiveData and data-binding observables. Its repositories are all looked up from the one
 * camera device context passed in. Siren status is re-fetched by the refresh-timer callback, after
 * a siren change, and again when a running siren's remaining time expires. SD-card status is read
 * from the setting repository's cache and polled every 3 seconds while the card is formatting. The
 * owner must call disposeAll to cancel the pending siren and SD timers.
 */
package com.jaltatia.iot.devices.dorvidor.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.devicecommon.feature.LocalControlRefreshTimer
import com.jaltatia.iot.devices.iothub.adapter.AlarmTypeAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameraapi.repo.dorvidor.CommonDorviDorRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtapocameranetwork.model.SdCardStatus
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusParams
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import app.common2.AppPreferences
import app.login.presenter.PresenterProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class DorviDorDetailViewModel(application: Application, cameraDeviceContext: TPCameraDeviceContext) :
    AndroidViewModel(application) {
    private val deviceIdMD5 = cameraDeviceContext.getDeviceIdMD5() ?: ""

    private val mCommonRepository: CommonDorviDorRepository =
        RepositoryLookup.forCameraDevice(cameraDeviceContext, CommonDorviDorRepository::class.java)
    private val mSettingRepository: DorviDorSettingRepository =
        RepositoryLookup.forCameraDevice(cameraDeviceContext, DorviDorSettingRepository::class.java)
    private val mFirmwareRepository: FirmwareRepository =
        RepositoryLookup.forCameraDevice(cameraDeviceContext, FirmwareRepository::class.java)
    val alIoTDeviceLiveData by cameraDeviceContext.deviceLiveDataFromContext()
    private val mFirmwareManager: FirmwareManager = PresenterProvider.providePresenter(
        cameraDeviceContext.accountContext, FirmwareManager::class.java
    )

    // --- From DorviDorSettingRepository ---
    val sirenStatusLiveData = mSettingRepository.getSirenStatusLive()

    // --- From Context ---
    private val isUserRoleTypeDevice: Boolean = cameraDeviceContext.getIoTDevice()?.isUserRoleTypeDevice ?: false
    /**
     * Falls back to a component holder built from an empty list, so component checks and the
     * SD-card fetch still receive a non-null value when the context has no camera device.
     */
    private val cameraComponent: CameraComponent =
        cameraDeviceContext.getCameraDevice()?.cameraComponent ?: CameraComponent(arrayListOf())

    // --- From CommonDorviDorRepository ---
    private val subDevicesLiveData = mCommonRepository.getSubDevicesLiveData()

    // --- Device Info LiveData ---
    private val deviceNameLiveData =
        alIoTDeviceLiveData.map { device ->
            buildDeviceTitle(
                device
            )
        }
    private val roomLocationLiveData =
        alIoTDeviceLiveData.map { device ->
            roomLocationOf(
                device
            )
        }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a device with no room name yields
     * false.
     */
    private val hasRoomLocationLiveData =
        roomLocationLiveData.map { text -> hasText(text) }
    val deviceModel: String = cameraDeviceContext.getIoTDevice()?.deviceModel ?: ""
    private val supportsIoTCloudLiveData =
        alIoTDeviceLiveData.map { device ->
            supportsIoTCloud(
                device
            )
        }

    // --- Upgrade LiveData ---
    private val upgradeRequiredLiveData = MediatorLiveData<Boolean?>()
    /**
     * Guards addSource. Each getUpgradeRequired call would pass a new observer lambda, and
     * MediatorLiveData throws IllegalArgumentException when the same source is added twice with
     * different observers.
     */
    private var sourceAdded = false

    // --- Siren LiveData ---
    private val sirenOn: ObservableBoolean = ObservableBoolean()
        .apply {
            set(sirenStatusLiveData.value?.isSirenOn() ?: (cameraDeviceContext.getIoTDevice()?.isDorviDorSirenOn ?: false))
        }
    /**
     * Maps each config to a display name. The result is null when the config or its siren type is
     * null.
     */
    private val sirenTypeLiveData = mSettingRepository.getSirenConfigLive()
        .map { config ->
            resolveSirenTypeName(config)
        }
    /**
     * Reports 0 while the sub-device list is null.
     */
    private val countLiveData = subDevicesLiveData.map { list ->
        countOf(list)
    }

    // --- Storage Status ---
    private val hasSiren: ObservableBoolean =
        ObservableBoolean(cameraComponent.hasComponent(ComponentType.SIREN))
    private val hasSdCard: ObservableBoolean =
        ObservableBoolean(cameraComponent.hasComponent(ComponentType.SD_CARD))
    private val storageStatusText = ObservableField("")
    private val storageStatusTextVisible: ObservableBoolean = ObservableBoolean(false)
    private val sdCardOnline: ObservableBoolean = ObservableBoolean(true)
    /**
     * Holds the single pending 3-second SD-card recheck. scheduleDelayedSdCheck disposes the old
     * one before replacing it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Shared by refreshSirenStatus, setSirenDelayRefresh and setSirenEnabled. It holds either the
     * in-flight status fetch or the delayed re-fetch timer, and starting either one cancels
     * whichever was pending.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * shouldRefresh always returns true, so every tick of the refresh timer fetches camera info
     * and then siren status.
     */
    private val refreshTimerListener: LocalControlRefreshTimer.RefreshCallback =
        object : LocalControlRefreshTimer.RefreshCallback {
            override fun onRefresh() {
                mCommonRepository.fetchCameraInfo()
                refreshSirenStatus()
            }

            override fun shouldRefresh(): Boolean {
                return true
            }
        }

    fun getHasSdCard(): ObservableBoolean {
        return hasSdCard
    }

    fun getHubStatusLiveData() = subDevicesLiveData

    fun getUserRoleTypeDevice(): Boolean {
        return isUserRoleTypeDevice
    }

    fun getRefreshTimerListener(): LocalControlRefreshTimer.RefreshCallback {
        return refreshTimerListener
    }

    fun getSirenOn(): ObservableBoolean {
        return sirenOn
    }

    fun getSirenTypeLiveData(): LiveData<String?> {
        return sirenTypeLiveData
    }

    private fun resolveSirenTypeName(config: SirenConfig?): String? {
        val sirenType = config?.sirenType ?: return null
        return AlarmTypeAdapter.translate(sirenType)
    }

    fun getHasRoomLocationLiveData(): LiveData<Boolean> {
        return hasRoomLocationLiveData
    }

    fun getRoomLocationLiveData(): LiveData<String> {
        return roomLocationLiveData
    }

    fun getSupportsIoTCloudLiveData(): LiveData<Boolean?> {
        return supportsIoTCloudLiveData
    }

    fun getDeviceNameLiveData(): LiveData<String> {
        return deviceNameLiveData
    }

    fun getStorageStatusText(): ObservableField<String> {
        return storageStatusText
    }

    fun getStorageStatusTextVisible(): ObservableBoolean {
        return storageStatusTextVisible
    }

    /**
     * Reads only the cached SD info and does not fetch it. The result is null when nothing is
     * cached yet.
     */
    fun getSdCardStatus(): SdCardStatus? {
        return mSettingRepository.getSettingsData().sdCardInfoCache?.status
    }

    private fun buildDeviceTitle(device: BaseALIoTDevice?): String {
        return DeviceIconUtils.getDeviceTypeName(getApplication<Application>(), device?.deviceType, device?.deviceName, device?.deviceModel)
    }

    private fun roomLocationOf(device: BaseALIoTDevice?): String {
        return DeviceIconUtils.getRoomName(device)
    }

    private fun supportsIoTCloud(device: BaseALIoTDevice?): Boolean? {
        return device?.isSupportIoTCloud()
    }

    fun getCountLiveData(): LiveData<Int> {
        return countLiveData
    }


    /**
     * Observable.timer emits once, on RxJava's computation scheduler by default, so
     * fetchSdCardInfo runs off the main thread here.
     */
    private fun scheduleDelayedSdCheck() {
        timerDisposable?.let { DisposableExtKt.disposeSafely(it) }
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .doOnNext({ _ ->
                fetchSdCardInfo()
            }).subscribe()
    }

    // --- Business Logic Methods ---
    fun needsFirmwareUpgrade(): Observable<Boolean> {
        // Any error in the check becomes false, so a failed lookup reads as "no upgrade needed".
        return mFirmwareRepository.checkLatestFirmwareInfo()
            .map { info -> info.needToUpgrade() }
            .onErrorReturnItem(false)
    }

    /**
     * Only the switch field is filled; the other three parameters are sent as null. A pending
     * delayed refresh is cancelled first, and once the set call completes a fresh status fetch
     * runs on the main thread.
     */
    fun setSirenEnabled(enable: Boolean) {
        val params = SirenStatusParams(OptionSwitch.fromBoolean(enable).raw,null,null,null)
        refreshDisposable?.let { DisposableExtKt.disposeSafely(it) }
        mSettingRepository.setSirenStatus(params)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                refreshSirenStatus()
            }.subscribe()
    }

    /**
     * Each emitted firmware info is saved in the firmware manager under deviceIdMD5. Errors are
     * not handled by this subscription.
     */
    fun refreshFirmwareInfo() {
        mFirmwareRepository.checkLatestFirmwareInfo()
            .doOnNext { latestFirmwareInfo ->
                mFirmwareManager.saveLatestFirmwareInfo(deviceIdMD5, latestFirmwareInfo)
            }.subscribe()
    }

    /**
     * The device context is looked up again by deviceIdMD5 rather than reusing the constructor's
     * context. Returns true when no camera device is found.
     */
    fun needsCloudBinding(): Boolean {
        val device = TPIoTClientManager.getDeviceContext(deviceIdMD5)
        // When the firmware supports the IoT cloud, binding is needed if there is no thing device.
        // Otherwise it is needed if there is no cloud IoT device. For example, firmware support
        // with a null thing device gives true.
        val cameraDevice = device?.getCameraDevice() as ALCameraDevice?
        return if (cameraDevice != null)
            (if (cameraDevice.isFirmwareSupportIoTCloud)
                cameraDevice.getThingDevice() == null
            else
                cameraDevice.getCloudIoTDevice() == null)
        else true
    }

    // --- Firmware LiveData delegation ---
    fun getUpgradeRequired(): LiveData<Boolean?> {
        // The firmware source is attached on the first call only, so no upgrade flag is produced
        // until some caller asks for this LiveData.
        if (!sourceAdded) {
            sourceAdded = true
            observeFirmwareUpgrade()
        }
        return upgradeRequiredLiveData
    }

    private fun observeFirmwareUpgrade() {
        upgradeRequiredLiveData.addSource(mFirmwareRepository.latestFirmwareInfo) { info ->
            updateUpgradeFlag(info)
        }
    }

    /**
     * postValue allows this to run from any thread. A null info gives false, so the flag is true
     * only when info exists and reports that an upgrade is needed.
     */
    private fun updateUpgradeFlag(info: LatestFirmwareInfo?) {
        upgradeRequiredLiveData.postValue(info != null && info.needToUpgrade())
    }

    /**
     * If the siren type list has never loaded, the list is fetched, with errors swallowed by the
     * empty error handler. Otherwise only the siren config is re-fetched.
     */
    fun handleSirenPlayChanged() {
        if (mSettingRepository.getSirenTypeListLive().value == null) {
            mSettingRepository.fetchSirenTypeList().subscribe({}, {})
        } else {
            mSettingRepository.fetchSirenConfig().subscribe()
        }
    }

    /**
     * Any earlier fetch or delayed timer is cancelled first, so at most one siren refresh is
     * outstanding. Results are handled on the main thread.
     */
    fun refreshSirenStatus() {
        refreshDisposable?.let { DisposableExtKt.disposeSafely(it) }
        refreshDisposable = mSettingRepository.fetchSirenStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                handleSirenResult(result)
            }
            .subscribe()
    }

    // --- Siren callback handlers ---
    private fun handleSirenResult(result: SirenStatusResult) {
        // refresh again once the siren's remaining time has run out
        if (result.isSirenOn() && result.timeLeft >= 0) {
            // For example, timeLeft 30 re-fetches after 30 seconds, and timeLeft 0 re-fetches
            // immediately. A negative value or a siren that is off schedules nothing, which ends
            // the loop.
            setSirenDelayRefresh(result.timeLeft)
        }
    }

    /**
     * The timer replaces the disposable of the fetch that delivered this result. Its completion
     * starts a new fetch, which can schedule another timer.
     */
    private fun setSirenDelayRefresh(timeLeft: Int) {
        refreshDisposable?.let { DisposableExtKt.disposeSafely(it) }
        refreshDisposable = Observable.timer(timeLeft.toLong(), TimeUnit.SECONDS)
            .doOnComplete {
                refreshSirenStatus()
            }.subscribe()
    }


    /**
     * Recomputes the storage observables from the cached SD info without a network call.
     */
    fun refreshStorageStatus() {
        updateSdCardStatus()
    }

    /**
     * Each emission of the fetch re-derives the storage observables from the refreshed cache.
     */
    fun fetchSdCardInfo() {
        mSettingRepository.fetchSdCardSettings(cameraComponent)
            .doOnNext { _ ->
                updateSdCardStatus()
            }.subscribe()
    }

    /**
     * Returns without touching any observable when there is no cached info or the status is null,
     * so the previous text and visibility stay as they were.
     */
    private fun updateSdCardStatus() {
        val sdCardInfo = mSettingRepository.getSettingsData().sdCardInfoCache ?: return
        val sdCardStatus = sdCardInfo.status ?: return
        sdCardOnline.set(sdCardStatus != SdCardStatus.OFFLINE)
        // poll again while the card is being formatted
        if (SdCardStatus.FORMATTING.raw == sdCardStatus.raw) {
            // Repeats fetch, update and 3-second wait for as long as the card stays in the
            // formatting state.
            scheduleDelayedSdCheck()
        }
        when (sdCardStatus) {
            SdCardStatus.FULL,
            SdCardStatus.INSUFFICIENT -> storageStatusText.set(getStringById(R.string.setting_storage_not_enough_storage))
            SdCardStatus.NORMAL -> storageStatusText.set(getStringById(R.string.device_setting_good))
            SdCardStatus.OFFLINE -> storageStatusText.set(getStringById(R.string.setting_no_sdcard))
            SdCardStatus.FORMATTING -> storageStatusText.set(getStringById(R.string.device_setting_formatting))
            SdCardStatus.UNFORMATTED -> storageStatusText.set(getStringById(R.string.setting_storage_unformatted))
            SdCardStatus.ABNORMAL -> storageStatusText.set(getStringById(R.string.setting_storage_unidentified))
        }
        // A full card with loop recording enabled overrides the "not enough storage" text set just
        // above.
        if (SdCardStatus.FULL == sdCardStatus && sdCardInfo.loopEnable) {
            storageStatusText.set(getStringById(R.string.setting_loop_enable))
        }
        // Visibility follows the text. Every status in the when block sets some string, so the
        // text is hidden only if that string resolves to empty.
        storageStatusTextVisible.set(!storageStatusText.get().isNullOrEmpty())
        if (!sdCardOnline.get()) {
            // Whenever the card is offline, the per-device flag recording that the format-SD-card
            // dialog was shown is reset to false.
            AppPreferences.setDorviDorFormatSdcardDialogShown(deviceIdMD5, false)
        }
    }

    private fun getStringById(@StringRes resId: Int): String {
        return getApplication<Application>().getString(resId)
    }


    private fun hasText(text: String?): Boolean {
        return !TextUtils.isEmpty(text)
    }

    private fun countOf(list: List<*>?): Int {
        return list?.size ?: 0
    }


    /**
     * Cancels the pending siren refresh or timer and the SD recheck. Neither method in this class
     * calls it, so the owner must.
     */
    fun disposeAll() {
        refreshDisposable?.let { DisposableExtKt.disposeSafely(it) }
        timerDisposable?.let { DisposableExtKt.disposeSafely(it) }
    }

}
