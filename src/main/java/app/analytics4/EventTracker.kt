/*
 * Records user actions on the sensor, switch and button detail screens as analytics events. Each
 * method passes one fixed group string and one fixed event name, plus the caller's device id, to
 * Analytics.logDeviceEvent. Events that carry data wrap each value in a key/value pair through
 * createParam. Nothing is stored between calls, so the methods can be called in any order and as
 * often as needed; each call logs one event.
 */
package app.analytics4

import app.analytics3.Analytics
import app.analytics3.EventValuePair
import com.jaltatia.iot.cloud.bean.thing.common.MsgPushSetting
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.DimmerActionBean

/**
 * Every event here goes through Analytics.logDeviceEvent with a screen group first, then an event name,
 * then the device id, then any extra parameters. Changing a name string starts a new series in
 * reports rather than renaming the old one.
 */
object EventTracker {
    /**
     * Hands the value to EventValuePair exactly as given, with nulls and whole bean objects
     * included, so any formatting of the value is left to Analytics.
     */
    private fun createParam(key: String, value: Any?): EventValuePair {
        return EventValuePair(key, value)
    }

    /**
     * Events with no extra data send only the group, name and device id; a null deviceId is passed
     * along rather than rejected.
     */
    fun playSensorAlarm(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_play_alarm",
            deviceId)
    }

    fun retrySensorChartData(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_retry_get_chart_data",
            deviceId)
    }

    /**
     * The interval is sent as the raw Int under "trigger_interval", with no unit conversion, so 30
     * is logged as 30.
     */
    fun changeTriggerInterval(deviceId: String?, triggerInterval: Int?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_trigger_interval",
            deviceId,
            createParam("trigger_interval", triggerInterval))
    }

    fun changeTriggerSensitivity(deviceId: String?, sensitivity: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_trigger_sensitivity",
            deviceId,
            createParam("sensitivity", sensitivity))
    }

    /**
     * This and the next two methods use the "switch_detail" group rather than "sensor_detail", and
     * log the whole bean as one parameter instead of its separate fields.
     */
    fun saveDelayAction(deviceId: String?, delayActionInfo: DelayActionInfoBean?) {
        Analytics.logDeviceEvent(
            "switch_detail", "switch_detail_save_delay_action",
            deviceId,
            createParam("delay_action", delayActionInfo))
    }

    /**
     * The key "dimmer_custom_action" differs from the method name; reports see the key, so keep it
     * as it is.
     */
    fun saveDimmerConfiguration(deviceId: String?, dimmerActionBean: DimmerActionBean?) {
        Analytics.logDeviceEvent(
            "switch_detail", "switch_detail_save_dimmer_configuration",
            deviceId,
            createParam("dimmer_custom_action", dimmerActionBean))
    }

    /**
     * This switch double-click event is separate from saveButtonDoubleClickEnabled, which logs
     * under "button_detail" with its own event name.
     */
    fun saveDoubleClick(deviceId: String?, doubleClickInfo: DoubleClickInfoBean?) {
        Analytics.logDeviceEvent(
            "switch_detail", "switch_detail_save_double_click",
            deviceId,
            createParam("double_click", doubleClickInfo))
    }

    /**
     * The Boolean is turned into a string before logging: true gives "on" and false gives "off",
     * so reports never see a raw Boolean here.
     */
    fun saveButtonDoubleClickEnabled(deviceId: String?, enabled: Boolean) {
        Analytics.logDeviceEvent(
            "button_detail", "button_detail_save_double_click",
            deviceId,
            createParam("enable", if (enabled) "on" else "off"))
    }

    /**
     * The volume is already a string, so it is logged as given with no mapping.
     */
    fun changeAlarmVolume(deviceId: String?, volume: String) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_change_alarm_volume",
            deviceId,
            createParam("alarm_volume", volume))
    }

    /**
     * The minimum and maximum become two separate pairs, in that order; either may be null and is
     * still sent.
     */
    fun changeHumidityComfortRange(
        deviceId: String?,
        humidityMin: Int?,
        humidityMax: Int?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_change_humidity_comfort_range",
            deviceId,
            createParam("humidity_min", humidityMin),
            createParam("humidity_max", humidityMax))
    }

    /**
     * Three pairs are sent, and the unit goes with the two bounds so that a value such as 20 can
     * be read as Celsius or Fahrenheit; the bounds are not converted.
     */
    fun changeTemperatureComfortRange(
        deviceId: String?,
        temperatureMin: Float?,
        temperatureMax: Float?,
        tempUnit: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_change_temperature_comfort_range",
            deviceId,
            createParam("temperature_min", temperatureMin),
            createParam("temperature_max", temperatureMax),
            createParam("temp_unit", tempUnit))
    }

    fun changeTemperatureUnit(deviceId: String?, tempUnit: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_change_temperature_unit",
            deviceId,
            createParam("temp_unit", tempUnit))
    }

    fun chooseExportInterval(deviceId: String?, interval: Int?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_choose_export_interval",
            deviceId,
            createParam("interval", interval))
    }

    /**
     * Start and end are logged as two Long pairs in whatever time unit the caller uses; the order
     * is not checked.
     */
    fun chooseTimeFrame(deviceId: String?, startTime: Long?, endTime: Long?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_choose_time_frame",
            deviceId,
            createParam("start_time", startTime),
            createParam("end_time", endTime))
    }

    fun clearAlert(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_clear_alert",
            deviceId)
    }

    fun clickExportDone(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_click_export_done",
            deviceId)
    }

    fun clickExportSend(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_click_export_send",
            deviceId)
    }

    fun clickHistoricalData(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_click_historical_data",
            deviceId)
    }

    fun clickOfflineDetail(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_click_offline_detail",
            deviceId)
    }

    /**
     * This close event and its matching open event further down are logged as separate events, not
     * as one toggle with a state parameter.
     */
    fun closeHumidityReminder(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_close_humidity_reminder",
            deviceId)
    }

    fun closeTemperatureReminder(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_close_temperature_reminder",
            deviceId)
    }

    fun effectiveRangeTest(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_effective_range_test",
            deviceId)
    }

    fun enterChart(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_enter_chart",
            deviceId)
    }

    fun enterDayChart(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_enter_day_chart",
            deviceId)
    }

    fun enterMonthChart(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_enter_month_chart",
            deviceId)
    }

    fun enterYearChart(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_enter_year_chart",
            deviceId)
    }

    fun exportData(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_export_data",
            deviceId)
    }

    fun frequentlyTriggered(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_frequently_triggered",
            deviceId)
    }

    /**
     * Unlike most parameters here, filterType is non-null, so this event always carries a value.
     */
    fun historyFilter(deviceId: String?, filterType: String) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_history_filter",
            deviceId,
            createParam("filter_type", filterType))
    }

    fun historyViewAll(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_history_view_all",
            deviceId)
    }

    /**
     * The whole push-setting object is logged under "msg_push_settings".
     */
    fun notificationConfig(deviceId: String?, msgPushSetting: MsgPushSetting?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_notification_config",
            deviceId,
            createParam("msg_push_settings", msgPushSetting))
    }

    /**
     * Pairs with closeHumidityReminder; together these two events record each time the reminder is
     * switched.
     */
    fun openHumidityReminder(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_open_humidity_reminder",
            deviceId)
    }

    fun openTemperatureReminder(deviceId: String?) {
        Analytics.logDeviceEvent(
            "sensor_detail", "sensor_detail_open_temperature_reminder",
            deviceId)
    }
}
