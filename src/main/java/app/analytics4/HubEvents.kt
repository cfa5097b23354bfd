/*
 * Reports hub card and hub detail screen actions to analytics, each through
 * Analytics.logDeviceEvent with a screen category, an event name and a device ID that may be null.
 * Events that carry extra data pass one EventValuePair built by the file's private eventValue
 * helper. The ring configuration event first packs its two settings into a Gson JsonObject.
 */
package app.analytics4

import app.analytics3.Analytics
import app.analytics3.EventValuePair
import com.google.gson.JsonObject
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean

fun logHubCardManualRing(deviceId: String?) {
    Analytics.logDeviceEvent("hub_card", "hub_card_manually_ring", deviceId)
}

fun logHubCardMuteRing(deviceId: String?) {
    Analytics.logDeviceEvent("hub_card", "hub_card_mute_ring", deviceId)
}

fun logHubConnectDevice(deviceId: String?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_connect_device", deviceId)
}

fun logHubHistory(deviceId: String?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_history", deviceId)
}

fun logHubHistoryFilter(deviceId: String?, filterType: String) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_history_filter", deviceId, eventValue("filter_type", filterType))
}

fun logHubConnectDeviceAdd(deviceId: String?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_connect_device_add", deviceId)
}

fun logHubConnectDeviceControl(deviceId: String?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_connect_device_control", deviceId)
}

/**
 * The bean is passed whole and may be null; how it ends up serialized is decided inside Analytics.
 */
fun logHubLedControl(deviceId: String?, bean: LedInfoBean?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_led_control", deviceId, eventValue("led_info", bean))
}

fun logHubDetailManualRing(deviceId: String?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_manually_ring", deviceId)
}

fun logHubDetailMuteRing(deviceId: String?) {
    Analytics.logDeviceEvent("hub_detail", "hub_detail_mute_ring", deviceId)
}

fun logHubRingConfigure(deviceId: String?, configure: AlarmConfigure?) {
    // With a null configure both properties are still added, and Gson stores each missing value as
    // JSON null, so the event always carries alarm_type and volume keys.
    val jsonObject = JsonObject()
    jsonObject.addProperty("alarm_type", configure?.type)
    jsonObject.addProperty("volume", configure?.volume)

    Analytics.logDeviceEvent("hub_detail", "hub_detail_ring_configure", deviceId, eventValue("alarm_info", jsonObject))
}

/**
 * Private top-level functions are visible only within their own file, so each event file declares
 * its own copy of this helper.
 */
private fun eventValue(key: String, value: Any?): EventValuePair {
    return EventValuePair(key, value)
}
