/*
 * Backs a TRV's window-open detection screen: it exposes the device, its TRV state and a shutdown
 * flag as LiveData, saves detection settings through the TRV repository, and checks the parent
 * gateway's sub-device load and firmware. The TRV repository and client manager come from two
 * delegates that resolve each one once per instance. The parent device is resolved in init from
 * the context's device. The load and firmware checks branch on that parent being a DorviDor or a
 * hub, checked in that order, and fall back to fixed values otherwise.
 */
package com.jaltatia.iot.devices.trv.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.HomeListUtils
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WindowOpenDetectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.iot.capability.DeviceCapabilities
import app.device4.HubLoadChecker
import kotlin.properties.ReadOnlyProperty
import io.reactivex.Observable
import app.login.presenter.PresenterProvider
import kotlin.reflect.KProperty

class TRVWindowOpenViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {
    /**
     * Resolved once when the view model is built; every read returns the same repository.
     */
    private val mTRVRepository by TRVRepositoryDelegate(iotDeviceContext)

    private val mTPIoTClientManager by ClientManagerDelegate(iotDeviceContext)

    /**
     * Falls back to an empty id when the context carries none; this id keys both the device
     * LiveData and the capability lookup.
     */
    private val deviceIdMd5 = iotDeviceContext.deviceIdMD5 ?: ""

    val alIoTDeviceLiveData  by mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMd5)

    val trvStateLiveData = mTRVRepository.trvStateLiveData()

    // Mirrors the client manager's device list
    val loadInfoLiveData: MediatorLiveData<List<BaseALIoTDevice>> = MediatorLiveData<List<BaseALIoTDevice>>().apply {
        addSource(mTPIoTClientManager.deviceListLiveData) {
            // postValue delivers asynchronously, so value can lag the source briefly; the hub
            // branch of loadDeviceLoadInfo reads this value as its cache.
            loadInfoLiveData.postValue(it)
        }
    }

    /**
     * Yields null when there is no device or its local device is not an IoTSubDevice.
     */
    val ioTSubDeviceLiveData = alIoTDeviceLiveData.map { baseIoTDevice->
        baseIoTDevice?.localIoTDevice as? IoTSubDevice
    }

    val shutdownStateLiveData: LiveData<Boolean> = ioTSubDeviceLiveData.map {
        // A null device or null state list gives false; the result is true only when the states
        // contain SHUTDOWN.
        it?.takeIf { it.trvStates != null }?.trvStates?.contains(EnumTRVState.SHUTDOWN) ?: false
    }

    private var iotDevice: BaseALIoTDevice? = iotDeviceContext.ioTDevice
    var parentDevice: BaseALIoTDevice? = null
        private set

    /**
     * Runs after the property initializers above. parentDevice stays null for non-sub devices or
     * when the lookup finds nothing, which sends both checks below to their else branches.
     */
    init {
        iotDevice?.let {
            if (it.isSubDevice) {
                val parentDeviceId: String? = it.parentDeviceIDMD5
                parentDevice = TPIoTClientManager.findDeviceByIdMD5(parentDeviceId)
            }
        }
    }

    /**
     * A getter, so each read calls fetchTrvConfig again instead of reusing one result.
     */
    val trvConfigCompletable get() = mTRVRepository.fetchTrvConfig()

    /**
     * Re-queried on every read; for example, a reported component version of 3 gives false and 4
     * gives true.
     */
    val isWindowOpenDetectSupported: Boolean
        get() = DeviceCapabilities.getComponentVersion3(
            deviceIdMd5,
            EnumIoTComponent.WINDOW_OPEN_DETECT
        ) >= 4

    fun saveWindowOpenDetection(info: WindowOpenDetectionBean) =
        mTRVRepository.updateWindowOpenDetection(info)

    /**
     * A new repository lookup runs on every access. An empty id is passed when there is no parent,
     * but this getter is only reached after isDorviDorDevice has confirmed a parent.
     */
    private val dorviDorSettingRepository: DorviDorSettingRepository
        get() = RepositoryLookup.forCameraDeviceId(
            parentDevice?.deviceIdMD5 ?: "",
            DorviDorSettingRepository::class.java
        )

    private val hubRepository: HubRepository
        get() = RepositoryLookup.forThingDeviceId(
            parentDevice?.deviceIdMD5 ?: "",
            HubRepository::class.java
        )

    /**
     * Tested before isHubDevice in both when blocks, so a parent flagged as both takes the
     * DorviDor path.
     */
    private val isDorviDorDevice: Boolean
        get() = parentDevice?.isDorviDor ?: false

    private val isHubDevice: Boolean
        get() = parentDevice?.isHub ?: false


    /**
     * With fromCache true and a cached value, the result is computed at once and wrapped in
     * Observable.just; otherwise it waits on a fresh repository load. A parent that is neither a
     * DorviDor nor a hub yields true.
     */
    fun loadDeviceLoadInfo(
        fromCache: Boolean,
        loadType: DeviceLoadInfo.LoadType
    ): Observable<Boolean> {
        val deviceList = mTPIoTClientManager.deviceListLiveData.value
        return when {
            isDorviDorDevice -> with(dorviDorSettingRepository) {
                val deviceLoadInfo = deviceLoadInfoLiveData.value
                // Fetches again when nothing is cached or when the caller asks to bypass the
                // cache.
                if (deviceLoadInfo == null || fromCache.not()) {
                    loadDeviceLoadInfo().map {
                        HubLoadChecker.isSubDeviceLimitReached(
                            parentDevice, it, HomeListUtils.toDeviceList(deviceList) as List<BaseALIoTDevice>?, loadType
                        )
                    }
                } else Observable.just(
                    HubLoadChecker.isSubDeviceLimitReached(
                        parentDevice,
                        deviceLoadInfo,
                        HomeListUtils.toDeviceList(deviceList) as List<BaseALIoTDevice>?,
                        loadType
                    )
                )
            }
            isHubDevice -> with(hubRepository) {
                // The cached input here is the mirrored client-manager device list from
                // loadInfoLiveData, not state held by hubRepository.
                val hubDevices2 = loadInfoLiveData.value
                if (hubDevices2 == null || fromCache.not()) fetchLoadInfo().map {
                    HubLoadHelper.isLoadFull(parentDevice, it, deviceList)
                } else Observable.just(
                    HubLoadHelper.isLoadFull(
                        parentDevice,
                        hubDevices2,
                        deviceList
                    )
                )
            }
            else -> Observable.just(true)
        }
    }

    /**
     * Errors from either firmware query become false, so subscribers get no error from these
     * branches; a parent of neither kind also yields false.
     */
    fun checkFirmwareUpgrade(): Observable<Boolean> = when {
        isDorviDorDevice -> with(
            RepositoryLookup.forCameraDeviceId(
                parentDevice?.deviceIdMD5
                    ?: ""
            , FirmwareRepository::class.java)
        ) {
            fetchLatestFirmwareInfo().map { it.needToUpgrade() }
                .onErrorReturnItem(false) /*catch exception*/
        }
        isHubDevice -> {
            hubRepository.firmwareLatestInfo.map { it.isNeedToUpgrade }
                .onErrorReturnItem(false) /*catch exception*/
        }
        else -> Observable.just(false)
    }

    /**
     * Resolves the client manager for the context's account once, at construction; getValue
     * ignores thisRef and property and returns that same instance.
     */
    class ClientManagerDelegate(iotDeviceContext: TPBaseDeviceContext<*>) :
        ReadOnlyProperty<Any, TPIoTClientManager> {

        private val clientManagerHolder: TPIoTClientManager =
            PresenterProvider.providePresenter(iotDeviceContext.accountContext, TPIoTClientManager::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager {
            return clientManagerHolder
        }
    }

    /**
     * Looks up the TRV repository for the context once, at construction, and returns it on every
     * read.
     */
    class TRVRepositoryDelegate(iotDeviceContext: ThingContext) :
        ReadOnlyProperty<Any, TRVRepository> {

        private val trvRepositoryHolder: TRVRepository =
            RepositoryLookup.forThingDevice(iotDeviceContext, TRVRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): TRVRepository {
            return trvRepositoryHolder
        }
    }
}
