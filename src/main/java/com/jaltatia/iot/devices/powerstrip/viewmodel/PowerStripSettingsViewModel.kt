/*
 * Backs the settings screen of a power strip and its sockets by reading the strip's and its
 * children's data from the parent PowerStripRepository and a common feature repository, then
 * reshaping it into LiveData for firmware support, firmware version, icon, name and LED state.
 * Most outputs follow selectedIndex: -1 means the strip itself, and any other value picks the
 * first child for which DeviceUtils2.isSocketAtPosition is true. setSelectedIndex only stores the
 * index, and the derived LiveData read it when their sources next emit, so it should be set before
 * they are observed. Load and refresh calls start repository requests whose results arrive through
 * the repositories' own LiveData.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.Utils.iot.IotAvatarUtils
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import io.reactivex.android.schedulers.AndroidSchedulers
import result.ApiResult

class PowerStripSettingsViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : IoTSettingsBaseViewModel(application, iotDeviceContext) {
    /**
     * The delegate is built during construction, so the repository lookup happens once. This
     * property sits above childDeviceListData and deviceInfoData because their initializers read
     * it, and Kotlin runs initializers top to bottom.
     */
    private val mParentPowerStripRepository: PowerStripRepository by PowerStripRepositoryDelegate(iotDeviceContext)

    // 插座子设备列表
    val childDeviceListData: LiveData<List<BaseALIoTDevice>> =
        mParentPowerStripRepository.childDevicesLiveData

    private val deviceInfoData: LiveData<*> = mParentPowerStripRepository.powerStripDeviceInfoLiveData

    private val mFeatureRepository: IoTCommonFeatureRepository by FeatureRepositoryDelegate(iotDeviceContext)

    /**
     * Mirrors the feature repository's LED info. It must be declared above the init block that
     * adds its source, since initializers and init blocks run in the order written.
     */
    val ledInfoData = MediatorLiveData<LedInfoBean>()

    private val supportsLocalTime: Boolean =
        iotDeviceContext.ioTDevice.isSupportDeviceLocalTime
    private var localIoTDevice: LocalIoTBaseDevice? = iotDeviceContext.ioTDevice.localIoTDevice
    /**
     * Region and local-time support are captured once at construction, and toLocalTimeMinutes
     * keeps using these captured values.
     */
    private val region: String? = localIoTDevice?.region

    init {
        // Each value from the repository's LED LiveData is cast to LedInfoBean and re-posted, so
        // observers see the main-thread copy.
        ledInfoData.addSource(mFeatureRepository.getLedInfoLiveData()) { bean ->
            ledInfoData.postValue(bean as LedInfoBean)
        }
    }

    private val specs: String? = iotDeviceContext.ioTDevice?.specs

    // 当前选中的子设备项，-1时为未选中
    private var selectedIndex = -1

    // 获取是否支持固件升级
    private val supportFirmwareLiveData: MediatorLiveData<Boolean> by lazy {
        // Created on the first call of getFirmwareSupportLiveData, not at construction.
        MediatorLiveData<Boolean>().apply {
            addSource(childDeviceListData) { childList ->
                if (selectedIndex != -1) {
                    // A null or empty list posts nothing, so observers keep the last value.
                    if (childList == null || childList.isEmpty()) return@addSource
                    for (mChildDevice in childList) {
                        if (DeviceUtils2.isSocketAtPosition(mChildDevice, selectedIndex)) {
                            val localIoTChildDevice = mChildDevice.localIoTDevice
                            // A matched child whose localIoTDevice is not a LocalIoTBaseDevice
                            // reports false. If no child matches, nothing is posted.
                            postValue((localIoTChildDevice as? LocalIoTBaseDevice)?.isSupportFirmware
                                ?: false)
                            break
                        }
                    }
                }
            }
            // The strip's own device drives this value only while no socket is selected, so the
            // two sources never both post for the same selection.
            addSource(alIoTDeviceLiveData) { deviceObject ->
                if (selectedIndex == -1) {
                    postValue((deviceObject?.localIoTDevice as? LocalIoTBaseDevice)?.isSupportFirmware
                        ?: false)
                }
            }
        }
    }

    // 固件升级检测数据(设备列表变化，设备变化)
    override fun getFirmwareSupportLiveData(): LiveData<Boolean> = supportFirmwareLiveData

    // 获取固件版本
    private val firmwareVersionLiveData2: MediatorLiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            addSource(childDeviceListData) { childList ->
                if (selectedIndex == -1) return@addSource
                // As with firmware support, an empty or null list leaves the previous version in
                // place.
                if (childList == null || childList.isEmpty()) return@addSource
                for (mChildDevice in childList) {
                    if (DeviceUtils2.isSocketAtPosition(mChildDevice, selectedIndex)) {
                        postValue(mChildDevice.deviceFwVer)
                        break
                    }
                }
            }
            addSource(alIoTDeviceLiveData) { deviceObject ->
                if (selectedIndex == -1) {
                    // For the strip, a missing device posts an empty string rather than null.
                    postValue(deviceObject?.deviceFwVer ?: "")
                }
            }
        }
    }

    //固件版本(设备列表变化，设备fwVer变化)
    override fun getFirmwareVersionLiveData(): LiveData<String> = firmwareVersionLiveData2

    // 选中子设备的图标
    override fun getStateLiveData(): LiveData<Int> = childDeviceListData.map { childDevices ->
            var resId = 0
            // Yields resource id 0 when nothing is selected, the list is empty or no child
            // matches.
            if (selectedIndex != -1 && childDevices.isNotEmpty()) {
                for (item in childDevices) {
                    if (DeviceUtils2.isSocketAtPosition(item, selectedIndex)) {
                        resId = DeviceUtils2.getDeviceAvatarResWithSwitch(item)
                        break
                    }
                }
            }
            resId
        }

    /**
     * Combines the device's icon string and model with the strip's specs, which are captured at
     * construction, to choose an avatar resource.
     */
    override fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int =
        IotAvatarUtils.getIotAvatarRes(
            EnumIoTAvatarType.fromString(baseALIoTDevice?.deviceIcon),
            baseALIoTDevice?.deviceModel,
            specs
        )

    override fun getDeviceNameLiveData(): LiveData<String> = childDeviceListData.map { childDevices ->
            var deviceName = getApplication<Application>().getString(R.string.plug)
            if (selectedIndex != -1 && childDevices.isNotEmpty()) {
                for (item in childDevices) {
                    if (DeviceUtils2.isSocketAtPosition(item, selectedIndex)) {
                        deviceName = DeviceIconUtils.getDeviceDisplayName(getApplication<Application>(), item)
                        break
                    }
                }
            }
            deviceName
        }

    /**
     * Firmware data always comes from the parent strip's repository, whatever selectedIndex is.
     * The cast is unchecked, so that LiveData must hold ThingFirmware values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSettingsLiveData(): LiveData<ThingFirmware> = mParentPowerStripRepository.firmwareLiveData as LiveData<ThingFirmware>

    fun toLocalTimeMinutes(timeMinutes: Int): Int {
        // Converts using the local-time flag and region captured from the strip at construction.
        return TimeZoneUtils.convertToLocalMinutes(timeMinutes, supportsLocalTime, region)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Collects MD5 ids, taking only the selected child or every child when selectedIndex is -1,
     * and passes them to homeRepository.deleteDevices. A null child list sends an empty id list.
     */
    override fun requestDeviceInfo(deviceIdMD5: String) {
        val mAddingDevices = childDeviceListData.value
        val deviceIds = ArrayList<String>()
        mAddingDevices?.let {
            if (selectedIndex != -1) {
                for (device in mAddingDevices) {
                    if (DeviceUtils2.isSocketAtPosition(device, selectedIndex)) {
                        deviceIds.add(device.deviceIdMD5)
                        break
                    }
                }
            } else {
                for (device in mAddingDevices) {
                    deviceIds.add(device.deviceIdMD5)
                }
            }
        }
        // Results go to getStatusEvent on the main thread: code 0 on completion, the cloud error
        // code for a CloudException, and 1 for any other error.
        homeRepository.deleteDevices(deviceIds)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                getStatusEvent().value = ApiResult(0, null)
            }
            .doOnError { throwable ->
                if (throwable is CloudException) {
                    getStatusEvent().value = ApiResult(throwable.errCode, null)
                } else {
                    getStatusEvent().value = ApiResult(1, null)
                }
            }.subscribe()
    }

    // 获取设备的详细信息
    override fun onLoadSettings() {
        // A user-role device loads only the selected socket's running info with real-time data,
        // through that child's own repository found by its MD5 id. A null list or no matching
        // child sends no request.
        if (isUserRoleDevice()) {
            val mAddingDevices = childDeviceListData.value
            var device: BaseALIoTDevice? = null
            mAddingDevices?.let {
                for (alIoTDevice in it) {
                    if (DeviceUtils2.isSocketAtPosition(alIoTDevice, selectedIndex)) {
                        device = alIoTDevice
                        break
                    }
                }
            }
            device?.deviceIdMD5?.let { deviceIdMD5 ->
                (RepositoryLookup.forThingDeviceId(deviceIdMD5, PowerStripRepository::class.java) as PowerStripRepository)
                    .deviceRunningInfoWithRealTimeInfo.subscribe()
            }
        } else {
            // Otherwise the strip's running info is requested first, then each child's running
            // info.
            mParentPowerStripRepository.deviceRunningInfo.subscribe()
            val mAddingDevices = mParentPowerStripRepository.childDevicesLiveData.value
            mAddingDevices?.let {
                // Every child but the last gets a plain running-info request; the last child is
                // asked with real-time info below.
                for (index in 0 until mAddingDevices.size - 1) {
                    (RepositoryLookup.forThingDeviceId(mAddingDevices[index].deviceIdMD5,
                        PowerStripRepository::class.java) as PowerStripRepository).deviceRunningInfo.subscribe()
                }
                // This guard keeps last() from throwing on an empty list. In that case the loop
                // above also runs zero times, since 0 until -1 is empty.
                if (mAddingDevices.isNotEmpty()) {
                    val deviceInfoResult =
                        mAddingDevices.last().run {
                            (RepositoryLookup.forThingDeviceId(deviceIdMD5,
                                PowerStripRepository::class.java) as PowerStripRepository).deviceRunningInfoWithRealTimeInfo
                        }
                    deviceInfoResult.subscribe()
                }
            }
        }
    }

    fun refreshFeatureInfo() {
        // The loaded LED info reaches ledInfoData through the source added in init.
        mFeatureRepository.loadLedInfo().subscribe()
    }

    override fun onRefreshSettings() {
        // Only the parent strip's latest firmware info is requested.
        mParentPowerStripRepository.firmwareLatestInfo.subscribe()
    }

    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {}

    /**
     * Looks the repository up once when the delegate is created and casts it to
     * PowerStripRepository on every read.
     */
    class PowerStripRepositoryDelegate(iotDeviceContext: ThingContext) : ReadOnlyProperty<Any, PowerStripRepository> {
        private val repository: ThingRepositoryBase = RepositoryLookup.forThingDevice(iotDeviceContext, PowerStripRepository::class.java)
        override fun getValue(thisRef: Any, property: KProperty<*>): PowerStripRepository {
            return repository as PowerStripRepository
        }
    }

    /**
     * Same pattern as PowerStripRepositoryDelegate: one lookup at creation, then a cast to
     * IoTCommonFeatureRepository on each read.
     */
    class FeatureRepositoryDelegate(iotDeviceContext: ThingContext) : ReadOnlyProperty<Any, IoTCommonFeatureRepository> {
        private val repository: ThingRepositoryBase = RepositoryLookup.forThingDevice(iotDeviceContext,
            IoTCommonFeatureRepository::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): IoTCommonFeatureRepository {
            return repository as IoTCommonFeatureRepository
        }
    }
}
