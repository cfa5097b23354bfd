/*
 * Drives a power strip detail screen that shows either the whole strip or a single socket,
 * depending on whether childIndex holds a socket position. The strip's repository is resolved once
 * when the view model is built. Socket-specific calls look up a separate repository by the
 * socket's deviceIdMD5. Most screen values are maps over selectedDeviceLiveData or
 * childDeviceListLiveData. Where a method picks its source or reads another LiveData's current
 * value, that choice is fixed when it is called, so childIndex and enabledLiveData should already
 * be set by then.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

import ui.detailbg.PowerStripState
import java.util.Formatter

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PowerStripDetailViewModel(application: Application, iotDeviceContext: ThingContext) : IoTDetailBaseViewModel(application,
        iotDeviceContext) {

    val refreshingLiveData = MutableLiveData<PowerStripState>()
    val refreshEvent: MutableLiveData<Boolean> get() = refreshLiveData
    val loadingLiveData = MutableLiveData<PowerStripState>()
    val enabledLiveData = MutableLiveData<Boolean>()
    // Position of the selected socket; INVALID_INDEX when the strip itself is shown
    var childIndex = INVALID_INDEX
    /**
     * This must be declared before childDeviceListLiveData, because that initializer reads the
     * delegated repository. Properties initialize in declaration order.
     */
    private val parentRepositoryDelegate = PowerStripRepositoryDelegate(iotDeviceContext)
    private val mParentPowerStripRepository by parentRepositoryDelegate

    val childDeviceListLiveData: LiveData<List<BaseALIoTDevice>> = getParentRepository()
            .getChildDevicesLiveData()
    val selectedDeviceLiveData = MutableLiveData<BaseALIoTDevice?>()
    val firmwareUpgradeLiveData = MutableLiveData<Boolean>()

    /**
     * The delegate is typed as ThingRepositoryBase, so the strip-specific API needs this cast.
     */
    private fun getParentRepository() = mParentPowerStripRepository as PowerStripRepository

    override fun getRepository(): ThingBaseRepository = getParentRepository()

    override fun refreshDetail() {
        refreshDeviceRunningInfo()
    }

    override fun observeFirmware() {
        val data = getUpgradeFlagLiveData()
        val firmwareLatestInfoData = getParentRepository().getFirmwareLiveData()
        // Each firmware value pushes a recomputed upgrade flag into the base class's flag data.
        data.addSource(firmwareLatestInfoData) {
            updateFirmwareUpgradeFlag(this@PowerStripDetailViewModel, it as ThingFirmware?)
        }
    }

    override fun getSharedUserCountLiveData(): LiveData<String> {
        // One user is left out of the count and the result never drops below zero. For example, 3
        // users gives "2", and a null device or missing user list gives "0".
        return selectedDeviceLiveData.map {
            formatUserCountText(it)
        }
    }

    override fun getCommonDeviceLiveData(): LiveData<Boolean> {
        // When no device is selected, the result defaults to true.
        return selectedDeviceLiveData.map { isCommonDeviceOrNull(
                it
        )}
    }

    /** True while one socket is shown instead of the whole strip. */
    fun isChildDevice(): Boolean = childIndex != INVALID_INDEX

    fun updateChildFavorite(childDeviceIdMD5: String, isFavorite: Boolean) {
        // The favorite flag is written through the socket's own repository, not the strip's.
        val repository = RepositoryLookup.forThingDeviceId(childDeviceIdMD5, PowerStripRepository::class.java) as PowerStripRepository
        repository.updateDeviceCommonDeviceSubscribe(isFavorite).subscribe()
    }

    override fun loadData() {
        super.loadData()
        // Runs after the base load. The fetched firmware reaches the source added in
        // observeFirmware.
        getParentRepository().getFirmwareLatestInfo().subscribe()
    }

    override fun getCloudStatusLiveData(): LiveData<Boolean> {
        // Only the first child in the list decides cloud support.
        return childDeviceListLiveData.map { isIoTCloudSupported(
                it
        )}
    }

    override fun getDeviceNameLiveData(): LiveData<String> {
        // The branch is chosen when this method is called. Changing childIndex afterwards does not
        // switch the source.
        return if (childIndex != INVALID_INDEX) {
            childDeviceListLiveData.map {
                getSelectedChildName(
                    this, it
                )
            }
        } else {
            selectedDeviceLiveData.map {
                getDeviceDisplayName(
                    this, it
                )
            }
        }
    }

    override fun getSubtitleVisibleLiveData(): LiveData<Boolean> {
        // enabledLiveData is read only when the subtitle changes. A change to enabledLiveData
        // alone does not recompute the visibility.
        return getSubtitleLiveData().map { isNameVisible(this,
                it
        )}
    }


    private fun refreshDeviceRunningInfo() {
        if (isChildDevice()) {
            // A single socket is queried through its own repository
            val deviceIdMD5 = selectedDeviceLiveData.value?.deviceIdMD5
            // With no selected device, or no id on it, nothing is refreshed.
            deviceIdMD5?.let {
                (RepositoryLookup.forThingDeviceId(
                    it, PowerStripRepository::class.java
                ) as PowerStripRepository).getDeviceRunningInfo().subscribe()
            }
        } else {
            // The whole strip is refreshed through the parent's multiplexed request.
            getParentRepository().getDeviceRunningInfoMultiplexing().subscribe()
        }
    }

    private class PowerStripRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, ThingRepositoryBase> {
        /**
         * Resolved once when the delegate is created, and every read returns this same instance.
         */
        private val repository: ThingRepositoryBase = RepositoryLookup.forThingDevice(context,
                PowerStripRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>) = repository

    }

    companion object{
        private const val INVALID_INDEX = -1

        private fun isCommonDeviceOrNull(device: BaseALIoTDevice?): Boolean {
            return device?.isCommonDevice ?: true
        }

        private fun formatUserCountText(device: BaseALIoTDevice?): String {
            // The %d formatting produces a plain number string, and the Formatter is closed once
            // its text is taken.
            val formatter = Formatter().format("%d", Math.max((device?.deviceManagerInfo?.userInfo?.size ?: 1) -1, 0))
            val text = formatter.toString()
            formatter.close()
            return text
        }

        private fun getDeviceDisplayName(model: PowerStripDetailViewModel, device: BaseALIoTDevice?): String {
            return DeviceIconUtils.getDeviceDisplayName(model.getApplication<Application>(), device)
        }

        private fun getSelectedChildName(model: PowerStripDetailViewModel, childDevices: List<BaseALIoTDevice>): String {
            if (!childDevices.isNullOrEmpty()) {
                for (device in childDevices) {
                    // The first socket matching childIndex wins. If none matches or the list is
                    // empty, the name is "".
                    if (DeviceUtils2.isSocketAtPosition(device, model.childIndex)) {
                        return DeviceIconUtils.getDeviceDisplayName(model.getApplication<Application>(), device)
                    }
                }
            }
            return ""
        }

        private fun isNameVisible(model: PowerStripDetailViewModel, it: String): Boolean {
            // A null enabled value counts as false, so the subtitle stays hidden.
            return model.enabledLiveData.value == true && !TextUtils.isEmpty(it)
        }

        private fun updateFirmwareUpgradeFlag(model: PowerStripDetailViewModel, firmware: ThingFirmware?) {
            // Both a null firmware and a missing upgrade flag yield false. The value is posted
            // rather than set directly.
            val result = (firmware?.isNeedToUpgrade == true)
            model.getUpgradeFlagLiveData().postValue(result)
        }

        private fun isIoTCloudSupported(it: List<BaseALIoTDevice>): Boolean {
            // An empty list, or a first element that is not an ALIoTDevice, yields false.
            val device = it.firstOrNull() as? ALIoTDevice
            return device?.isSupportIoTComponent(EnumIoTComponent.IOT_CLOUD) ?: false
        }
    }
}
