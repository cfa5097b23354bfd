/*
 * Builds smart actions for a smart button, each started by the current device's singleClick event
 * and acting on the devices the user chose. Each builder passes buildClickTrigger and a per-device
 * action setter to the base class's buildThingTriggerBasedSmartInfo. onDoorbellHubChecked reads a
 * hub's supported alarm types through the base class.
 */
package com.jaltatia.iot.devices.featuredactions.viewmodel

import android.app.Application
import app.alarm.SirenParams
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.thing.params.ThingEventParams
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.iot.devices.featuredactions.viewmodel.base.AbstractFeaturedActionViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume

/**
 * 智能按钮功能面板ViewModel
 * Smart Button Featured Action ViewModel: a click of the button runs the action on the chosen devices.
 */
class ButtonFeaturedActionViewModel(application: Application, iotDeviceContext: ThingContext) : AbstractFeaturedActionViewModel(application, iotDeviceContext) {

    /**
     * 门铃网关检查：读取网关的铃声类型
     */
    fun onDoorbellHubChecked(device: BaseALIoTDevice) {
        loadHubAlarmTypes(device)
    }

    /**
     * 构建智能门铃的智能化条件：按下按钮时网关响铃
     */
    fun buildSmartDoorbellInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        // Each chosen device gets a ring service built with the normal volume and the value 10.
        return buildThingTriggerBasedSmartInfo(title, buildClickTrigger(), devices) { device ->
            service = SirenParams.buildRingParams(device, AlarmVolume.NORMAL, 10)
        }
    }

    /**
     * 构建开关设备的智能化条件：按下按钮时切换设备开关
     */
    fun buildTurnOnOffDeviceInfo(title: String, devices: List<BaseALIoTDevice>): SmartInfo {
        return buildThingTriggerBasedSmartInfo(title, buildClickTrigger(), devices) {
            service = ThingServiceParams("reverseStatus")
        }
    }

    /**
     * 构建不同灯光氛围的智能化条件：按下按钮时灯光换一种随机颜色
     */
    fun buildDifferentLightAtmosphereInfos(title: String, devices: List<BaseALIoTDevice>): Array<SmartInfo> {
        // Wrapped in a one-element array, the form getSmartInfos returns; the other builders here
        // return a single SmartInfo.
        return arrayOf(buildThingTriggerBasedSmartInfo(title, buildClickTrigger(), devices) {
            service = ThingServiceParams("randomColor")
        })
    }

    /**
     * 按钮单击触发条件
     */
    private fun buildClickTrigger(): SmartThingTrigger {
        // The trigger is on the current device; a null current device gives a trigger with no
        // device fields set, since createThingTrigger then returns it bare.
        return createThingTrigger(getCurrentDevice()).apply {
            event = ThingEventParams("singleClick")
        }
    }
}
