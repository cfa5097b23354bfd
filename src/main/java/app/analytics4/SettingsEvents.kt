/*
 * Reports device settings actions such as fade on/off, presets, dimming and minimum light to
 * analytics. Each goes through Analytics.logDeviceEvent under the settings category with a device
 * ID that may be null, and any extra value is wrapped in one EventValuePair.
 */
package app.analytics4

import app.analytics3.Analytics
import app.analytics3.EventValuePair
import com.google.gson.JsonArray
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult

fun logChangeFadeOnOff(deviceId: String?, fadeOnOff: OnOffGraduallyInfoResult) {
    Analytics.logDeviceEvent("settings", "change_fade_on_off", deviceId, eventValue("fade_on_off", fadeOnOff))
}

/**
 * Builds the EventValuePair directly rather than through eventValue; the result is the same, and a
 * null preset is passed through as null.
 */
fun logChangePreset(deviceId: String?, preset: JsonArray?) {
    Analytics.logDeviceEvent("settings", "change_preset", deviceId, EventValuePair("preset", preset))
}

/**
 * The status code is logged as the raw Int, with no mapping to a label.
 */
fun logDimmingCompatibility(deviceId: String?, resultStatus: Int) {
    Analytics.logDeviceEvent("settings", "dimming_compatibility", deviceId, eventValue("result_status", resultStatus))
}

fun logDimmingFinish(deviceId: String?) {
    Analytics.logDeviceEvent("settings", "dimming_finish", deviceId)
}

fun logDimmingSuccess(deviceId: String?) {
    Analytics.logDeviceEvent("settings", "dimming_success", deviceId)
}

fun logDimmingTestStart(deviceId: String?) {
    Analytics.logDeviceEvent("settings", "dimming_test_start", deviceId)
}

fun logEnterFadeOnOffPage(deviceId: String?) {
    Analytics.logDeviceEvent("settings", "enter_fade_on_off_page", deviceId)
}

fun logEnterPresetPage(deviceId: String?) {
    Analytics.logDeviceEvent("settings", "enter_preset_page", deviceId)
}

fun logMinLightConfig(deviceId: String?, minLight: String) {
    Analytics.logDeviceEvent("settings", "min_light_config", deviceId, eventValue("min_light", minLight))
}

private fun eventValue(key: String, value: Any?): EventValuePair {
    return EventValuePair(key, value)
}
