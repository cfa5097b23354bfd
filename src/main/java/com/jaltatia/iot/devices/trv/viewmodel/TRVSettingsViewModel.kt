/*
 * Exposes the TRV repository's live data directly, together with a few display texts derived from
 * them with map, so every settings screen observes the same values. Reads are started here and
 * their errors are swallowed. Writes either return a Completable for the caller to subscribe to,
 * or are suspend functions that await the repository call. Boost and hold durations are also kept
 * in local MediatorLiveData, which a successful save updates at once. Two interval pollers, for
 * calibration progress and scale removal, each keep their own Disposable; each start disposes the
 * one before, and onCleared disposes both.
 */
package com.jaltatia.iot.devices.trv.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.battery.TrvLowBatteryFeature
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultBoostSettingBeanV2
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultBoostTimeBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.DefaultHoldOnTimeBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.NightModeInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.RemoveScaleInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ScreenSettingBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVEarlyStartBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WorkModeBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.HumidityOffsetParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.TemperatureOffsetParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params.TemperatureUnitParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.ProgressCalibrationInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.result.RemoveScaleStatusResult
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode
import event.Event2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import java.util.concurrent.TimeUnit

/**
 * View model of the TRV settings screen and of every TRV setting screen it opens. The settings
 * live in the TRV repository of the device, so a value saved on one screen is seen by the others.
 */
class TRVSettingsViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTSettingsBaseViewModel(application, iotDeviceContext) {

    /**
     * Declared first: the live data below read the repository while the view model is built.
     */
    private val mTRVRepository by TRVRepositoryDelegate(iotDeviceContext)

    /**
     * The power save (report mode) setting of a KE110 is kept by the sensor repository.
     */
    private val sensorRepository =
        RepositoryLookup.forThingDevice(iotDeviceContext, SensorRepository::class.java) as SensorRepository

    /**
     * Null when there is no device or its local device is not an IoTSubDevice; the boost and hold
     * durations and the battery text are all derived from this.
     */
    private val subDeviceLiveData: LiveData<IoTSubDevice?> = alIoTDeviceLiveData.map {
        it?.localIoTDevice as? IoTSubDevice
    }

    val frostProtectionLiveData: LiveData<FrostProtectionBean?> = mTRVRepository.frostProtectionData
    val childProtectionLiveData: LiveData<ChildProtectionBean?> = mTRVRepository.childProtectionData
    val shutdownInfo: LiveData<ShutdownInfoBean?> = mTRVRepository.shutdownInfoData

    val mRemoveScaleInfo: LiveData<RemoveScaleInfoBean?> = mTRVRepository.removeScaleInfoData
    val mRemoveScaleStatusResult: LiveData<RemoveScaleStatusResult?> = mTRVRepository.removeScaleStatusData
    /**
     * Posts true when removeScale succeeds, and false when removeScale or setAutoRemoveScale
     * fails.
     */
    val mRemoveScaleResultEvent = MutableLiveData<Event2<Boolean>>()

    /**
     * Only true or false is posted, by startProgressCalibration; the nullable type is never used
     * here.
     */
    private val calibrationResultEvent = MutableLiveData<Event2<Boolean?>>()

    /**
     * The saved durations follow the device; a save sets them at once, before the device info is
     * read again.
     */
    private val boostDuration = MediatorLiveData<Int>().apply {
        // A device update without defaultBoostTime leaves the last value, so observers never see
        // null; a device reporting 1800 sets the value to 1800.
        addSource(subDeviceLiveData) { device -> device?.defaultBoostTime?.let { value = it } }
    }
    /**
     * Kept apart from boostDuration, so a picked but unsaved value does not change the saved one;
     * only setSelectedBoostDuration writes it.
     */
    private val selectedBoostDuration = MutableLiveData<Int>()
    private val holdDuration = MediatorLiveData<Int>().apply {
        // Same pattern as boostDuration: an update lacking defaultHoldOnTime keeps the last value.
        addSource(subDeviceLiveData) { device -> device?.defaultHoldOnTime?.let { value = it } }
    }
    private val selectedHoldDuration = MutableLiveData<Int>()

    /**
     * Gives the minimum temperature followed by its unit's text, for example 5 with a Celsius unit
     * value; a null bean gives null.
     */
    private val frostProtectionText = frostProtectionLiveData.map { bean ->
        bean?.let { "${it.minTemp}${EnumTemperatureUnit.fromValue(it.tempUnit).unitText}" }
    }

    /**
     * Never null for observers: a missing setting maps to an empty string instead of a label.
     */
    private val displaySettingsText = mTRVRepository.screenSettingData.map { setting ->
        when (setting?.ledRotation) {
            true -> getApplication<Application>().getString(R.string.trv_install_horizontal)
            false -> getApplication<Application>().getString(R.string.trv_install_vertical)
            null -> ""
        }
    }

    /**
     * Turbo is tested before silent, so a mode that reports both is shown as turbo; any other
     * non-null mode counts as standard.
     */
    private val workModeText = mTRVRepository.workModeData.map { mode ->
        when {
            mode == null -> null
            mode.isTurboMode() -> getApplication<Application>().getString(R.string.trv_turbo_mode)
            mode.isSilentMode() -> getApplication<Application>().getString(R.string.trv_silent_mode)
            else -> getApplication<Application>().getString(R.string.standard_mode)
        }
    }

    /** The power left in the battery, as a percentage; null until the device reports it. */
    private val leftSettingText = subDeviceLiveData.map { device ->
        device?.batteryPercentage?.let { "$it%" }
    }

    /**
     * Only LONG_BATTERY_LIFE reads as On; any other mode, or no mode at all, reads as Off.
     */
    private val reportModeText = sensorRepository.reportModeLiveData.map { mode ->
        getApplication<Application>().getString(
            if (mode?.reportMode == EnumTHSReportMode.LONG_BATTERY_LIFE.value) R.string.common_on
            else R.string.common_off
        )
    }

    /**
     * The two pollers are separate, so calibration and scale status can be polled at the same time
     * and stopped one by one.
     */
    private var calibrationPolling: Disposable? = null
    private var removeScalePolling: Disposable? = null

    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {
        // The settings are read from the repository, nothing is taken from the device here.
    }

    override fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int {
        // A null device passes nulls for the icon, the model and the specs.
        return DeviceModelUtils.getSensorIconRes(
            baseALIoTDevice?.deviceIcon, baseALIoTDevice?.deviceModel, baseALIoTDevice?.specs
        )
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> {
        return mTRVRepository.firmwareLiveData
    }

    /**
     * Each setting is read on its own; a setting the device does not answer keeps its last value.
     */
    override fun onLoadSettings() {
        // Each request is subscribed on its own with an empty error handler, so a failing read
        // neither stops the others nor reaches the screen.
        listOf<Observable<*>>(
            mTRVRepository.fetchFrostProtection(),
            mTRVRepository.fetchChildProtection(),
            mTRVRepository.fetchShutdownInfo(),
            mTRVRepository.fetchScreenSetting(),
            mTRVRepository.fetchNightMode(),
            mTRVRepository.fetchTemperatureCorrection(),
            mTRVRepository.fetchWorkMode()
        ).forEach { request ->
            request.subscribeOn(Schedulers.io()).subscribe({}, {})
        }
        // Report mode is read only when the device lists the REPORT_MODE component; a missing
        // device, or one that is not an IoTSubDevice, skips it.
        val device = alIoTDeviceLiveData.value?.localIoTDevice as? IoTSubDevice
        if (device?.isSupportComponent(EnumIoTComponent.REPORT_MODE) == true) {
            sensorRepository.getReportMode().subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }

    override fun onRefreshSettings() {
        // Refresh order: device running info, then the latest firmware info, then every setting
        // read by onLoadSettings.
        refreshDeviceInfo()
        mTRVRepository.firmwareLatestInfo.subscribeOn(Schedulers.io()).subscribe({}, {})
        onLoadSettings()
    }

    fun getSubDeviceLiveData(): LiveData<IoTSubDevice?> = subDeviceLiveData

    fun refreshDeviceInfo() {
        // The result reaches observers only through the repository's live data; errors are
        // ignored.
        mTRVRepository.deviceRunningInfo.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun batteryInfo(): LowBatteryFeature.BatteryDataSource =
        TrvLowBatteryFeature(mTRVRepository, alIoTDeviceLiveData)

    /**
     * The client manager's full device list, not filtered here.
     */
    fun bindDevicesLiveData(): LiveData<List<BaseALIoTDevice>> = mTPIoTClientManager.deviceListLiveData

    fun frostProtectionText(): LiveData<String?> = frostProtectionText

    /**
     * Nothing is sent until the caller subscribes to the returned Completable.
     */
    fun saveFrostProtection(temperature: Int, unit: EnumTemperatureUnit): Completable =
        mTRVRepository.setFrostProtection(FrostProtectionBean(temperature, unit.value))

    /**
     * On failure the last known value is posted again, so the switch goes back to it.
     */
    fun updateChildProtection(enable: Boolean) {
        // On success nothing is posted here; the switch's state then depends only on what the
        // repository does with childProtectionData.
        mTRVRepository.setChildProtection(ChildProtectionBean(enable))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { mTRVRepository.childProtectionData.postValue(childProtectionLiveData.value) })
    }

    fun fetchShutdownInfo() {
        mTRVRepository.fetchShutdownInfo().subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun setShutdownInfo(shutdownInfo: ShutdownInfoBean): Completable =
        mTRVRepository.setShutdownInfo(shutdownInfo)

    /**
     * The device reports the anti-clogging fields in its shutdown info only when it supports them.
     */
    fun getAntiCloggingSupported(): ObservableBoolean =
        ObservableBoolean(shutdownInfo.value?.anti_clogging_enable != null)

    fun getScreenSettingData(): LiveData<ScreenSettingBean?> = mTRVRepository.screenSettingData

    /**
     * ignoreElements drops the value read; the caller learns only whether the read finished, and
     * the value itself comes through getScreenSettingData.
     */
    fun fetchScreenSetting(): Completable = mTRVRepository.fetchScreenSetting().ignoreElements()

    fun updateLedRotation(ledRotation: Boolean): Completable =
        mTRVRepository.setScreenSetting(ScreenSettingBean(ledRotation))

    fun displaySettingsText(): LiveData<String> = displaySettingsText

    fun getNightModeInfo(): LiveData<NightModeInfo?> = mTRVRepository.nightModeData

    /**
     * As with the screen setting, the value comes through getNightModeInfo and the Completable
     * only reports completion or failure.
     */
    fun fetchNightModeInfo(): Completable = mTRVRepository.fetchNightMode().ignoreElements()

    fun saveNightMode(nightModeInfo: NightModeInfo): Completable =
        mTRVRepository.setNightMode(nightModeInfo)

    /**
     * Hands an edited night mode to the other night mode screens without sending it.
     */
    fun postNightMode(nightModeInfo: NightModeInfo) {
        mTRVRepository.nightModeData.postValue(nightModeInfo)
    }

    fun boostDurationLiveData(): LiveData<Int> = boostDuration

    fun selectedBoostDurationLiveData(): LiveData<Int> = selectedBoostDuration

    fun setSelectedBoostDuration(seconds: Int) {
        selectedBoostDuration.value = seconds
    }

    suspend fun saveBoostDuration(seconds: Int) {
        // await throws if the set fails, so the post below runs only after a successful save;
        // saving 900 shows 900 before the device is read again.
        mTRVRepository.setDefaultBoostTime(DefaultBoostTimeBean(seconds)).await()
        boostDuration.postValue(seconds)
    }

    /**
     * The temperature is given in tenths of a degree and the time in seconds.
     */
    suspend fun updateBoostSettings(temperature: Int, seconds: Int) {
        mTRVRepository.setDefaultBoostSetting(DefaultBoostSettingBeanV2(seconds, temperature)).await()
        // The boost settings are shown from the device info, so it is read again once the save
        // completes.
        refreshDeviceInfo()
    }

    /**
     * 0 holds until the next schedule, 999 until resumed by hand, other values are minutes.
     */
    fun getHoldDuration(): LiveData<Int> = holdDuration

    fun getSelectedHoldDuration(): LiveData<Int> = selectedHoldDuration

    fun setHoldDuration(minutes: Int) {
        selectedHoldDuration.value = minutes
    }

    suspend fun saveHoldDuration(minutes: Int) {
        // Same order as saveBoostDuration: the local value changes only after the device accepts
        // it.
        mTRVRepository.setDefaultHoldOnTime(DefaultHoldOnTimeBean(minutes)).await()
        holdDuration.postValue(minutes)
    }

    fun getWorkModeLiveData(): LiveData<WorkModeBean?> = mTRVRepository.workModeData

    suspend fun saveWorkMode(workMode: WorkModeBean) {
        // Nothing is posted locally; the shown work mode changes only through the repository's
        // workModeData.
        mTRVRepository.setWorkMode(workMode).await()
    }

    fun workModeText(): LiveData<String?> = workModeText

    fun reportModeText(): LiveData<String> = reportModeText

    fun leftSettingText(): LiveData<String?> = leftSettingText

    /**
     * The device info is read again once the offset is set, so the new offset is shown.
     */
    fun setTemperatureOffset(offset: Int, unit: EnumTemperatureUnit): Completable =
        mTRVRepository.setTemperatureOffset(TemperatureOffsetParams(offset, unit.value))
            .doOnComplete { refreshDeviceInfo() }

    /**
     * doOnComplete runs only on success, so a failed set leaves the device info unread and the
     * error goes to the caller.
     */
    fun updateHumidityOffset(offset: Int): Completable =
        mTRVRepository.setHumidityOffset(HumidityOffsetParams(offset))
            .doOnComplete { refreshDeviceInfo() }

    /**
     * As with the offsets, the device info is read again only after the unit was set.
     */
    fun updateTemperatureUnit(unit: EnumTemperatureUnit): Completable =
        mTRVRepository.setTemperatureUnit(TemperatureUnitParams(unit.value))
            .doOnComplete { refreshDeviceInfo() }

    /**
     * minTemp, maxTemp and the unit value are passed straight through; the device info is read
     * again on success.
     */
    fun updateTemperatureRange(minTemp: Int, maxTemp: Int, unit: EnumTemperatureUnit): Completable =
        mTRVRepository.setTemperatureRange(minTemp, maxTemp, unit.value)
            .doOnComplete { refreshDeviceInfo() }

    /**
     * The device answers the temperature correction request only when it can use another sensor.
     */
    fun temperatureCorrectionEnabled(): ObservableBoolean =
        ObservableBoolean(mTRVRepository.temperatureCorrectionLiveData.value != null)

    fun getEarlyStartLiveData(): LiveData<TRVEarlyStartBean?> = mTRVRepository.earlyStartData

    fun loadEarlyStart() {
        // The value arrives through getEarlyStartLiveData; errors are ignored.
        mTRVRepository.fetchEarlyStart().subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun setEarlyStartEnabled(enable: Boolean) {
        // On failure the setting is read again, so the switch shows what the device really has.
        mTRVRepository.setEarlyStart(TRVEarlyStartBean(enable))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { loadEarlyStart() })
    }

    fun getProgressCalibrationInfo(): LiveData<ProgressCalibrationInfoResult?> =
        mTRVRepository.progressCalibrationInfoData

    fun getCalibrationResultEvent(): LiveData<Event2<Boolean?>> = calibrationResultEvent

    /**
     * Reads the calibration progress every 2 seconds until stopPolling.
     */
    fun startPolling() {
        calibrationPolling?.dispose()
        // The first read runs at once, then every 2 seconds; onErrorResumeNext turns a failed read
        // into an empty result, so one error does not end the interval. Results reach observers
        // through progressCalibrationInfoData.
        calibrationPolling = Observable.interval(0, 2, TimeUnit.SECONDS)
            .flatMap { mTRVRepository.fetchProgressCalibrationInfo().onErrorResumeNext(Observable.empty()) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    fun stopPolling() {
        calibrationPolling?.dispose()
        calibrationPolling = null
    }

    fun startProgressCalibration() {
        // The outcome is reported only through calibrationResultEvent; progress comes from the
        // poller.
        mTRVRepository.startCalibration()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { calibrationResultEvent.postValue(Event2(true)) },
                { calibrationResultEvent.postValue(Event2(false)) }
            )
    }

    /**
     * Reads the auto setting once, then the removal status every 2 seconds until
     * stopRemoveScaleStatusPolling.
     */
    fun startRemoveScaleStatusPolling() {
        // This one-off read is not kept in removeScalePolling, so stopRemoveScaleStatusPolling
        // does not cancel it.
        mTRVRepository.fetchRemoveScaleInfo().subscribeOn(Schedulers.io()).subscribe({}, {})
        removeScalePolling?.dispose()
        // Same scheme as the calibration poller: an immediate read, then one every 2 seconds, with
        // a failed read skipped instead of ending the polling.
        removeScalePolling = Observable.interval(0, 2, TimeUnit.SECONDS)
            .flatMap { mTRVRepository.fetchRemoveScaleStatus().onErrorResumeNext(Observable.empty()) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    fun stopRemoveScaleStatusPolling() {
        removeScalePolling?.dispose()
        removeScalePolling = null
    }

    fun removeScale() {
        mTRVRepository.removeScale()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { mRemoveScaleResultEvent.postValue(Event2(true)) },
                { mRemoveScaleResultEvent.postValue(Event2(false)) }
            )
    }

    /**
     * On failure the last known setting is posted again, so the switch goes back to it.
     */
    fun setAutoRemoveScale(auto: Boolean) {
        mTRVRepository.setRemoveScaleInfo(RemoveScaleInfoBean(auto))
            .subscribeOn(Schedulers.io())
            .subscribe({}, {
                // The false event reports the failed change, and reading the info again returns
                // the switch to the device's value.
                mRemoveScaleResultEvent.postValue(Event2(false))
                mTRVRepository.fetchRemoveScaleInfo().subscribe({}, {})
            })
    }

    override fun onCleared() {
        // Both pollers are disposed before the base class is cleared, so no interval keeps the
        // repository busy after the screens close.
        stopPolling()
        stopRemoveScaleStatusPolling()
        super.onCleared()
    }
}
