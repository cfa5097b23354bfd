/*
 * Builds two smart-automation rules triggered by a water leak event from the current sensor: one
 * switches target devices off and the other makes them ring a siren. Each public builder creates a
 * fresh event trigger. It then passes that trigger, the devices and a per-device action block to
 * the base class's buildThingTriggerBasedSmartInfo, where the block receives the action as this.
 */
package com.jaltatia.iot.devices.featuredactions.viewmodel

import app.alarm.SirenParams
import android.app.Application
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.devices.featuredactions.viewmodel.base.AbstractFeaturedActionViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume

/**
 * 水浸传感器功能面板ViewModel
 * Water Leak Sensor Featured Action ViewModel
 */
class WaterLeakSensorFeaturedActionViewModel(application: Application, iotDeviceContext: ThingContext) : AbstractFeaturedActionViewModel(application, iotDeviceContext) {



    /**
     * 构建关闭设备开关的智能化条件
     */
    fun buildTurnOffSmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildThingTriggerBasedSmartInfo(
            title,
            buildWaterLeakTrigger(),
            devices
        ) { device ->
            turnOffAction(this, device)
        }
    }

    /**
     * 构建触发警报的智能化条件
     */
    fun buildAlarmSmartInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildThingTriggerBasedSmartInfo(
            title,
            buildWaterLeakTrigger(),
            devices
        ) { device ->
            setAlarmServiceAction(this, device)
        }
    }

    /**
     * 水浸触发条件
     */
    private fun buildWaterLeakTrigger(): SmartThingTrigger {
        // The trigger fires on the thing event named waterLeak rather than on a reported state, so
        // it sets no threshold and no pending configuration.
        return createThingTrigger(getCurrentDevice()).apply {
            event = ThingEventParams("waterLeak")
        }
    }

    /**
     * 关闭设备动作
     */
    private fun turnOffAction(action: SmartThingAction, device: BaseALIoTDevice) {
        // Sets the desired state to on = false; the device argument is not read.
        action.stateDesired = mapOf("on" to false)
    }

    /**
     * 设置警报动作
     */
    private fun setAlarmServiceAction(action: SmartThingAction, device: BaseALIoTDevice) {
        // Unlike the switch action, this sets a service call instead of a desired state, built for
        // each device with normal volume and the value 10.
        action.service = SirenParams.buildRingParams(device, AlarmVolume.NORMAL, 10)
    }
}
