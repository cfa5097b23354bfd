/*
 * Backs the hub settings screen by turning repository data into display state: load info becomes a
 * load-level string and a high-load flag, Matter commissioning status becomes bind-status text,
 * and the device's icon and remodel flag pick the avatar resource. Load, refresh and fetch calls
 * start repository requests and do not keep the returned streams, so the screen reads results only
 * through the exposed LiveData. The Matter-support flag is set from applyDevice and exposed as an
 * ObservableBoolean for data binding.
 */
package com.jaltatia.iot.devices.iothub.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType
import com.jaltatia.libtpnetwork.enumerate.EnumKasaHubAvatarType
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterCommissionedStatusResult
import app.matter2.MatterController
import app.matter2.MatterControllerFactory
import iot.repository.IoTRepositoryFactory.getThingFeatures
import media.getBindStatusText
import remodelhub.HubRemodelImageUtils
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class HubSettingsViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : IoTSettingsBaseViewModel(application, iotDeviceContext) {

    /**
     * Declared first on purpose, because the load-info field below reads it and Kotlin runs
     * property initializers in declaration order.
     */
    private val mHubRepository: HubRepository by HubRepositoryDelegate(iotDeviceContext)
    private val mMatterStatusSource: MatterController = getThingFeatures(iotDeviceContext.deviceIdMD5)
    private val mLoadInfoLiveData: LiveData<LoadInfoBean?> = mHubRepository.getLoadInfoLiveData()
    private val mLocalConnected = ObservableBoolean(false)
    /**
     * A null status value is passed on as null to getBindStatusText.
     */
    private val mMatterStatusLiveData: LiveData<String> = mMatterStatusSource.getInfoLiveData().map {
        getBindStatusText(getApplication<Application>(), it as MatterCommissionedStatusResult?)
    }
    /**
     * No load info yet maps to an empty string rather than a string-resource lookup.
     */
    private val mLoadLevelTextLiveData: LiveData<String> = mLoadInfoLiveData.map {
        if (it != null) {
            getApplication<Application>().getString(HubLoadHelper.getLoadLevelStringRes(it.loadLevel))
        } else {
            ""
        }
    }
    /**
     * Null load info maps to false, so the high-load indicator stays off until load info arrives.
     */
    private val mLoadActiveLiveData: LiveData<Boolean> = mLoadInfoLiveData.map {
        if (it != null) HubLoadHelper.isHighLoadLevel(it.loadLevel) else false
    }

    fun getMatterStatusLiveData(): LiveData<String> = mMatterStatusLiveData

    /**
     * No request is made when the repository reports HTTP TMP as unavailable.
     */
    fun fetchHttpTmp() {
        if (mHubRepository.isHttpTMPAvailable) {
            mHubRepository.getHttpTMPInfo().subscribe()
        }
    }

    fun getLoadInfoLiveData2(): LiveData<LoadInfoBean?> = mLoadInfoLiveData

    fun getLoadLevelTextLiveData(): LiveData<String> = mLoadLevelTextLiveData

    fun refreshMatterStatus() {
        mMatterStatusSource.getEmptyFlow().subscribe()
    }

    fun getLoadActiveLiveData(): LiveData<Boolean> = mLoadActiveLiveData

    fun getLocalConnected(): ObservableBoolean = mLocalConnected

    override fun getDefaultIcon(): String {
        // A missing device, or a value that is not a BaseALIoTDevice, counts as not a Kasa hub, so
        // the default is "HUB".
        val isKasaHub = (alIoTDeviceLiveData.value as? BaseALIoTDevice)?.isTapoRemodelKasaHub == true
        return if (isKasaHub) {
            "KASA_HUB"
        } else {
            "HUB"
        }
    }

    override fun getDeviceCode(alIoTDevice: BaseALIoTDevice?): Int {
        // A null device or icon falls back to an empty string, which is what fromString receives.
        val iconType = alIoTDevice?.deviceIcon ?: ""
        // Remodelled Kasa hubs resolve through the Kasa avatar enum with the flag true; every
        // other hub resolves through the generic avatar enum together with its model.
        return if (alIoTDevice?.isTapoRemodelKasaHub == true) {
            HubRemodelImageUtils.getRemodelHubIconRes(
                EnumKasaHubAvatarType.fromString(iconType),
                true
            )
        } else {
            HubLoadHelper.getAvatarIcon48(
                EnumHubAvatarType.fromString(iconType),
                alIoTDevice?.deviceModel
            )
        }
    }

    override fun onLoadSettings() {
        mHubRepository.getDeviceRunningInfoWithRealTimeInfo().subscribe()
    }

    override fun onRefreshSettings() {
        mHubRepository.getFirmwareLatestInfo().subscribe()
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> =
        mHubRepository.firmwareLiveData

    /**
     * A local device that is not a LocalIoTBaseDevice is passed on as null.
     */
    override fun applyDevice(device: BaseALIoTDevice) {
        mLocalConnected.set(
            MatterControllerFactory.isSupportedDevice(
                device.localIoTDevice as? LocalIoTBaseDevice
            )
        )
    }

    // Resolves the hub repository bound to the device context once and hands it out on every read.
    class HubRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, HubRepository> {
        /**
         * The lookup runs once, when the delegate is built; every later read only casts this
         * stored instance.
         */
        private val repository: ThingRepositoryBase =
            RepositoryLookup.forThingDevice(context, HubRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): HubRepository =
            repository as HubRepository
    }
}
