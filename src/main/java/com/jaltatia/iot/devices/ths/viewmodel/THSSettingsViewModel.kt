/*
 * Backs the temperature-and-humidity sensor settings screen by pulling LiveData and requests from
 * two repositories resolved for the same ThingContext: the sensor repository (firmware, report
 * mode, comfort ranges) and a TRV repository (the temperature/humidity alert main switch). Several
 * values are derived by mapping the device LiveData, so they are recomputed on each device
 * emission. The screen records its edited comfort configs through the two setters, and
 * hasUnsavedChanges compares them with the repository's current values. Saves return Completables
 * that report analytics only on success, comparing against a copy of the value taken before the
 * request.
 */
package com.jaltatia.iot.devices.ths.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics4.EventTracker
import kotlin.properties.ReadOnlyProperty
import app.featureimpl.firmware.FirmwareErrorStatusFeatureImpl
import app.featureimpl.firmware.LowBatteryFeatureImpl
import io.reactivex.Completable
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortHumidityConfigParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.ComfortTempConfigParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.THSReportMode
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TempHumidityAlertMainSwitchBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.reflect.KProperty

class THSSettingsViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTSettingsBaseViewModel(application, iotDeviceContext) {
    private val sensorRepository =
        RepositoryLookup.forThingDevice(iotDeviceContext, SensorRepository::class.java) as SensorRepository

    /**
     * The delegate resolves the TRV repository once when constructed, and trvRepository casts that
     * instance back to TRVRepository on each access.
     */
    private val mTRVRepository by TrvRepositoryDelegate(iotDeviceContext)
    private val trvRepository: TRVRepository
        get() = mTRVRepository as TRVRepository

    val comfortAlertController =
        LowBatteryFeatureImpl(sensorRepository, this.alIoTDeviceLiveData as LiveData<BaseALIoTDevice?>)
    val sensorStatusHelper = FirmwareErrorStatusFeatureImpl(sensorRepository)

    /**
     * Goes through getTempUnitText, so each emitted device must carry an IoTSubDevice as its local
     * device.
     */
    val unitTextLiveData = alIoTDeviceLiveData.map {
        getTempUnitText(it)
    }

    /**
     * A null device maps to true, because isUserRoleDevice falls back to true.
     */
    private val userRoleDeviceLiveData = alIoTDeviceLiveData.map {
        isUserRoleDevice(it)
    }
    val tempConfigLiveData: LiveData<ComfortTempConfigParams> =
        sensorRepository.comfortTempLiveData
    val humidityConfigLiveData: LiveData<ComfortHumidityConfigParams> =
        sensorRepository.comfortHumidityLiveData

    val errorMessageLiveData = MutableLiveData<Boolean>()

    val sensorStateLiveData = sensorRepository.reportModeLiveData
    /**
     * Unwraps the TRV repository's alert main switch bean into its enable flag through
     * isNotificationEnabled.
     */
    private val tempHumidityNotificationLiveData =
        (trvRepository.getTempHumidityLiveData() as LiveData<TempHumidityAlertMainSwitchBean>).map {
            isNotificationEnabled(it)
        }
    /**
     * These hold the screen's edited values. They stay null until the setters are called, and
     * while either is null hasUnsavedChanges returns false.
     */
    private var comfortTempConfig: ComfortTempConfigParams? = null
    private var comfortHumidityConfig: ComfortHumidityConfigParams? = null
    /**
     * Uses a substring match on the model, so any model string containing T310 counts. A missing
     * device gives an empty string and false.
     */
    val isT310Model = iotDeviceContext.ioTDevice?.deviceModel.orEmpty().contains("T310")
    private val isSupportedModel =
        KasaTrvHelper.isKe110Model(iotDeviceContext.ioTDevice?.deviceModel)

    fun getUserRoleDeviceLiveData(): LiveData<Boolean> {
        return userRoleDeviceLiveData
    }

    private fun isUserRoleDevice(device: BaseALIoTDevice?): Boolean {
        return device?.isUserRoleTypeDevice() ?: true
    }

    /**
     * The cast requires a non-null device whose local device is an IoTSubDevice. Its tempUnit
     * value is mapped to the enum and then to display text.
     */
    private fun getTempUnitText(device: BaseALIoTDevice?): String {
        return EnumTemperatureUnit.fromValue(
            (device?.getLocalIoTDevice() as IoTSubDevice).tempUnit
        ).unitText
    }

    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {
        // Nothing to apply for this device type.
    }

    override fun getDeviceCode(device: BaseALIoTDevice?): Int {
        return DeviceModelUtils.getSensorIconRes(device?.deviceIcon, device?.deviceModel, device?.specs)
    }

    fun getIsSupportedModel(): Boolean {
        return isSupportedModel
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> {
        return sensorRepository.firmwareLiveData
    }

    /**
     * Requests the latest firmware info. The screen reads firmware through getSettingsLiveData,
     * which exposes the same repository's firmwareLiveData.
     */
    override fun onRefreshSettings() {
        sensorRepository.firmwareLatestInfo.subscribe()
    }


    override fun onLoadSettings() {
        sensorRepository.deviceRunningInfoWithRealTimeInfo.subscribe()
    }

    fun getIsT310Model(): Boolean {
        return isT310Model
    }

    fun refreshSensorInfo() {
        sensorRepository.deviceRunningInfo.subscribe()
    }

    fun refreshTrvSettings() {
        trvRepository.requestTempHumidityNotification().subscribe()
    }

    /**
     * Returns the repository Completable as is, so the caller subscribes to it and handles
     * completion or error.
     */
    fun setTrvOpenState(isOpen: Boolean): Completable {
        return trvRepository.setTempHumidityNotificationEnabled(isOpen)
    }

    fun getTempHumidityNotificationLiveData(): LiveData<Boolean> {
        return tempHumidityNotificationLiveData
    }


    // True when the edited configs differ from (or cannot be compared with) the device's current ones.
    fun hasUnsavedChanges(): Boolean {
        // If either edited config is missing, the method reports no unsaved changes, even when the
        // other config was edited.
        if (comfortTempConfig == null || comfortHumidityConfig == null) {
            return false
        }
        // Both configs must match the current repository values to count as unchanged. For
        // example, edited minTemp 18 against current 17 returns true. A null current value also
        // returns true, because the comparers treat null as different.
        if (isTempConfigSame(comfortTempConfig!!, tempConfigLiveData.value)) {
            if (isHumidityConfigSame(comfortHumidityConfig!!, humidityConfigLiveData.value)) {
                return false
            }
        }
        return true
    }

    private fun isHumidityConfigSame(
        config: ComfortHumidityConfigParams,
        other: ComfortHumidityConfigParams?,
    ): Boolean {
        if (other == null) {
            return false
        }

        // Only notification, minHumidity and maxHumidity take part in the comparison.
        return (config.notification == other.notification
                && config.minHumidity == other.minHumidity
                && config.maxHumidity == other.maxHumidity)
    }

    private fun isTempConfigSame(
        config: ComfortTempConfigParams,
        other: ComfortTempConfigParams?
    ): Boolean {
        if (other == null) {
            return false
        }
        return config.notification == other.notification
                && config.minTemp == other.minTemp
                && config.maxTemp == other.maxTemp
    }

    fun refreshSensorSettings() {
        sensorRepository.getComfortTemp().subscribe()
        sensorRepository.getComfortHumidity().subscribe()
    }

    fun setComfortTempConfig(config: ComfortTempConfigParams?) {
        comfortTempConfig = config
    }

    fun setHumidityConfig(config: ComfortHumidityConfigParams?) {
        comfortHumidityConfig = config
    }

    /**
     * Passes the config to the repository's local setter. Unlike saveTempConfig, it returns
     * nothing and records no analytics.
     */
    fun sendTempConfig(config: ComfortTempConfigParams) {
        sensorRepository.setComfortTempLocal(config)
    }

    private fun isNotificationEnabled(it: TempHumidityAlertMainSwitchBean): Boolean {
        return it.enable
    }

    fun saveHumidityConfig(params: ComfortHumidityConfigParams): Completable {
        // The copy is taken before the request, so the completion callback compares against the
        // pre-save values.
        val originConfig = sensorRepository.comfortHumidityLiveData.value?.copy()
        return sensorRepository.setComfortHumidity(params).doOnComplete {
            applyHumidityChangeEvents(originConfig, params, this)
        }

    }

    // Reports changed comfort range and reminder state after a successful save.
    private fun applyHumidityChangeEvents(
        origin: ComfortHumidityConfigParams?,
        current: ComfortHumidityConfigParams,
        model: THSSettingsViewModel,
    ) {

        // With no origin, the range is always reported. Otherwise it is reported only when a bound
        // changed. For example, origin 40–60 against current 40–70 reports min 40 and max 70.
        if (origin == null || origin.maxHumidity != current.maxHumidity
            || origin.minHumidity != current.minHumidity
        ) {
            EventTracker.changeHumidityComfortRange(
                model.getDeviceIdMd5(),
                current.minHumidity,
                current.maxHumidity
            )
        }
        // A reminder event fires only when notification flipped or there was no origin. For
        // example, origin false with current true sends openHumidityReminder.
        if (origin != null && origin.notification == current.notification) return
        if (current.notification) {
            EventTracker.openHumidityReminder(model.getDeviceIdMd5())
        } else {
            EventTracker.closeHumidityReminder(model.getDeviceIdMd5())
        }
    }

    // Reports changed comfort range and reminder state after a successful save.
    private fun applyTempChangeEvents(
        origin: ComfortTempConfigParams?,
        current: ComfortTempConfigParams,
        model: THSSettingsViewModel,
    ) {

        // A null origin makes the first comparison differ, so the range is reported. The event
        // also carries the temperature unit from deviceInfoMapped, which is null if that LiveData
        // has no value yet.
        if (origin?.maxTemp != current.maxTemp
            || origin.minTemp != current.minTemp
        ) {
            EventTracker.changeTemperatureComfortRange(
                model.getDeviceIdMd5(),
                current.minTemp,
                current.maxTemp,
                model.sensorRepository.deviceInfoMapped.value?.tempUnit
            )
        }
        // Same rule as the humidity reminder: an unchanged notification flag with a known origin
        // sends no reminder event.
        if (origin != null && origin.notification == current.notification) return
        if (current.notification) {
            EventTracker.openTemperatureReminder(model.getDeviceIdMd5())
        } else {
            EventTracker.closeTemperatureReminder(model.getDeviceIdMd5())
        }
    }


    fun saveTempConfig(params: ComfortTempConfigParams): Completable {
        // Captured before the save so applyTempChangeEvents can tell which bounds and flags the
        // save changed.
        val originConfig = sensorRepository.comfortTempLiveData.value?.copy()
        return sensorRepository.setComfortTemp(params).doOnComplete {
            applyTempChangeEvents(originConfig, params, this)
        }
    }

    /**
     * A ReadOnlyProperty that looks up the TRV repository once in its constructor. Every read
     * returns that same instance, whatever thisRef or property is.
     */
    class TrvRepositoryDelegate: ReadOnlyProperty<Any, ThingRepositoryBase> {
        private val trvRepository: ThingRepositoryBase

        constructor(context: ThingContext) {
            this.trvRepository = RepositoryLookup.forThingDevice(context, TRVRepository::class.java)
        }

        override fun getValue(thisRef: Any, property: KProperty<*>): ThingRepositoryBase {
            return trvRepository
        }
    }
}
