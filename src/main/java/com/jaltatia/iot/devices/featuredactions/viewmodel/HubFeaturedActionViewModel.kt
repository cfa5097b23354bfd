/*
 * Builds hub ring smart actions in which the chosen devices are the triggers and the hub, the
 * current device, is the only action. Each builder picks an event name and calls
 * buildHubRingSmartInfo, which makes one trigger per device and one ring action on the hub. The
 * camera loaders publish only camera devices to the devices LiveData; refreshCameraDevices first
 * refreshes the client manager's list.
 */
package com.jaltatia.iot.devices.featuredactions.viewmodel

import android.app.Application
import app.alarm.SirenParams
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.devices.featuredactions.viewmodel.base.AbstractFeaturedActionViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume

/**
 * 网关功能面板ViewModel
 * Hub Featured Action ViewModel: the chosen devices' events make the hub ring.
 */
class HubFeaturedActionViewModel(application: Application, deviceContext: TPBaseDeviceContext<*>) : AbstractFeaturedActionViewModel(application, deviceContext) {

    /**
     * 构建求助按钮的智能化条件
     */
    fun buildNeedHelpButtonSmart(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildHubRingSmartInfo(title, devices, "singleClick")
    }

    /**
     * 构建智能门铃的智能化条件
     */
    fun buildSmartDoorbellSmart(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // Uses the same event as buildNeedHelpButtonSmart, so the two smart actions differ only by
        // title.
        return buildHubRingSmartInfo(title, devices, "singleClick")
    }

    /**
     * 构建离家布防的智能化条件
     */
    fun buildLeaveHomeWithConfidenceSmart(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildHubRingSmartInfo(title, devices, "motion")
    }

    /**
     * 构建安心睡眠的智能化条件
     */
    fun buildSleepWithPeaceOfMindSmart(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildHubRingSmartInfo(title, devices, "open")
    }

    /**
     * 构建人形侦测报警的智能化条件
     */
    fun buildPersonDetectionAlarmSmart(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildHubRingSmartInfo(title, devices, "PersonDetected")
    }

    /**
     * 加载摄像头列表
     */
    fun loadCameraDevices() {
        // postValue lets this run from the refresh callback, whatever thread that callback arrives
        // on.
        postDevices(clientManager.devices.filter { it.isCamera })
    }

    /**
     * 刷新摄像头列表
     */
    fun refreshCameraDevices() {
        // On success the camera list is published again; a failed refresh is ignored and the list
        // stays as it was.
        clientManager.refreshDeviceList().subscribe({ loadCameraDevices() }, { })
    }

    /**
     * Any chosen device reporting the event starts the smart action, and the hub rings.
     */
    private fun buildHubRingSmartInfo(title: String, devices: List<BaseALIoTDevice>, eventName: String): SmartInfo {
        val hub = getCurrentDevice()
        return createSmartInfo(title).apply {
            // Any one device's event starts the action; for example, two chosen sensors give two
            // triggers, one per device.
            triggerSetting = buildTriggerSetting(devices.map { device ->
                createThingTrigger(device).apply { event = ThingEventParams(eventName) }
            })
            actionSetting = LormeLor().apply {
                // A null current device gives an empty action list rather than an action on
                // nothing.
                things = listOfNotNull(hub).map { device ->
                    createThingAction(device).apply {
                        service = SirenParams.buildRingParams(device, AlarmVolume.NORMAL, 10)
                    }
                }.toMutableList()
                smarts = null
                groups = null
            }
        }
    }
}
