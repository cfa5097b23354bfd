/*
 * Reports notification screen actions to analytics, mostly as plain events through
 * Analytics.logEvent and as device events through Analytics.logDeviceEvent where a device ID
 * applies. Extra data travels as EventValuePair items from the private eventValue helper. On/off
 * switches are turned into a status value by Analytics.switchStatus before logging.
 */
package app.analytics4

import app.analytics3.Analytics
import app.analytics3.EventValuePair
import com.jaltatia.cloud.bean.push.SilentModeRule

/**
 * Maps msgType to a category label. 1 logs a device event with deviceId and stops, 2 to 6 map to
 * fixed names (e.g. 4 gives "Firmware Update"), and anything else, such as 0 or 7, gives
 * "unknownType". For every type but 1 the deviceId argument is not sent.
 */
fun logNotificationEvent(action: String, msgType: Int, deviceId: String? = null) {
    val category = when (msgType) {
        1 -> {
            Analytics.logDeviceEvent("notification", action, deviceId, eventValue("category_msg_type", "Device"))
            // Returning here keeps type 1 from also being logged as a plain event below.
            return
        }
        2 -> "Tapo Care"
        3 -> "Tapo"
        4 -> "Firmware Update"
        5 -> "New Device Found"
        6 -> "Device Sharing"
        else -> "unknownType"
    }
    Analytics.logEvent("notification", action, eventValue("category_msg_type", category))
}

fun logNotificationDetailItemClick(msgType: String) {
    Analytics.logEvent("notification", "notification_detail_item_click", eventValue("msgType", msgType))
}

fun logDeviceNotificationMainSetting(onOff: Boolean) {
    Analytics.logEvent("notification", "device_notification_main_setting",
        eventValue("on_off", Analytics.switchStatus(onOff)))
}

fun logDeviceNotificationSingleSetting(deviceId: String?, onOff: Boolean) {
    Analytics.logDeviceEvent("notification", "device_notification_single_setting", deviceId,
        eventValue("on_off", Analytics.switchStatus(onOff)))
}

fun logEnterNotificationPage(importantCount: Int, categoryCount: Int) {
    Analytics.logEvent("notification", "enter_notification_page",
        eventValue("important_msg_count", importantCount), eventValue("category_msg_count", categoryCount))
}

fun logEnterNotificationSetting() {
    Analytics.logEvent("notification", "enter_notification_setting")
}

fun logNotificationHelpClick() {
    Analytics.logEvent("notification", "help_click")
}

fun logNotificationActionWithType(action: String, msgType: String) {
    Analytics.logEvent("notification", action, eventValue("msgType", msgType))
}

fun logNotDisturbDetailSetting(rule: SilentModeRule) {
    // Logs a new SilentModeRule with its first constructor argument set to null and the other
    // fields copied from rule in order, leaving rule itself untouched.
    Analytics.logEvent("notification", "not_disturb_detail_setting", eventValue("rule", SilentModeRule(null,
        rule.zoneId,
        rule.status,
        rule.ruleId,
        rule.dayOfWeek,
        rule.startMin,
        rule.endMin,
        rule.excludeDevices)))
}

fun logNotDisturbSetting(onOff: Boolean) {
    Analytics.logEvent("notification", "not_disturb_setting", eventValue("on_off", Analytics.switchStatus(onOff)))
}

fun logNotificationDuration(action: String, duration: Long) {
    Analytics.logEvent("notification", action, eventValue("duration", duration))
}

fun logSettingClick() {
    Analytics.logEvent("notification", "setting_click")
}

fun logSystemNotificationSetting(isSwitchOpen: Boolean, switchName: String) {
    Analytics.logEvent("notification", "system_notification_setting",
        eventValue("switch_name", switchName), eventValue("on_off", Analytics.switchStatus(isSwitchOpen)))
}

private fun eventValue(key: String, value: Any?): EventValuePair {
    return EventValuePair(key, value)
}
