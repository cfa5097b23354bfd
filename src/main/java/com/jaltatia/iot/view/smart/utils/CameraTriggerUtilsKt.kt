/*
 * Helpers that read camera linkage triggers. They group a flat trigger list per thing and select
 * the triggers for one thing and trigger id. They map each trigger's event name to a
 * CameraTriggerType and then to a CameraTriggerClassifyType, and they pick a playback icon and a
 * display name for the UI. resolveTriggerType and getEventIconRes match the same set of event-name
 * strings, so a new event has to be added to both.
 */
package com.jaltatia.iot.view.smart.utils

import android.content.Context
import app.smart.trigger.ThingTriggerCollector
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.view.smart.model.CameraTriggerClassifyType
import com.jaltatia.iot.view.smart.model.CameraTriggerType
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

/**
 * 摄像头联动触发工具类
 */

fun groupTriggersByThing(thingTriggers: List<SmartThingTrigger>): LinkedHashMap<String, ThingTriggerCollector> {
    // LinkedHashMap keeps things in the order of their first trigger, and each collector receives
    // its triggers in list order. Example: triggers for A, B, A give keys [A, B], with A holding
    // two triggers.
    val result = LinkedHashMap<String, ThingTriggerCollector>()
    thingTriggers.forEach { trigger ->
        val thingName = trigger.thingName
        var collector = result[thingName]
        if (collector == null) {
            // Every trigger needs a non-null thingName: nothing is ever stored under null, so a
            // null name always reaches this !! and throws.
            collector = ThingTriggerCollector(thingName!!)
            result[thingName] = collector
        }
        collector.add(trigger)
    }
    return result
}

fun getNonNullDeviceId(device: BaseALIoTDevice): String {
    return device.deviceId
}

/**
 * 事件id和播放页面图片映射
 */
fun getEventIconRes(eventId: String): Int {
    // Unknown event ids return 0, which is not a valid drawable resource id.
    return when (eventId) {
        "Motion" -> R.drawable.ic_playback_motion
        "tapoSmokeAlarmDetected" -> R.drawable.ic_playback_smoke_alarm
        "deliverPackageDetected" -> R.drawable.ic_playback_package_down
        "pickUpPackageDetected" -> R.drawable.ic_playback_package_up
        "tapoGlassBreakingDetected" -> R.drawable.ic_playback_breaking
        "PersonDetected" -> R.drawable.ic_playback_person
        "PetDetected" -> R.drawable.ic_playback_pet
        "BabyCry" -> R.drawable.ic_playback_baby_cry
        "tapoBarkDetected" -> R.drawable.ic_playback_bark
        "tapoMeowDetected" -> R.drawable.ic_playback_meow
        "VehicleDetected" -> R.drawable.ic_playback_vehicle
        "tapoCameraCameraTampering" -> R.drawable.ic_playback_camera_tampering
        "tapoCameraAreaIntrusionDetection" -> R.drawable.ic_playback_area_intrusion
        "tapoCameraLinecrossingDetection" -> R.drawable.ic_playback_line_crossing
        else -> 0
    }
}

fun SmartTriggerSetting.filterThingTriggers(
    thingName: String,
    thingTriggerId: String
): List<SmartThingTrigger> {
    // Keeps, in their original order, every trigger that matches both the name and the trigger id;
    // a null things list gives an empty list, never null.
    return things
        ?.filter { item ->
            item.thingName == thingName && item.thingTriggerId == thingTriggerId
        }
        ?: emptyList()
}

/**
 * 是否为摄像头触发
 */
fun isCameraTrigger(thingTrigger: SmartThingTrigger?): Boolean {
    val category = EnumIoTCategory.fromString(thingTrigger?.category)
    // Both cameras and doorbells count, the same test isCameraCategory applies to actions.
    return category == EnumIoTCategory.CAMERA || category == EnumIoTCategory.TAPODOORBELL
}

/**
 * 触发类别
 */
fun classifyTrigger(trigger: SmartThingTrigger?): CameraTriggerClassifyType {
    // Every known trigger type is an event trigger. The when has no else, so a new
    // CameraTriggerType fails to compile here until it is grouped.
    return when (resolveTriggerType(trigger)) {
        CameraTriggerType.UNKNOWN -> CameraTriggerClassifyType.UNKNOWN

        CameraTriggerType.EVENT_MOTION_DETECTED,
        CameraTriggerType.EVENT_BABY_CRY,
        CameraTriggerType.EVENT_PERSON_DETECTED,
        CameraTriggerType.EVENT_AREA_INTRUSION_DETECTED,
        CameraTriggerType.EVENT_LINE_CROSSING_DETECTED,
        CameraTriggerType.EVENT_CAMERA_TAMPERING_DETECTED,
        CameraTriggerType.EVENT_PET_DETECTED,
        CameraTriggerType.EVENT_VEHICLE_DETECTED,
        CameraTriggerType.EVENT_DELIVER_PACKAGE_DETECTED,
        CameraTriggerType.EVENT_PICK_UP_PACKAGE_DETECTED,
        CameraTriggerType.EVENT_MEOW_DETECTED,
        CameraTriggerType.EVENT_BARK_DETECTED,
        CameraTriggerType.EVENT_GLASS_BREAKING_DETECTED,
        CameraTriggerType.EVENT_SMOKE_ALARM_DETECTED -> CameraTriggerClassifyType.EVENT_DETECTED
    }
}

/**
 * 触发详细类型
 */
fun resolveTriggerType(trigger: SmartThingTrigger?): CameraTriggerType {
    if (trigger == null) return CameraTriggerType.UNKNOWN

    // Only the event name is inspected, and the return inside let leaves the function, so a
    // trigger without an event falls through to UNKNOWN. Matching is case-sensitive, so "motion"
    // gives UNKNOWN.
    trigger.event?.let { event ->
        return when (event.name) {
            "Motion" -> CameraTriggerType.EVENT_MOTION_DETECTED
            "tapoSmokeAlarmDetected" -> CameraTriggerType.EVENT_SMOKE_ALARM_DETECTED
            "deliverPackageDetected" -> CameraTriggerType.EVENT_DELIVER_PACKAGE_DETECTED
            "pickUpPackageDetected" -> CameraTriggerType.EVENT_PICK_UP_PACKAGE_DETECTED
            "tapoGlassBreakingDetected" -> CameraTriggerType.EVENT_GLASS_BREAKING_DETECTED
            "PersonDetected" -> CameraTriggerType.EVENT_PERSON_DETECTED
            "PetDetected" -> CameraTriggerType.EVENT_PET_DETECTED
            "BabyCry" -> CameraTriggerType.EVENT_BABY_CRY
            "tapoBarkDetected" -> CameraTriggerType.EVENT_BARK_DETECTED
            "tapoMeowDetected" -> CameraTriggerType.EVENT_MEOW_DETECTED
            "VehicleDetected" -> CameraTriggerType.EVENT_VEHICLE_DETECTED
            "tapoCameraCameraTampering" -> CameraTriggerType.EVENT_CAMERA_TAMPERING_DETECTED
            "tapoCameraAreaIntrusionDetection" -> CameraTriggerType.EVENT_AREA_INTRUSION_DETECTED
            "tapoCameraLinecrossingDetection" -> CameraTriggerType.EVENT_LINE_CROSSING_DETECTED
            else -> CameraTriggerType.UNKNOWN
        }
    }
    return CameraTriggerType.UNKNOWN
}

/**
 * 获取触发名称
 */
fun SmartThingTrigger.getTriggerDisplayName(
    context: Context,
    device: BaseALIoTDevice?
): String {
    // A known device's display name takes precedence over the trigger's nickname; with no device
    // and no nickname the result is an empty string.
    if (device != null) {
        return DeviceIconUtils.getDeviceDisplayName(context, device)
    }
    return nickname ?: ""
}
