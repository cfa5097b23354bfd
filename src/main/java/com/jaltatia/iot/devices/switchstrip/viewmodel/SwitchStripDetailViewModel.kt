/*
 * Backs a switch strip detail screen with LiveData drawn from one SwitchStripRepository, which a
 * delegate resolves from the thing context. The device name, common-device flag and shared-user
 * count are mapped from the `device` holder, while cloud status is mapped from the repository's
 * child list. The name source depends on whether a child index is selected. A refresh asks for
 * running info either through the selected child's own repository, looked up by its deviceIdMD5,
 * or through the parent's multiplexed call. Firmware updates are turned into the base class's
 * upgrade flag.
 */
package com.jaltatia.iot.devices.switchstrip.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.parent.SwitchStripRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import java.util.Formatter

class SwitchStripDetailViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTDetailBaseViewModel(application, iotDeviceContext) {

    private val deviceData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    private val toastData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    // Index of the selected child device, -1 when none is selected
    private var selectedChildIndex: Int = -1

    /**
     * Initializers run top to bottom, so this delegate must stay above `childDevices`, which reads
     * the repository during construction.
     */
    private val mParentSwitchStripRepository: SwitchStripRepository by RepositoryDelegate(iotDeviceContext)

    val childDevices: LiveData<List<BaseALIoTDevice>> =
        mParentSwitchStripRepository.getChildDeviceLiveData()

    private val device: MutableLiveData<BaseALIoTDevice?> = MutableLiveData<BaseALIoTDevice?>()

    private val statusData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    override fun getRepository(): ThingBaseRepository = mParentSwitchStripRepository

    override fun observeFirmware() {
        val source = getUpgradeFlagLiveData()

        // Each firmware emission replaces the upgrade flag through updateUpgradeFlag.
        source.addSource(mParentSwitchStripRepository.firmwareLiveData) { s: ThingFirmware? ->
            updateUpgradeFlag(this, s)
        }
    }

    fun getDevice(): MutableLiveData<BaseALIoTDevice?> {
        return this.device
    }

    /**
     * The source is chosen once, when this method runs, so selecting a child afterwards does not
     * switch an already returned LiveData.
     */
    override fun getDeviceNameLiveData(): LiveData<String> = if (this.selectedChildIndex != -1) childDevices.map { getSelectedChildName(this, it) } else this.device.map { getDeviceName2(this, it) }

    override fun getCommonDeviceLiveData(): LiveData<Boolean> = this.device.map { checkCommonDevice(it) }

    /**
     * Only the first child decides cloud support for the whole strip.
     */
    override fun getCloudStatusLiveData(): LiveData<Boolean> = childDevices.map { supportsIotCloud(it) }

    override fun getSharedUserCountLiveData(): LiveData<String> = this.device.map { formatSharedUserCount(it) }


    override fun refreshDetail() {
        refreshRunningInfo()
    }

    /** The cloud card shows for a device reached through the cloud; otherwise the local-only card applies. */
    fun isCloudCardVisible(): Boolean = !isNoCloud() && !isLocalOnly()

    /** True while one child switch is shown instead of the whole strip. */
    fun isChildDevice(): Boolean = selectedChildIndex != -1

    fun getSelectedChildIndex(): Int {
        return this.selectedChildIndex
    }

    private fun refreshRunningInfo() {
        if (isChildDevice()) {
            // With no device or no deviceIdMD5, no request is made.
            val deviceIdMD5: String = this.device.getValue()?.deviceIdMD5 ?: return
            RepositoryLookup.forThingDeviceId(deviceIdMD5, SwitchStripRepository::class.java).deviceRunningInfo.subscribe()
        } else {
            mParentSwitchStripRepository.getDeviceRunningInfoMultiplexing().subscribe()
        }
    }

    // Supplies the switch strip repository bound to the given thing context
    class RepositoryDelegate(iotDeviceContext: ThingContext) : ReadOnlyProperty<Any, SwitchStripRepository> {
        /**
         * The lookup runs once, when the delegate is built, and every property read returns that
         * same instance.
         */
        private val repository: ThingRepositoryBase = RepositoryLookup.forThingDevice(iotDeviceContext, SwitchStripRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): SwitchStripRepository {
            // The `as` cast throws ClassCastException if the lookup returned another repository
            // type.
            return this.repository as SwitchStripRepository
        }
    }

    companion object {
        private fun checkCommonDevice(device: BaseALIoTDevice?): Boolean {
            // A null device counts as common.
            return device?.isCommonDevice() ?: true
        }

        private fun supportsIotCloud(childDeviceList: List<BaseALIoTDevice>): Boolean {
            // An empty list, or a first child that is not an ALIoTDevice, yields null and so
            // false.
            val firstMember = childDeviceList.firstOrNull() as? ALIoTDevice
            return firstMember?.isSupportIoTComponent(EnumIoTComponent.IOT_CLOUD) ?: false
        }

        private fun getSelectedChildName(viewModel: SwitchStripDetailViewModel, children: List<BaseALIoTDevice>): String {
            // The loop only checks that the selected index lies within the list: with 3 children,
            // index 1 returns the second child's name and index 5 returns "".
            for ((i, _) in children.withIndex()) {
                if (i == viewModel.selectedChildIndex) {
                    return DeviceIconUtils.getDeviceDisplayName(viewModel.getApplication(), children[viewModel.selectedChildIndex])
                }
            }
            return ""
        }

        private fun getDeviceName2(viewModel: SwitchStripDetailViewModel, device: BaseALIoTDevice?): String {
            return DeviceIconUtils.getDeviceDisplayName(viewModel.getApplication(), device)
        }

        private fun updateUpgradeFlag(viewModel: SwitchStripDetailViewModel, fwLatestInfo: ThingFirmware?) {
            // A null firmware means no upgrade, and postValue lets this callback run off the main
            // thread.
            val flag = fwLatestInfo != null && fwLatestInfo.isNeedToUpgrade()

            viewModel.getUpgradeFlagLiveData().postValue(flag)
        }

        private fun formatSharedUserCount(device: BaseALIoTDevice?): String {
            val userList = device?.getDeviceManagerInfo()?.getUserInfo()
            // One user is left out of the count: 3 users give 2, an empty list gives max(-1, 0) =
            // 0, and a missing list counts as 1 and so gives 0.
            val s2 = (Math.max((userList?.size ?: 1) - 1, 0))
            val s3 = Formatter().format("%d", s2)
            val sb = s3.toString()
            s3.close()
            return sb
        }

    }
}
