/*
 * Builds smart actions for a contact sensor, each started by the current device's open event and
 * acting on the chosen devices. The three builders share buildOpenTrigger and the base class's
 * buildThingTriggerBasedSmartInfo, and differ only in the action each device gets.
 * onAlarmHubChecked reads a hub's alarm types.
 */
package com.jaltatia.iot.devices.featuredactions.viewmodel

import android.app.Application
import app.alarm.SirenParams
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.devices.featuredactions.viewmodel.base.AbstractFeaturedActionViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume

/**
 * 门窗传感器功能面板ViewModel
 * Contact Sensor Featured Action ViewModel: the door or window opening runs the action on the chosen devices.
 */
class ContactSensorFeaturedActionViewModel(application: Application, iotDeviceContext: ThingContext) : AbstractFeaturedActionViewModel(application, iotDeviceContext) {

    /**
     * 报警网关检查：读取网关的铃声类型
     */
    fun onAlarmHubChecked(device: BaseALIoTDevice) {
        loadHubAlarmTypes(device)
    }

    /**
     * 构建智能报警的智能化条件：门窗打开时网关响铃
     */
    fun buildSmartAlarmInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // buildSecureDoorOrWindowInfo below builds the same ring action; the two differ only by
        // the title passed in.
        return buildThingTriggerBasedSmartInfo(title, buildOpenTrigger(), devices) { device ->
            service = SirenParams.buildRingParams(device, AlarmVolume.NORMAL, 10)
        }
    }

    /**
     * 构建回家照明的智能化条件：门打开时打开设备
     */
    fun buildLightWayWhenArrivingHomeInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildThingTriggerBasedSmartInfo(title, buildOpenTrigger(), devices) {
            // The devices are asked to be in the on state, so a device that is already on stays
            // on.
            stateDesired = mapOf("on" to true)
        }
    }

    /**
     * 构建门窗安全的智能化条件：门窗打开时网关响铃
     */
    fun buildSecureDoorOrWindowInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildThingTriggerBasedSmartInfo(title, buildOpenTrigger(), devices) { device ->
            service = SirenParams.buildRingParams(device, AlarmVolume.NORMAL, 10)
        }
    }

    /**
     * 门窗打开触发条件
     */
    private fun buildOpenTrigger(): SmartThingTrigger {
        // A new trigger is made on each call, so every smart action built gets its own trigger
        // object.
        return createThingTrigger(getCurrentDevice()).apply {
            event = ThingEventParams("open")
        }
    }
}
