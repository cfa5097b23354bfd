/*
 * Backs a device settings screen: it maps the device live data into avatar, name, room, cloud,
 * role and firmware-version values, and reads the capability flags once from the camera component.
 * The repositories and firmware manager come from property delegates built from the same device
 * context. saveSettings asks the setting repository to load settings and raises dataIncomplete
 * while its cached data still lacks parts. rebootDevice reboots the device, marks it offline
 * locally, waits three seconds and then hands the stream to makeSingleTransformer along with
 * rebootResult. Most calls subscribe without keeping the subscription.
 */
package com.jaltatia.iot.devices.dorvidor.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.belvilor.makeSingleTransformer
import app.guide.UserManualLinks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType
import event.Event2
import java.util.concurrent.TimeUnit

class DorviDorSettingsViewModel(application: Application, cameraDeviceContext: TPCameraDeviceContext) :
    AndroidViewModel(application) {

    private val deviceIdMd5: String = cameraDeviceContext.deviceIdMD5 ?: ""
    /**
     * Each delegate does its lookup when it is constructed, which happens while this view model is
     * built, so these instances stay fixed for its lifetime.
     */
    private val mSettingRepository: DorviDorSettingRepository by SettingRepositoryDelegate(cameraDeviceContext)
    private val mFirmwareRepository: FirmwareRepository by FirmwareRepositoryDelegate(cameraDeviceContext)
    private val mFirmwareManager: FirmwareManager by FirmwareManagerDelegate(cameraDeviceContext)
    /**
     * With no camera device, an empty component list is used, so the capability checks below still
     * have something to query.
     */
    private val cameraComponent = cameraDeviceContext.cameraDevice?.cameraComponent ?: CameraComponent(ArrayList())

    /**
     * Capability flags are read once here and do not follow later component changes.
     */
    private val fwAutoUpdateSupported = cameraComponent.isSupportFwAutoUpdate
    val diagnoseEnabled = ObservableBoolean(cameraComponent.hasComponent(ComponentType.DIAGNOSE))
    val systemComponentSupported = ObservableBoolean(cameraComponent.isSupportSystemComponent)
    val ledSupported = ObservableBoolean(cameraComponent.hasComponent(ComponentType.LED))
    val sirenSupported = ObservableBoolean(cameraComponent.hasComponent(ComponentType.SIREN))

    val alIoTDeviceLiveData by cameraDeviceContext.deviceLiveDataFromContext()
    private val firmwareSupportsIoTCloud =
        cameraDeviceContext.ioTDevice?.isFirmwareSupportIoTCloud() ?: false

    val avatarLiveData = alIoTDeviceLiveData.map {
        HubLoadHelper.getAvatarIcon36(EnumHubAvatarType.fromString(it?.deviceIcon), it?.deviceModel)
    }

    val deviceNameLiveData = alIoTDeviceLiveData.map {
        DeviceIconUtils.getDeviceTypeName(getApplication(), it?.deviceType, it?.deviceName, it?.deviceModel)
    }

    val roomLocationLiveData = alIoTDeviceLiveData.map {
        DeviceIconUtils.getRoomName(it)
    }

    /**
     * True when there is no device, the device lacks IoT cloud support, or the device is a
     * user-role device.
     */
    val cloudUnavailableLiveData = alIoTDeviceLiveData.map {
        it == null || !it.isSupportIoTCloud || it.isUserRoleTypeDevice
    }

    val userRoleLiveData = alIoTDeviceLiveData.map {
        it != null && it.isUserRoleTypeDevice
    }

    /**
     * A missing status or missing enabled value passes an empty string to OptionSwitch.isOn.
     */
    val ledStatusLiveData = mSettingRepository.getLedStatusLive().map {
        OptionSwitch.isOn(it?.enabled ?: "")
    }

    val deviceModelName = UserManualLinks.buildGuideUrl(cameraDeviceContext.ioTDevice)

    val fwVersionLiveData = alIoTDeviceLiveData.map {
        it?.deviceFwVer.toString()
    }

    val latestFirmwareLiveData = mFirmwareRepository.latestFirmwareInfo
    val firmwareUpdateText = ObservableField("")
    val rebootStatusText = ObservableField<String>()
    private val isRebootInProgress = ObservableField(false)

    val rebootResult = MutableLiveData<Event2<Int>>()

    val dataIncomplete = ObservableBoolean(false)

    /**
     * Runs only when auto update is supported; the result and any error are discarded.
     */
    fun checkAutoUpdate() {
        if (fwAutoUpdateSupported) {
            mFirmwareRepository.fetchAutoUpdateInfo().subscribe({}, {})
        }
    }

    /**
     * Each emitted firmware info is saved under deviceIdMd5 before it reaches the subscriber;
     * errors are swallowed.
     */
    fun fetchLatestFirmware() {
        mFirmwareRepository.fetchLatestFirmwareInfo()
            .doOnNext {
                mFirmwareManager.saveLatestFirmwareInfo(deviceIdMd5, it)
            }.subscribe({}, {})
    }

    fun saveSettings() {
        // Shows the cached reboot state at once, before the load finishes.
        refreshRebootInfo()
        // Set from the cache before the fetch, and cleared in doFinally whether the load completes
        // or fails.
        dataIncomplete.set(isDataIncomplete())
        mSettingRepository.getSettings(cameraComponent)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { refreshRebootInfo() }
            .doFinally { dataIncomplete.set(false) }
            .subscribe()
    }

    fun reset() {
    }

    fun rebootDevice() {
        // The reboot emission is replaced by a three-second timer, so the transformer sees a Long
        // only after the device has been marked offline and the delay has passed.
        mSettingRepository.reboot()
            .flatMap { disconnectAfterDelay(it) }
            .compose(makeSingleTransformer<Long>(rebootResult))
            .subscribe()
    }

    fun setLedEnabled(enabled: Boolean) {
        mSettingRepository.setLedEnabled(enabled)
            .subscribe()
    }

    private fun refreshRebootInfo() {
        // When no reboot info is cached, the text keeps its previous value.
        mSettingRepository.getSettingsData().rebootInfo?.apply { rebootStatusText.set((toOnOffText(enabled))) }
    }

    /**
     * The reboot result is ignored; Observable.timer emits 0L once after the delay, and that value
     * continues down the stream.
     */
    private fun disconnectAfterDelay(ignored: Any?): Observable<Long> {
        // Mark the device offline locally, then wait before reporting the result.
        setDeviceDisConnect()
        return Observable.timer(3L, TimeUnit.SECONDS)
    }

    /** Marks the device offline locally. */
    private fun setDeviceDisConnect() {
        // Does nothing if no context is registered under deviceIdMd5; the cast expects ioTDevice
        // to be an ALCameraDevice or null.
        TPIoTClientManager.getDeviceContext(deviceIdMd5)?.apply {
            (ioTDevice as ALCameraDevice?)?.setDeviceState(EnumIoTDeviceState.OFFLINE)
        }
    }

    /**
     * Only the exact string "on" maps to On; null, "off" or any other value maps to Off.
     */
    private fun onOffText(enabled: String?) = if (enabled == "on") R.string.common_on else R.string.common_off

    private fun toOnOffText(enabled: String?) =
        getApplication<Application>().getString(onOffText(enabled))

    /**
     * True if any of the four cached parts is null; for example, a loaded LED status with no
     * timezone still counts as incomplete.
     */
    private fun isDataIncomplete(): Boolean {
        val settingsData = mSettingRepository.getSettingsData()
        return settingsData.ledStatus == null ||
                settingsData.rebootInfo == null ||
                settingsData.sdCardInfoCache == null ||
                settingsData.timezone == null
    }
}
