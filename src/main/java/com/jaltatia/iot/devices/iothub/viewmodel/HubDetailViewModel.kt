/*
 * Backs the hub detail screen by turning the device LiveData and the hub repository's streams into
 * screen-ready values: alarm state, ringtone name, child devices, cloud support and a combined
 * trigger. The repository is resolved once through HubRepositoryDelegate and is used by the init
 * block, the firmware checks, the alarm toggle and the refresh calls. Rx requests are fired and
 * not kept. The ObservableBoolean loading flag tracks alarm start and stop requests for data
 * binding.
 */
package com.jaltatia.iot.devices.iothub.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.iot.devices.iothub.adapter.AlarmTypeAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import io.reactivex.schedulers.Schedulers

class HubDetailViewModel(application: Application, iotDeviceContext: ThingContext) : IoTDetailBaseViewModel(application, iotDeviceContext) {

    /**
     * Declared before the init block so the delegate has resolved the repository before init reads
     * it.
     */
    private val mHubRepository: HubRepository by HubRepositoryDelegate(iotDeviceContext)

    private val deviceModel: String
    /**
     * Falls back to an empty string when the context has no MD5; nothing in this class changes the
     * value later.
     */
    private val deviceIdMd5LiveData: LiveData<String> = MutableLiveData(iotDeviceContext.deviceIdMD5 ?: "")

    private val alarmStatusLiveData: LiveData<Boolean?>
    private val ringtoneNameLiveData: LiveData<String>
    private val allChildDeviceListLiveData: LiveData<List<BaseALIoTDevice>?>
    private val supportCloudLiveData: LiveData<Boolean?>
    private val loading = ObservableBoolean()
    private val combinedStateLiveData: MediatorLiveData<Boolean>

    init {
        deviceModel = iotDeviceContext.ioTDevice?.deviceModel ?: ""
        // Yields null when the device is absent or its local device is not an IoTHubDevice, so
        // observers must tell "unknown" apart from false.
        alarmStatusLiveData = getDeviceLiveData().map { device ->
            (device?.localIoTDevice as? IoTHubDevice)?.isInAlarm
        }
        ringtoneNameLiveData = mHubRepository.alarmConfigureLiveData.map { configure ->
            getRingtoneName(configure)
        }
        allChildDeviceListLiveData = mHubRepository.childDeviceListLiveData
        supportCloudLiveData = getDeviceLiveData().map { device ->
            device?.isSupportIoTCloud
        }
        // The emitted value is always true. It is only a signal that the device name or the
        // cloud-unsupported state changed, and observers must re-read those sources themselves.
        combinedStateLiveData = MediatorLiveData<Boolean>()
        combinedStateLiveData.addSource(getDeviceNameLiveData()) {
            combinedStateLiveData.value = true
        }
        combinedStateLiveData.addSource(getCloudUnsupportedLiveData()) {
            combinedStateLiveData.value = true
        }
    }

    override fun observeFirmware() {
        getUpgradeFlagLiveData().addSource(mHubRepository.firmwareLiveData) { firmware ->
            getUpgradeFlagLiveData().postValue(firmware?.isNeedToUpgrade == true)
        }
    }

    override fun fetchFirmwareLatestInfo() {
        mHubRepository.firmwareLatestInfo.subscribe()
    }

    /**
     * Any error in fetching the latest firmware becomes false; the caller must subscribe for the
     * request to run.
     */
    fun getFirmwareUpgradeFlag() = mHubRepository.firmwareLatestInfo
        .map { firmware -> firmware.isNeedToUpgrade }
        .onErrorReturnItem(false)

    override fun getRepository(): ThingBaseRepository {
        return mHubRepository
    }

    fun refreshDeviceStatus() {
        mHubRepository.getDeviceRunningInfo().subscribe()
    }

    fun getRingtoneNameLiveData(): LiveData<String> {
        return ringtoneNameLiveData
    }

    fun getAllChildDeviceListLiveData(): LiveData<List<BaseALIoTDevice>?> {
        return allChildDeviceListLiveData
    }

    fun getCombinedStateLiveData(): LiveData<Boolean> {
        return combinedStateLiveData
    }

    fun getDeviceIdMd5(): LiveData<String> {
        return deviceIdMd5LiveData
    }

    fun getDeviceModel(): String {
        return deviceModel
    }

    fun getAlarmStatusLiveData(): LiveData<Boolean?> {
        return alarmStatusLiveData
    }

    /** True once the child device list has been fetched, even when it came back empty. */
    fun hasLoadedChildDevices(): Boolean {
        return allChildDeviceListLiveData.value != null
    }

    fun fetchChildDevicesIfEmpty() {
        // An empty list counts as loaded, so only a list that was never fetched triggers a
        // request.
        if (mHubRepository.getChildDeviceListLiveData().value == null) {
            mHubRepository.fetchChildDevices().subscribe()
        }
    }

    fun getLoadingState(): ObservableBoolean {
        return loading
    }

    fun getSupportCloudLiveData(): LiveData<Boolean?> {
        return supportCloudLiveData
    }

    fun toggleAlarm(isOn: Boolean) {
        // The flag's value before the request is captured so that an error can restore it. For
        // example, if loading was false and the alarm is started, it becomes true on subscribe and
        // returns to false on error. A successful request leaves it unchanged here, and stopping
        // sets it to false.
        val isAlarmLoading = loading.get()
        if (isOn) {
            mHubRepository.startAlarm().subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.set(isOn) }
                .doOnError { loading.set(isAlarmLoading) }
                .subscribe()
        } else {
            mHubRepository.stopAlarm().subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.set(isOn) }
                .doOnError { loading.set(isAlarmLoading) }
                .subscribe()
        }
    }

    override fun onResume() {
        // Running info is re-requested every time the screen resumes, which picks up alarm and
        // device state that changed while it was in the background.
        refreshRunningInfo()
    }

    private fun refreshRunningInfo() {
        mHubRepository.deviceRunningInfo.subscribe()
    }

    private fun getRingtoneName(configure: AlarmConfigure?): String {
        // Uses the translated ringtone type; the generic hub_ringtone string is used when the
        // configuration or its type is null, or when translate yields null.
        val ringTypeString = configure?.type?.let {
            AlarmTypeAdapter.translate(it)
        }
        return ringTypeString ?: getApplication<Application>().getString(R.string.hub_ringtone)
    }

    /**
     * The lookup runs once, when the delegate is constructed. getValue ignores thisRef and
     * property and returns that same instance.
     */
    class HubRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, HubRepository> {
        private val repository: HubRepository = RepositoryLookup.forThingDevice(context, HubRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): HubRepository {
            return repository
        }
    }
}
