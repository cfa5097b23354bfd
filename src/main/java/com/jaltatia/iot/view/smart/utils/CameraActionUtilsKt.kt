/*
 * Reads and builds camera linkage actions stored in a SmartThingAction, which carries a
 * desired-state map (stateDesired), a service call with JSON input params (service), or both, plus
 * an optional delayed futureAction. resolveActionType checks stateDesired first and then service
 * to map an action onto a CameraActionType, and classifyAction folds that result into a coarser
 * CameraActionClassifyType. The set* extensions build each action shape so that resolveActionType
 * recognises it again. Each set* that writes stateDesired or service also clears the other. The
 * get* helpers read single values back and return null or false instead of throwing when a key is
 * missing or cannot be read.
 */
package com.jaltatia.iot.view.smart.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingFutureAction
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.iot.view.smart.model.CameraActionClassifyType
import com.jaltatia.iot.view.smart.model.CameraActionType
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

/**
 * 摄像头联动行为工具类
 */

private const val CAPABILITY_ON = "on"

private const val CAPABILITY_BRIGHTNESS = "brightness"

/**
 * 判断是否是摄像头类型
 */
fun isCameraCategory(action: SmartThingAction?): Boolean {
    val category = EnumIoTCategory.fromString(action?.category)
    // Both the CAMERA and TAPODOORBELL categories count as cameras.
    return category == EnumIoTCategory.CAMERA || category == EnumIoTCategory.TAPODOORBELL
}

/**
 * 判断是否处于off状态
 */
fun isStateOff(action: SmartThingAction?): Boolean {
    // True only when stateDesired exists and its "on" value is not the Boolean true, so a missing
    // "on" key also reads as off; a null action or null stateDesired gives false.
    return action?.stateDesired?.let { !getBooleanValue(it, CAPABILITY_ON) } ?: false
}

/**
 * 分类行为
 */
fun classifyAction(action: SmartThingAction?): CameraActionClassifyType {
    // The when has no else and covers every enum value, so adding a CameraActionType stops
    // compilation here until the new type is placed in a group.
    return when (resolveActionType(action)) {
        CameraActionType.UNKNOWN -> CameraActionClassifyType.UNKNOWN

        CameraActionType.ENABLE_PRIVACY_MODE,
        CameraActionType.DISABLE_PRIVACY_MODE,
        CameraActionType.REVERSE_PRIVACY_MODE -> CameraActionClassifyType.PRIVACY_MODE

        CameraActionType.SOUND_ALARM -> CameraActionClassifyType.SOUND_ALARM

        CameraActionType.TURN_ON,
        CameraActionType.TURN_ON_DURATION,
        CameraActionType.TURN_ON_TO_BRIGHTNESS,
        CameraActionType.TURN_ON_TO_BRIGHTNESS_DURATION,
        CameraActionType.TURN_OFF,
        CameraActionType.REVERSE_ON_OFF,
        CameraActionType.INCREASE_BRIGHTNESS,
        CameraActionType.DECREASE_BRIGHTNESS -> CameraActionClassifyType.LIGHTING_CONTROL

        CameraActionType.ENABLE_TARGET_TRACK,
        CameraActionType.DISABLE_TARGET_TRACK,
        CameraActionType.REVERSE_TARGET_TRACK -> CameraActionClassifyType.TARGET_TRACK

        CameraActionType.PAN_TILT -> CameraActionClassifyType.PAN_TILT

        CameraActionType.ENABLE_PATROL_MODE,
        CameraActionType.DISABLE_PATROL_MODE,
        CameraActionType.REVERSE_PATROL_MODE -> CameraActionClassifyType.PATROL_MODE
    }
}

/**
 * 解析具体行为
 */
fun resolveActionType(action: SmartThingAction?): CameraActionType {
    // Checks run in a fixed order: the "on" key, then the "lensMask" key, then the service; the
    // first match wins, so an action with both an "on" key and a service resolves as a lighting
    // change.
    if (action == null) return CameraActionType.UNKNOWN
    val stateDesired = action.stateDesired
    val service = action.service

    if (stateDesired != null && stateDesired.containsKey(CAPABILITY_ON)) {
        val isOn = getBooleanValue(stateDesired, CAPABILITY_ON)
        // A missing futureAction counts as zero delay, so only a positive delaySeconds selects the
        // *_DURATION variants.
        val delay = action.futureAction?.delaySeconds ?: 0
        // Example: {on=true, brightness=50} with delaySeconds 300 gives
        // TURN_ON_TO_BRIGHTNESS_DURATION, {on=true} with no futureAction gives TURN_ON, and
        // {on=false} gives TURN_OFF whatever the brightness or delay.
        return when {
            !isOn -> CameraActionType.TURN_OFF
            stateDesired.containsKey(CAPABILITY_BRIGHTNESS) -> if (delay > 0) CameraActionType.TURN_ON_TO_BRIGHTNESS_DURATION else CameraActionType.TURN_ON_TO_BRIGHTNESS
            delay > 0 -> CameraActionType.TURN_ON_DURATION
            else -> CameraActionType.TURN_ON
        }
    }
    if (stateDesired != null && stateDesired.containsKey("lensMask")) {
        // lensMask is compared as a string against the OptionSwitch raw values, so any other
        // value, including a Boolean, gives UNKNOWN.
        return when (stateDesired["lensMask"] as? String) {
            OptionSwitch.ON.raw -> CameraActionType.ENABLE_PRIVACY_MODE
            OptionSwitch.OFF.raw -> CameraActionType.DISABLE_PRIVACY_MODE
            else -> CameraActionType.UNKNOWN
        }
    }
    if (service != null) {
        return when (service.serviceId) {
            "reverseStatus" -> when {
                // Every reverse action shares the serviceId "reverseStatus" and is told apart by
                // which flag is true; flags are tested in this order, so if several are true,
                // lensMask wins.
                hasTrueParam(service.inputParams, "lensMask") -> CameraActionType.REVERSE_PRIVACY_MODE
                hasTrueParam(service.inputParams, "floodLight") -> CameraActionType.REVERSE_ON_OFF
                hasTrueParam(service.inputParams, "targetTrack") -> CameraActionType.REVERSE_TARGET_TRACK
                hasTrueParam(service.inputParams, "patrol") -> CameraActionType.REVERSE_PATROL_MODE
                else -> CameraActionType.UNKNOWN
            }

            "increaseBrightness" -> CameraActionType.INCREASE_BRIGHTNESS
            "decreaseBrightness" -> CameraActionType.DECREASE_BRIGHTNESS

            "motorMoveToPreset" -> CameraActionType.PAN_TILT

            "soundAlarm" -> CameraActionType.SOUND_ALARM

            "targetTrack" -> {
                // An absent "enabled" param, or one Gson cannot read as a Boolean, yields null and
                // so UNKNOWN, not a default.
                when (getBooleanParam(service.inputParams, "enabled")) {
                    true -> CameraActionType.ENABLE_TARGET_TRACK
                    false -> CameraActionType.DISABLE_TARGET_TRACK
                    null -> CameraActionType.UNKNOWN
                }
            }

            "patrol" -> {
                when (getBooleanParam(service.inputParams, "enabled")) {
                    true -> CameraActionType.ENABLE_PATROL_MODE
                    false -> CameraActionType.DISABLE_PATROL_MODE
                    null -> CameraActionType.UNKNOWN
                }
            }

            else -> CameraActionType.UNKNOWN
        }
    }
    // Reached for a null action, or when stateDesired has neither the "on" nor the "lensMask" key
    // and there is no service.
    return CameraActionType.UNKNOWN
}

fun getBooleanValue(map: Map<String, Any?>?, key: String): Boolean {
    // Only a value that is already a Boolean counts; a null map, a missing key or a string such as
    // "true" all give false.
    return map?.get(key) as? Boolean ?: false
}

fun getIntValue(map: Map<String, Any?>?, key: String): Int? {
    // Any Number is accepted and truncated, so a Double 50.7 becomes 50; non-numbers give null.
    return (map?.get(key) as? Number)?.toInt()
}

fun getBooleanParam(params: JsonElement?, paramsName: String): Boolean? {
    return try {
        // Gson throws when params is not a JSON object or the value cannot be read as a Boolean,
        // and the catch turns that into null; a missing key gives null through the safe calls.
        params?.asJsonObject?.get(paramsName)?.asBoolean
    } catch (_: Exception) {
        null
    }
}

fun getStringParam(params: JsonElement?, paramsName: String): String? {
    return try {
        // Gson's asString also returns the text of numbers and booleans; objects, arrays and JSON
        // null throw and become null.
        params?.asJsonObject?.get(paramsName)?.asString
    } catch (_: Exception) {
        null
    }

}

fun getIntParam(params: JsonElement?, paramsName: String): Int? {
    return try {
        // The number is truncated by toInt, and anything Gson cannot read as a number becomes null
        // through the catch.
        params?.asJsonObject?.get(paramsName)?.asNumber?.toInt()
    } catch (_: Exception) {
        null
    }
}

fun hasTrueParam(params: JsonElement?, paramsName: String): Boolean {
    // A missing or unreadable param counts the same as false.
    return getBooleanParam(params, paramsName) == true
}

//----------set action begin--------------------------------
/**
 * 设置反转状态：参数floodLight设置为true
 *
 */
fun SmartThingAction.setReverseFloodLight() {
    val params = JsonObject()
    params.addProperty("floodLight", true)
    service = ThingServiceParams("reverseStatus", params)
    // Clearing stateDesired is needed because resolveActionType checks it before service; a
    // leftover "on" key would make this action read back as TURN_ON or TURN_OFF.
    stateDesired = null
}

/**
 * 设置打开/关闭
 */
fun SmartThingAction.setTurnOn() {
    // The fresh map drops any earlier brightness, so this resolves to TURN_ON. futureAction is
    // left untouched, so an existing positive delay still makes it TURN_ON_DURATION.
    stateDesired = hashMapOf<String, Any>(CAPABILITY_ON to true)
    service = null
}

fun SmartThingAction.setTurnOff() {
    // Resolves to TURN_OFF whatever futureAction holds, because the off check comes first.
    stateDesired = hashMapOf<String, Any>(CAPABILITY_ON to false)
    service = null
}

/**
 * 设置亮度
 */
fun SmartThingAction.setTurnOnToBrightness(brightness: Int) {
    // Example: setTurnOnToBrightness(80) stores {on=true, brightness=80}. That resolves to
    // TURN_ON_TO_BRIGHTNESS, or to TURN_ON_TO_BRIGHTNESS_DURATION with a positive delay, and
    // getBrightness reads the 80 back.
    stateDesired = hashMapOf(
        CAPABILITY_ON to true,
        CAPABILITY_BRIGHTNESS to brightness
    )
    service = null
}

/**
 * 设置亮度减弱
 *
 */
fun SmartThingAction.setDecreaseBrightness() {
    // resolveActionType matches the brightness steps by serviceId alone, so no params are written.
    service = ThingServiceParams("decreaseBrightness")
    stateDesired = null
}

/**
 * 设置亮度增强
 *
 */
fun SmartThingAction.setIncreaseBrightness() {
    service = ThingServiceParams("increaseBrightness")
    stateDesired = null
}

/**
 * 设置云台转动
 */
fun SmartThingAction.setMoveToPreset(posId: String) {
    val params = JsonObject()
    // The preset id is written as a JSON string, and getPresetId reads it with getIntParam, so a
    // posId of "3" reads back as 3 and a non-numeric one as null.
    params.addProperty("id", posId)
    service = ThingServiceParams("motorMoveToPreset", params)
    stateDesired = null
}

/**
 * 设置巡航
 */
fun SmartThingAction.setPatrol(enabled: Boolean) {
    val params = JsonObject()
    // Read back through "enabled": true gives ENABLE_PATROL_MODE and false gives
    // DISABLE_PATROL_MODE.
    params.addProperty("enabled", enabled)
    service = ThingServiceParams("patrol", params)
    stateDesired = null
}

/**
 * 设置隐私模式
 */
fun SmartThingAction.setPrivacyMode(enabled: Boolean) {
    // Stored as the OptionSwitch raw string because resolveActionType compares lensMask against
    // those strings, not against Booleans.
    stateDesired = hashMapOf(
        "lensMask" to if (enabled) OptionSwitch.ON.raw else OptionSwitch.OFF.raw
    )
    service = null
}

/**
 * 设置反转隐私模式
 */
fun SmartThingAction.setReversePrivacyMode() {
    val params = JsonObject()
    params.addProperty("lensMask", true)
    service = ThingServiceParams("reverseStatus", params)
    stateDesired = null
}

/**
 * 设置反转巡航
 */
fun SmartThingAction.setReversePatrol() {
    val params = JsonObject()
    params.addProperty("patrol", true)
    service = ThingServiceParams("reverseStatus", params)
    stateDesired = null
}

/**
 * 设置跟随移动
 */
fun SmartThingAction.setTargetTrack(enabled: Boolean) {
    val params = JsonObject()
    params.addProperty("enabled", enabled)
    service = ThingServiceParams("targetTrack", params)
    stateDesired = null
}

/**
 * 设置反转移动跟随
 */
fun SmartThingAction.setReverseTargetTrack() {
    val params = JsonObject()
    params.addProperty("targetTrack", true)
    service = ThingServiceParams("reverseStatus", params)
    stateDesired = null
}

/**
 * 获取持续时间
 *
 */
fun getDuration(action: SmartThingAction?): Int? {
    val service = action?.service
    val params = service?.inputParams
    // Null when there is no service, no inputParams, or no readable "duration"; within these
    // helpers only setSoundAlarm writes that key.
    return if (params == null) null else getIntParam(params, "duration")
}

/**
 * 设置声音报警
 */
fun SmartThingAction.setSoundAlarm(type: String, duration: Int) {
    val params = JsonObject()
    params.addProperty("type", type)
    params.addProperty("duration", duration)
    service = ThingServiceParams("soundAlarm", params)
    stateDesired = null
}

/**
 * 获取声音报警类型
 */
fun getSoundAlarmType(action: SmartThingAction?): String? {
    val service = action?.service
    val params = service?.inputParams
    return if (params == null) null else getStringParam(params, "type")
}

/**
 * 获取亮度
 */
fun getBrightness(action: SmartThingAction?): Int? {
    // The literal key equals CAPABILITY_BRIGHTNESS, so this reads what setTurnOnToBrightness
    // wrote; an absent or non-numeric value gives null.
    return action?.stateDesired?.let { getIntValue(it, "brightness") }
}

/**
 * 设置延时关闭
 *
 */
fun SmartThingAction.setDelayedTurnOff(delaySeconds: Int) {
    // Only futureAction is set, and stateDesired and service stay as they are. Example: setTurnOn
    // then setDelayedTurnOff(60) resolves to TURN_ON_DURATION.
    val map = hashMapOf(
        CAPABILITY_ON to false
    )
    futureAction = SmartThingFutureAction(delaySeconds, map)
}

/**
 * 获取延时关闭
 *
 */
fun getDelaySeconds(action: SmartThingAction?): Int? {
    // Null when no futureAction exists, while resolveActionType treats that same case as a delay
    // of 0.
    return action?.futureAction?.delaySeconds
}

/**
 * 获取预设点id
 *
 */
fun getPresetId(action: SmartThingAction?): Int? {
    val service = action?.service
    val params = service?.inputParams
    return if (params == null) null else getIntParam(params, "id")
}
//----------set action end--------------------------------
