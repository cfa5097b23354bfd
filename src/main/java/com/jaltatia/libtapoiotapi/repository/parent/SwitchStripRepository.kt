/*
 * Manages a switch strip parent device and the child devices behind its sockets. The constructor
 * seeds the device-info LiveData and subscribes to the client manager's device list. Each emission
 * of that list is filtered down to this parent's children, sorted and published as a copy. A local
 * sync fetches the child list page by page through a throw-and-retry loop and zips it with the
 * component list. It merges the two and writes the result back to the client manager. When the
 * device is a user-role parent, the device-info, running-info, refresh and sync calls return at
 * once instead of reaching the device.
 */
package com.jaltatia.libtapoiotapi.repository.parent

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libiotcloud.exception.IoTException
import json.JsonUtils
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.SwitchChildDeviceListBean
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.WiFiSwitchDeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.ChildComponentBean
import io.reactivex.schedulers.Schedulers

/**
 * Narrows the generic thing repository to switch devices by passing the switch device and
 * running-info result classes to the parent.
 */
class SwitchStripRepository(thingContext: ThingContext) :
    AbstractThingRepository<LocalIoTBaseDevice>(
        thingContext,
        IoTWiFiSwitchDevice::class.java,
        WiFiSwitchDeviceRunningInfoResult::class.java
    ) {

    /**
     * Scratch buffer that is cleared and refilled on every publish; observers only ever receive
     * copies of it.
     */
    private val switchChildDevices: MutableList<BaseALIoTDevice> = ArrayList()
    /**
     * Fed only from the client manager's all-devices LiveData source added in init.
     */
    private val childDeviceLiveData = MediatorLiveData<List<BaseALIoTDevice>>()

    fun getChildDeviceLiveData(): MediatorLiveData<List<BaseALIoTDevice>> {
        return this.childDeviceLiveData
    }

    /**
     * The fallback posts an empty switch device, so the device-info LiveData starts with a
     * switch-typed value even when the context has no device.
     */
    init {
        val ioTDevice = thingContext.ioTDevice
        if (ioTDevice != null && ioTDevice.localIoTDevice is IoTWiFiSwitchDevice) {
            val iotWiFiSwitchDevice = ioTDevice.localIoTDevice as IoTWiFiSwitchDevice
            mDeviceInfoLiveData.postValue(iotWiFiSwitchDevice)
        } else {
            mDeviceInfoLiveData.postValue(IoTWiFiSwitchDevice())
        }
        // Every new all-devices list is re-filtered, so child LiveData follows the client manager
        // without polling.
        childDeviceLiveData.addSource(
            mClientManager.getAllDevicesLiveData()
        ) { allBaseALIoTDevices ->
            onChildListReceived(allBaseALIoTDevices)
        }
    }

    private fun onChildListReceived(allChildDevices: List<BaseALIoTDevice>) {
        publishChildDevices(allChildDevices)
    }

    /**
     * Uses postValue, so it can run off the main thread; when it is called twice quickly,
     * observers may see only the last list.
     */
    fun publishChildDevices(allBaseALIoTDevices: List<BaseALIoTDevice>) {
        switchChildDevices.clear()

        val currentDevice = (mThingContext as ThingContext).ioTDevice
        var isTapoSwitchParentDevice = false
        var deviceId: String? = null

        if (currentDevice != null) {
            isTapoSwitchParentDevice = currentDevice!!.isTapoSwitchParentDevice
            deviceId = currentDevice!!.deviceId
        }

        // Posts an empty list instead of returning silently, so observers drop any children shown
        // earlier for a non-parent or an id-less device.
        if (!isTapoSwitchParentDevice || TextUtils.isEmpty(deviceId)) {
            childDeviceLiveData.postValue(ArrayList())
            return
        }

        // A device counts as a child when it is a switch device whose originalDeviceId equals this
        // parent's deviceId; with parent "A", devices tagged "A" and "B" yield only the "A" one.
        for (device in allBaseALIoTDevices) {
            if (device.localIoTDevice is IoTWiFiSwitchDevice && TextUtils.equals(
                    deviceId,
                    device.originalDeviceId
                )
            ) {
                switchChildDevices.add(device)
            }
        }
        // Sorts ascending by child deviceId, giving a stable display order whatever order the
        // source list had.
        switchChildDevices.sortWith { o1, o2 -> compareDevicesByDeviceId(o1, o2) }
        // A copy of the list is posted on every update, so the next update does not change it.
        childDeviceLiveData.postValue(ArrayList(switchChildDevices))
    }

    /**
     * Builds a map keyed by deviceId, so a repeated id keeps the last entry. Every child takes the
     * parent's model and region. Components attach only where a component's deviceId matches a
     * child, and others are dropped. The result follows HashMap order.
     */
    private fun combinePowerStripChildDeviceList(
        childDeviceList: List<IoTWiFiSwitchDevice?>?,
        childComponentBeanList: List<ChildComponentBean?>?
    ): List<BaseALIoTDevice> {
        val childDeviceMap: MutableMap<String, BaseALIoTDevice> = HashMap()
        if (childDeviceList != null && childDeviceList.isNotEmpty()) {
            for (childDevice in childDeviceList) {
                childDevice?.model = (mThingContext as ThingContext).ioTDevice.deviceModel
                childDevice?.region = (mThingContext as ThingContext).ioTDevice.deviceRegion
                childDeviceMap[childDevice!!.deviceId] = ALIoTDevice(childDevice)
            }

            if (childComponentBeanList != null) {
                for (component in childComponentBeanList) {
                    val baseDevice = childDeviceMap[component!!.getDeviceId()]
                    if (baseDevice is ALIoTDevice) {
                        if (baseDevice.localIoTDevice != null) {
                            baseDevice.localIoTDevice!!.components = component.componentList
                        }
                    }
                }
            }

            return ArrayList(childDeviceMap.values)
        } else {
            return ArrayList()
        }
    }

    /**
     * Nulls sort after non-nulls. A device whose local device is not a switch compares with id "",
     * which places it before all switch devices with a non-empty id.
     */
    private fun compareDevicesByDeviceId(o1: BaseALIoTDevice?, o2: BaseALIoTDevice?): Int {
        if (o1 == null) {
            return if (o2 == null) 0 else 1
        }

        if (o2 == null) {
            return -1
        }

        var id1 = ""
        var d1 = o1!!.localIoTDevice
        if (d1 is IoTWiFiSwitchDevice) {
            id1 = d1.deviceId
        }

        var id2 = ""
        var d2 = o2!!.localIoTDevice
        if (d2 is IoTWiFiSwitchDevice) {
            id2 = d2.deviceId
        }

        return id1.compareTo(id2)
    }

    // Collects pages into `first`; while fewer than `sum` devices are known, advances the
    // start index and throws the retry error so the request is sent again.
    private fun accumulateChildDevices(
        first: MutableList<IoTWiFiSwitchDevice?>,
        params: RulePageParams?,
        second: SwitchChildDeviceListBean?
    ): List<IoTWiFiSwitchDevice?> {
        // This error is not the retry error, so the retry predicate lets it through and the whole
        // fetch fails.
        val bean = second
            ?: throw IoTException(-1, "ChildDeviceListBean is null")

        val sum = bean.getSum()
        // A sum of zero returns this page's list unchanged, or an empty list, without
        // accumulating.
        if (sum == 0) {
            if (bean.childDeviceList != null) return bean.childDeviceList
            return ArrayList()
        }

        // Example: sum 25 and a first page of 10 gives first.size 10, sets startIndex to 10 and
        // throws the retry error. A second page of 10 brings it to 20 and throws again. A third
        // page of 5 reaches 25 and returns.
        if (first.size < sum) {
            if (bean.getChildDeviceList() != null && bean.getChildDeviceList()!!.isNotEmpty()) {
                first.addAll(bean.getChildDeviceList()!!)
            } else {
                // An empty page ends the loop with the partial list rather than retrying forever.
                return first
            }

            if (first.size < sum) {
                params!!.startIndex = first.size
                throw CloudException(-2, "retry_get_data")
            }
        }

        return first
    }

    /**
     * Only the exact code -2 and message pair set by accumulateChildDevices triggers a retry.
     */
    private fun isRetryDataError(throwable: Throwable): Boolean {
        return (throwable is CloudException && throwable.errCode == -2 && throwable.getMsg() == "retry_get_data")
    }

    /**
     * params and firstResult are created once per call and shared by every retried subscription,
     * which lets pages accumulate and the start index advance. The retry has no count limit.
     */
    fun fetchAllChildDevices(): Observable<List<IoTWiFiSwitchDevice?>> {
        val params = RulePageParams(0)
        val firstResult: MutableList<IoTWiFiSwitchDevice?> = ArrayList()

        return postRequest(
            "get_child_device_list",
            params,
            SwitchChildDeviceListBean::class.java
        )
            .map { accumulateChildDevices(firstResult, params, it) }
            .retry { isRetryDataError(it) }
    }

    /**
     * A user-role parent reports false without calling the parent implementation.
     */
    override fun refreshComponentInfoAndDeviceInfo(): Observable<Boolean> {
        return if (isTapoSwitchParentUserRole()) {
            Observable.just(false)
        } else {
            super.refreshComponentInfoAndDeviceInfo()
        }
    }

    /**
     * Same short-circuit as refresh: a user-role parent gets false.
     */
    override fun syncComponentInfoAndDeviceInfo(): Observable<Boolean> {
        return if (isTapoSwitchParentUserRole()) {
            Observable.just(false)
        } else {
            super.syncComponentInfoAndDeviceInfo()
        }
    }

    /**
     * Sync runs only for an online switch parent that has a tdpDevice.
     */
    override fun syncChildDeviceInfoAndComponentListByLocal() {
        if ((mThingContext as ThingContext).ioTDevice != null
            && (mThingContext as ThingContext).ioTDevice.isTapoSwitchParentDevice
            && (mThingContext as ThingContext).ioTDevice.isOnline
            && (mThingContext as ThingContext).ioTDevice.tdpDevice != null
        ) {

            // zip waits for both the paged child list and the component list before merging. The
            // empty error handler keeps a failure from escaping after doOnError has cleared the
            // children.
            Observable.zip(
                fetchAllChildDevices().subscribeOn(Schedulers.io()),
                allChildComponentList.subscribeOn(Schedulers.io())
            ) { o1, o2 -> combinePowerStripChildDeviceList(o1, o2) }
                .doOnNext { saveChildDeviceList(it) }
                .doOnError { clearChildDevicesOnError(it) }
                .subscribe({ }, { })
        }
    }

    /**
     * Logs the merged list as JSON, then stores it under the device's MD5 id with the flag set to
     * true.
     */
    private fun saveChildDeviceList(childDeviceList: List<BaseALIoTDevice>?) {
        AppLog.logDebugTagged("SwitchStripRepository", JsonUtils.toJson(childDeviceList))
        mClientManager.updateChildDeviceList(
            (mThingContext as ThingContext).deviceIdMD5,
            childDeviceList,
            true
        )
    }

    /**
     * On any sync failure, passes null with the flag false for this device's MD5 id.
     */
    private fun clearChildDevicesOnError(throwable: Throwable?) {
        mClientManager.updateChildDeviceList((mThingContext as ThingContext).deviceIdMD5, null, false)
    }

    /**
     * A user-role parent gets an error Observable instead of a device-info request.
     */
    override fun getDeviceInfo(type: Class<*>): Observable<LocalIoTBaseDevice> {
        if (isTapoSwitchParentUserRole()) {
            return Observable.error<LocalIoTBaseDevice>(Throwable("User role type switch strip parent device. Skip getDeviceInfo"))
        }
        return super.getDeviceInfo(type)
    }

    /**
     * Same guard as getDeviceInfo: a user-role parent errors before any running-info request.
     */
    override fun getDeviceRunningInfo(
        type: Class<*>,
        isGetRealTimeInfo: Boolean,
        isLoadSubDevice: Boolean
    ): Observable<DeviceRunningInfoResult> {
        if (isTapoSwitchParentUserRole()) {
            return Observable.error<DeviceRunningInfoResult>(Throwable("User role type switch strip parent device. Skip getDeviceRunningInfo"))
        }
        return super.getDeviceRunningInfo(type, isGetRealTimeInfo, isLoadSubDevice)
    }

    /**
     * Emits null for any device-info value that is not a switch device.
     */
    fun getSwitchDeviceLiveData(): LiveData<IoTWiFiSwitchDevice?> {
        return super.getDeviceInfoLiveData().map { input -> asWiFiSwitchDevice(input) }
    }

    /**
     * All three conditions must hold: the device exists, is a user-role device, and is a switch
     * parent.
     */
    fun isTapoSwitchParentUserRole(): Boolean {
        return ((mThingContext as ThingContext).ioTDevice != null
                && (mThingContext as ThingContext).ioTDevice.isUserRoleTypeDevice
                && (mThingContext as ThingContext).ioTDevice.isTapoSwitchParentDevice)
    }

    private fun asWiFiSwitchDevice(iotBaseDevice: LocalIoTBaseDevice): IoTWiFiSwitchDevice? {
        return if (iotBaseDevice is IoTWiFiSwitchDevice) {
            iotBaseDevice
        } else null
    }

    /**
     * Closes the client's transports before the parent's cleanup runs.
     */
    override fun onCleared() {
        ioTClient.closeAllTransports()
        super.onCleared()
    }
}
