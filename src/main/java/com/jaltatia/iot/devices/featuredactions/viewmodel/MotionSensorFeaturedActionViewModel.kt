/*
 * Builds smart actions for a motion sensor, each started by the current device's motion event and
 * acting on the chosen devices, through the base class's buildThingTriggerBasedSmartInfo.
 * prepareRingAlarm reads a hub's alarm types; other devices are passed over.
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
 * 人体传感器功能面板ViewModel
 * Motion Sensor Featured Action ViewModel: detected motion runs the action on the chosen devices.
 */
class MotionSensorFeaturedActionViewModel(application: Application, iotDeviceContext: ThingContext) : AbstractFeaturedActionViewModel(application, iotDeviceContext) {

    /**
     * 准备网关响铃：读取网关的铃声类型
     */
    fun prepareRingAlarm(device: BaseALIoTDevice) {
        loadHubAlarmTypes(device)
    }

    /**
     * 构建智能报警的智能化条件：检测到移动时网关响铃
     */
    fun buildRingSmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // Each chosen device gets a ring service with the normal volume and the value 10, as in
        // the other sensors' alarm builders.
        return buildThingTriggerBasedSmartInfo(title, buildMotionTrigger(), devices) { device ->
            service = SirenParams.buildRingParams(device, AlarmVolume.NORMAL, 10)
        }
    }

    /**
     * 构建自动照明的智能化条件：检测到移动时打开设备
     */
    fun buildAutoLightingSmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildThingTriggerBasedSmartInfo(title, buildMotionTrigger(), devices) {
            stateDesired = mapOf("on" to true)
        }
    }

    /**
     * 构建夜灯的智能化条件：检测到移动时打开设备
     */
    fun buildNightLightSmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // Builds the same action as buildAutoLightingSmartInfo; only the title passed in tells
        // them apart.
        return buildThingTriggerBasedSmartInfo(title, buildMotionTrigger(), devices) {
            stateDesired = mapOf("on" to true)
        }
    }

    /**
     * 检测到移动触发条件
     */
    private fun buildMotionTrigger(): SmartThingTrigger {
        // The trigger's thing is the current device, the sensor itself; a null current device
        // leaves the trigger without device fields.
        return createThingTrigger(getCurrentDevice()).apply {
            event = ThingEventParams("motion")
        }
    }
}
