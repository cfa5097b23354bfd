package com.jaltatia.iot.devices.trv.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.battery.TrvLowBatteryFeature
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.DeviceFeatureChecker
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.params.SubDeviceInfoParams
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ChildProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * View model of a thermostatic radiator valve's detail page: the valve as it changes, its
 * protections, temperature correction and smart control schedule, and the controls (target
 * temperature, on/off through frost protection).
 */
class TRVDetailViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTDetailBaseViewModel(application, iotDeviceContext) {

    private val mTRVRepository by TRVRepositoryDelegate(iotDeviceContext)
    private val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""

    private val subDeviceLiveData: LiveData<IoTSubDevice?> = getDeviceLiveData().map { it?.localIoTDevice as? IoTSubDevice }
    private val smartControlScheduleLiveData: LiveData<SmartControlScheduleInfo?> =
        mTRVRepository.scheduleStateLiveData.map { it?.info }
    private val cloudConnectEnabledLiveData: LiveData<Boolean> = getDeviceLiveData().map { it?.isSupportCloudConnect == true }

    /** Control requests that failed while the valve was offline; reset by one that succeeds. */
    private val controlCountLiveData = MutableLiveData(0)

    private var pollingTimer: Disposable? = null

    override fun getRepository(): ThingBaseRepository = mTRVRepository

    fun getTrvRepository(): TRVRepository = mTRVRepository

    fun getSubDeviceLiveData(): LiveData<IoTSubDevice?> = subDeviceLiveData

    /** Emits on every update of the valve's state. */
    fun getStatusUpdatedLiveData(): LiveData<IoTSubDevice?> = subDeviceLiveData

    fun getChildProtectionLiveData(): LiveData<ChildProtectionBean?> = mTRVRepository.childProtectionData

    fun getFrostProtectionLiveData(): LiveData<FrostProtectionBean?> = mTRVRepository.frostProtectionData

    fun getTemperatureCorrectionLiveData(): LiveData<TemperatureCorrectionBean?> = mTRVRepository.temperatureCorrectionLiveData

    fun getSmartControlScheduleLiveData(): LiveData<SmartControlScheduleInfo?> = smartControlScheduleLiveData

    fun getControlCountLiveData(): LiveData<Int> = controlCountLiveData

    fun getBatteryInfo(): LowBatteryFeature.BatteryDataSource = TrvLowBatteryFeature(mTRVRepository, getDeviceLiveData())

    /** The sensor whose temperature the valve uses instead of its own. */
    fun getTempSensorDevice(bean: TemperatureCorrectionBean): BaseALIoTDevice? = TPIoTClientManager.getDeviceById(bean.tempSensorID)

    fun loadDeviceInfo() {
        mTRVRepository.deviceRunningInfo.subscribe({}, {})
        mTRVRepository.fetchFrostProtection().subscribe({}, {})
    }

    fun needLoadChildProtection(): Boolean = mTRVRepository.childProtectionData.value == null

    fun loadChildProtection() {
        mTRVRepository.fetchChildProtection().subscribe({}, {})
    }

    fun needLoadTemperatureCorrection(): Boolean = mTRVRepository.temperatureCorrectionLiveData.value == null

    fun loadTemperatureCorrection() {
        mTRVRepository.fetchTemperatureCorrection().subscribe({}, {})
    }

    fun needLoadSmartControlSchedule(): Boolean = DeviceFeatureChecker.hasSmartControlSchedule(deviceIdMd5)

    fun loadSmartControlSchedule() {
        mTRVRepository.smartControlSchedule.subscribe({}, {})
    }

    /** Frost protection on is the valve's "off": it then only keeps the room from freezing. */
    fun setFrostProtectionOn(on: Boolean) {
        control(SubDeviceInfoParams().apply { frostProtectionOn = on })
    }

    fun setTargetTemp(temp: Float, unit: EnumTemperatureUnit) {
        control(SubDeviceInfoParams().apply {
            targetTemp = temp
            tempUnit = unit.value
        })
    }

    fun toBatteryPercent(level: Int): Int = level.coerceIn(0, 100)

    /** Reads the valve's state every 5 seconds while the page shows. */
    fun startPolling() {
        pollingTimer?.dispose()
        pollingTimer = Observable.interval(POLLING_SECONDS, POLLING_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mTRVRepository.deviceRunningInfo.subscribe({}, {}) }
    }

    fun stopPolling() {
        pollingTimer?.dispose()
        pollingTimer = null
    }

    fun getCloudConnectEnabled(): LiveData<Boolean> = cloudConnectEnabledLiveData

    /** A local-only valve shows the local-only card, unless it is shared with this user. */
    fun shouldShowLocalOnlyCard(): Boolean = isLocalOnly() && !isUserRoleTypeDevice()

    /** After a connect, the card stays while the device list still has the valve as local only. */
    fun shouldShowLocalOnlyCardWhenConnected(): Boolean = getDeviceLiveData().value?.isLocalOnly == true

    fun queryCloudConnectState() {
        fetchCloudConnectState()
    }

    override fun onCleared() {
        super.onCleared()
        stopPolling()
    }

    private fun control(params: SubDeviceInfoParams) {
        mTRVRepository.setSubDeviceParams(params).subscribe({
            controlCountLiveData.postValue(0)
        }, {
            if (getDeviceLiveData().value?.isDeviceOffLine == true) {
                controlCountLiveData.postValue((controlCountLiveData.value ?: 0) + 1)
            }
        })
    }

    companion object {
        private const val POLLING_SECONDS = 5L
    }
}
