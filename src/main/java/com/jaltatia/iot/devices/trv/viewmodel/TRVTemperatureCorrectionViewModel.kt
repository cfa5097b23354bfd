/*
 * Drives the TRV temperature correction screen: it exposes the device, its TRV info, the device
 * list and the shutdown state as LiveData, and forwards correction settings to the TRV repository.
 * Delegates resolve the client manager and TRV repository first, then init records the device and,
 * for sub-devices, its parent. Load-limit and firmware checks branch on that parent being a
 * DorviDor or a hub.
 */
package com.jaltatia.iot.devices.trv.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.HomeListUtils
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TemperatureCorrectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.device4.HubLoadChecker
import io.reactivex.Observable

class TRVTemperatureCorrectionViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    /**
     * Both delegates resolve their objects while the property initializers run, so they are ready
     * before init and before the LiveData properties below use them.
     */
    private val mTRVRepository by TRVRepositoryDelegate(iotDeviceContext)
    private val mTPIoTClientManager by ClientManagerDelegate(iotDeviceContext)

    private val deviceIdMD5 = iotDeviceContext.deviceIdMD5 ?: ""

    val alIoTDeviceLiveData by mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMD5)

    val trvLiveData = mTRVRepository.getDeviceInfoLiveData()

    /**
     * Filled only by the device-list source added in init; postValue delivers each list later on
     * the main thread.
     */
    val loadInfoLiveData = MediatorLiveData<List<BaseALIoTDevice>?>()

    private fun postLoadInfo(list: List<BaseALIoTDevice>?) {
        loadInfoLiveData.postValue(list)
    }

    private fun getSubDevice(device: BaseALIoTDevice?) =
        device?.getLocalIoTDevice() as? IoTSubDevice

    val subDeviceLiveData = alIoTDeviceLiveData.map { getSubDevice(it) }

    /**
     * A null device and a null state list both count as not shut down.
     */
    private fun isShutdown(device: IoTSubDevice?) =
        device?.getTrvStates()?.contains(EnumTRVState.SHUTDOWN) ?: false

    val shutdownLiveData = subDeviceLiveData.map { isShutdown(it) }

    var iotDevice: BaseALIoTDevice? = null
        private set

    var parentDevice: BaseALIoTDevice? = null
        private set

    /**
     * Runs after the initializers above, so mTPIoTClientManager is already resolved. A device that
     * is not a sub-device leaves parentDevice null, which makes isDorviDorDevice and isHubDevice
     * false.
     */
    init {
        iotDevice = iotDeviceContext.getIoTDevice()
        mTPIoTClientManager.getDeviceListLiveData().let {
            loadInfoLiveData.addSource(it, ::postLoadInfo)
        }
        val device = iotDevice
        if (device != null && device.isSubDevice) {
            parentDevice = TPIoTClientManager.findDeviceByIdMD5(device.parentDeviceIDMD5)
        }
    }

    /**
     * Each access repeats the lookup using the parent's ID at that moment; nothing is cached.
     */
    private val dorviDorSettingRepository: DorviDorSettingRepository
        get() = RepositoryLookup.forCameraDeviceId(
            parentDevice?.deviceIdMD5 ?: "",
            DorviDorSettingRepository::class.java
        )

    private val hubRepository
        get() = RepositoryLookup.forThingDeviceId(
            parentDevice?.deviceIdMD5 ?: "",
            HubRepository::class.java
        )

    private val isDorviDorDevice
        get() = parentDevice?.isDorviDor == true

    private val isHubDevice
        get() = parentDevice?.isHub == true

    fun getTrvStateSingle() = mTRVRepository.getDeviceRunningInfo()

    // Uses the cached load info of the parent hub when allowed, otherwise fetches it again.
    fun getLoadInfo(
        forceUpToLimit: Boolean,
        loadType: DeviceLoadInfo.LoadType
    ): Observable<Boolean> {
        // Snapshot of the device list at call time; it can be null when the list has not been
        // loaded.
        val subDevices = mTPIoTClientManager.getDeviceListLiveData().value
        if (isDorviDorDevice) {
            val dorviDorSettingRepository = dorviDorSettingRepository
            val hubLoadInfo = dorviDorSettingRepository.deviceLoadInfoLiveData.value
            // Cached info is reused only if it exists and forceUpToLimit is true; false always
            // refetches, while true with a cache computes the result synchronously.
            if (hubLoadInfo == null || !forceUpToLimit) {
                return dorviDorSettingRepository.loadDeviceLoadInfo().map { deviceLoadInfo ->
                    HubLoadChecker.isSubDeviceLimitReached(
                        parentDevice,
                        deviceLoadInfo,
                        HomeListUtils.toDeviceList(subDevices) as List<BaseALIoTDevice>?,
                        loadType
                    )
                }
            } else {
                return Observable.just(
                    HubLoadChecker.isSubDeviceLimitReached(
                        parentDevice,
                        hubLoadInfo,
                        HomeListUtils.toDeviceList(subDevices) as List<BaseALIoTDevice>?,
                        loadType
                    )
                )
            }
        } else if (isHubDevice) {
            // Same caching rule as the DorviDor branch, but against the hub repository and
            // HubLoadHelper, which takes the raw device list.
            val hubLoadInfo = hubRepository.getLoadInfoLiveData().value
            if (hubLoadInfo == null || !forceUpToLimit) {
                return hubRepository.fetchLoadInfo().map { loadInfoBean ->
                    com.jaltatia.iot.Utils.iot.HubLoadHelper.isLoadFull(
                        parentDevice,
                        loadInfoBean,
                        subDevices
                    )
                }
            } else {
                return Observable.just(
                    com.jaltatia.iot.Utils.iot.HubLoadHelper.isLoadFull(
                        parentDevice,
                        hubLoadInfo,
                        subDevices
                    )
                )
            }
        }
        // With no DorviDor or hub parent, including a null parentDevice, this emits true at once
        // without any request.
        return Observable.just(true)
    }

    /**
     * Picks the repository by parent type; fetch errors become false, and a missing or other
     * parent also yields false.
     */
    fun getFirmwareUpgradeStatus() = if (isDorviDorDevice) {
        RepositoryLookup.forCameraDeviceId(
            parentDevice?.deviceIdMD5 ?: "",
            FirmwareRepository::class.java
        ).fetchLatestFirmwareInfo().map { (it as LatestFirmwareInfo).needToUpgrade() }.onErrorReturnItem(false)
    } else if (isHubDevice) {
        hubRepository.getFirmwareLatestInfo().map { it.isNeedToUpgrade }.onErrorReturnItem(false)
    } else Observable.just(false)

    fun applyTemperatureCorrection(info: TemperatureCorrectionBean) =
        mTRVRepository.setTemperatureCorrection(info)
}
