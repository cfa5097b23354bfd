/*
 * Records TRV user actions as analytics events. Each method picks a fixed category ("trv_detail",
 * "trv_setting", "all" or "home") and an event name. It passes these, the device id and zero or
 * more EventValuePair parameters to Analytics.logDeviceEvent. Several methods first build nested
 * JsonObject values, such as a whole schedule or a temperature with its unit, so one parameter
 * carries structure instead of a flat value. Methods that take a bean return without logging when
 * it is null, and the two rule-guide methods log through Analytics.logEvent with a device type
 * instead of a device id.
 */
package app.analytics3;

import com.google.gson.JsonObject;
import com.jaltatia.iot.cloud.bean.thing.result.EditSchedule;
import com.jaltatia.iot.cloud.bean.thing.result.Rule;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.ShutdownInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.WindowOpenDetectionBean;

import java.util.List;

public class TrvEventTracker {
    /**
     * The rule id and the temperature go out as two separate pairs; the temperature stays a float,
     * so a setting such as 21.5 keeps its fraction.
     */
    public static void trackTemperatureEdit(String deviceId, int ruleId, float temperature) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_edit_temperature", deviceId, new EventValuePair("rule_id", ruleId), new EventValuePair("temp", temperature));
    }

    public static void trackEditTime(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_edit_time", deviceId);
    }

    public static void trackSwitch(String deviceId, boolean isOn) {
        // The raw boolean is sent as is_on here, whereas trackTrvOnOff sends the state through
        // Analytics.switchStatus.
        Analytics.logDeviceEvent("trv_detail", "smart_control_switch", deviceId, new EventValuePair("is_on", isOn));
    }

    public static void trackSaveRules(String deviceId, EditSchedule editSchedule) {
        // Returns before building anything when there is no schedule or it has no rules, so an
        // empty schedule sends no event.
        if (editSchedule == null || editSchedule.getRuleList().isEmpty()) {
            return;
        }
        String scheduleMode = editSchedule.getScheduleMode();
        List<Rule> ruleList = editSchedule.getRuleList();
        JsonObject schedule = new JsonObject();
        com.google.gson.JsonArray ruleArray = new com.google.gson.JsonArray();
        for (int i = 0; i < ruleList.size(); i++) {
            Rule rule = ruleList.get(i);
            // A rule missing its start, end or desired states is skipped instead of sent partly.
            // For example, three rules where one lacks end_min give a two-element rule_list, and
            // if every rule is skipped an empty rule_list is still logged.
            if (rule != null && rule.getStartMin() != null && rule.getEndMin() != null && rule.getDesiredStates() != null) {
                // The desired states are copied field by field into their own object, which is
                // nested under desired_states in each rule entry.
                JsonObject desiredStates = new JsonObject();
                desiredStates.addProperty("frost_protection_on", rule.getDesiredStates().getFrostProtectionOn());
                desiredStates.addProperty("target_temp", rule.getDesiredStates().getTargetTemp());
                desiredStates.addProperty("temp_unit", rule.getDesiredStates().getTempUnit());
                JsonObject ruleJson = new JsonObject();
                ruleJson.addProperty("start_min", rule.getStartMin());
                ruleJson.addProperty("end_min", rule.getEndMin());
                ruleJson.add("desired_states", desiredStates);
                ruleArray.add(ruleJson);
            }
        }
        // The finished payload has the shape
        // {"rule_list":[{"start_min","end_min","desired_states":{...}}],"schedule_mode"} and is
        // sent as the single "schedule" parameter.
        schedule.add("rule_list", ruleArray);
        schedule.addProperty("schedule_mode", scheduleMode);
        Analytics.logDeviceEvent("trv_detail", "smart_control_save_rule", deviceId, new EventValuePair("schedule", schedule));
    }

    public static void trackSlideEdgeEdit(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_slide_edge_edit", deviceId);
    }

    public static void trackSlideEdit(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_slide_edit", deviceId);
    }

    public static void trackTrvOnOff(String deviceId, boolean isOn) {
        Analytics.logDeviceEvent("trv_detail", "trv_on_off", deviceId, new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }

    public static void trackAllTrvOnOff(String deviceId, boolean isOn) {
        // Same event name and payload as trackTrvOnOff, but filed under the "all" category.
        Analytics.logDeviceEvent("all", "trv_on_off", deviceId, new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }

    public static void trackTemperatureCorrection(String deviceId, boolean useOtherTempSensor, int offset) {
        Analytics.logDeviceEvent("trv_setting", "trv_temperature_correction_set", deviceId, new EventValuePair("use_other_temp_sensor", useOtherTempSensor), new EventValuePair("offset", offset));
    }

    public static void trackWindowOpenDetection(String deviceId, WindowOpenDetectionBean windowOpenDetectionBean) {
        // Both enable and the detected action must be present; a partly filled bean logs nothing.
        if (windowOpenDetectionBean == null || windowOpenDetectionBean.getEnable() == null || windowOpenDetectionBean.getDetectedAction() == null) {
            return;
        }
        // The null check above lets getEnable's boxed Boolean unbox here without throwing.
        Analytics.logDeviceEvent("trv_setting", "trv_open_window_detection_set", deviceId, new EventValuePair("enable", windowOpenDetectionBean.getEnable().booleanValue()), new EventValuePair("detect_action", windowOpenDetectionBean.getDetectedAction()));
    }

    public static void trackClickTemperature(String deviceId, int targetTemp, String tempUnit) {
        // The target temperature and its unit are nested into one "temperature" object; for
        // example 22 becomes {"target_temp":22,"temp_unit":tempUnit}.
        JsonObject temperature = new JsonObject();
        temperature.addProperty("target_temp", targetTemp);
        temperature.addProperty("temp_unit", tempUnit);
        Analytics.logDeviceEvent("trv_detail", "trv_click_to_change_tempetature", deviceId, new EventValuePair("temperature", temperature));
    }

    public static void trackScheduleDaysSaved(String deviceId, String scheduleMode) {
        // Only the schedule mode is sent here, not the rule list that trackSaveRules builds.
        Analytics.logDeviceEvent("trv_detail", "smart_control_schedule_days_saved", deviceId, new EventValuePair("schedule_mode", scheduleMode));
    }

    public static void trackSlideTemperature(String deviceId, int targetTemp, String tempUnit) {
        // Same payload shape as trackClickTemperature; only the event name differs.
        JsonObject temperature = new JsonObject();
        temperature.addProperty("target_temp", targetTemp);
        temperature.addProperty("temp_unit", tempUnit);
        Analytics.logDeviceEvent("trv_detail", "trv_slide_to_change_tempetature", deviceId, new EventValuePair("temperature", temperature));
    }

    public static void trackCalibration(String deviceId) {
        Analytics.logDeviceEvent("trv_setting", "trv_calibration", deviceId);
    }

    public static void trackChildLockSwitch(String deviceId, boolean isOn) {
        Analytics.logDeviceEvent("trv_setting", "trv_child_lock_switch", deviceId, new EventValuePair("is_on", isOn));
    }

    public static void trackDeviceInfoClick(String deviceId) {
        Analytics.logDeviceEvent("trv_setting", "trv_device_info_click", deviceId);
    }

    public static void trackRemoveConfirm(String deviceId) {
        // A separate event from trackDeviceRemove, which logs its own event under the same
        // category.
        Analytics.logDeviceEvent("trv_setting", "trv_device_remove_comfirm", deviceId);
    }

    public static void trackDeviceRemove(String deviceId) {
        Analytics.logDeviceEvent("trv_setting", "trv_device_remove", deviceId);
    }

    public static void trackDisplaySettings(String deviceId, boolean ledRotation) {
        Analytics.logDeviceEvent("trv_setting", "trv_display_settings", deviceId, new EventValuePair("led_rotation", ledRotation));
    }

    public static void trackE1E2TipClick(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "trv_e1_e2_tip_click", deviceId);
    }

    public static void trackEnterEarlyStart(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_enter_early_start", deviceId);
    }

    public static void trackEarlyStartSwitch(String deviceId, boolean isOn) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_early_start_switch", deviceId, new EventValuePair("is_on", isOn));
    }

    public static void trackFrostProtectionSet(String deviceId, int minTemp, String tempUnit) {
        // The minimum is stored under "temperature", not "target_temp", and the object is sent as
        // the min_temp parameter.
        JsonObject minTempJson = new JsonObject();
        minTempJson.addProperty("temperature", minTemp);
        minTempJson.addProperty("temp_unit", tempUnit);
        Analytics.logDeviceEvent("trv_setting", "trv_frost_protection_set", deviceId, new EventValuePair("min_temp", minTempJson));
    }

    public static void trackLocalOnlyTipClick(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "trv_local_only_tip_click", deviceId);
    }

    public static void trackNightModeSwitch(String deviceId, boolean isOn) {
        Analytics.logDeviceEvent("trv_setting", "trv_night_mode_switch", deviceId, new EventValuePair("is_on", isOn));
    }

    public static void trackOfflineHistoryClick(String deviceId) {
        // Filed under the "home" category instead of the TRV categories, though it still carries
        // the device id.
        Analytics.logDeviceEvent("home", "trv_offline_historical_data_click", deviceId);
    }

    public static void trackReportDetailEnter(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "report_detail_enter", deviceId);
    }

    public static void trackReportOverallEnter(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "report_overall_enter", deviceId);
    }

    public static void trackReportOverallTipsClick(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "report_overall_tips_click", deviceId);
    }

    public static void trackSleepModeSet(String deviceId, ShutdownInfoBean shutdownInfoBean) {
        // Only the bean itself is checked; enable and mode are passed on as the bean returns them,
        // without the field checks that trackWindowOpenDetection applies.
        if (shutdownInfoBean == null) {
            return;
        }
        Analytics.logDeviceEvent("trv_setting", "trv_sleep_mode_set", deviceId, new EventValuePair("enable", shutdownInfoBean.getEnable()), new EventValuePair("mode", shutdownInfoBean.getMode()));
    }

    public static void trackSleepModeTurnOff(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "trv_sleep_mode_turn_off", deviceId);
    }

    public static void trackAddRule(String deviceId) {
        // Adding, editing and deleting a rule each log their own event name with no details about
        // the rule.
        Analytics.logDeviceEvent("trv_detail", "smart_control_add_rule", deviceId);
    }

    public static void trackEditRule(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_edit_rule", deviceId);
    }

    public static void trackDeleteRule(String deviceId) {
        Analytics.logDeviceEvent("trv_detail", "smart_control_delete_rule", deviceId);
    }

    public static void trackEditRuleGuideFinish(String deviceType) {
        // Logged without a device id, so the event identifies only a device type, through
        // Analytics.logEvent.
        Analytics.logEvent("trv_detail", "smart_control_edit_rule_guide_finish", new EventValuePair("device_type", deviceType));
    }

    public static void trackEditRuleGuideStart(String deviceType) {
        // Pairs with trackEditRuleGuideFinish and sends the same device_type parameter.
        Analytics.logEvent("trv_detail", "smart_control_edit_rule_guide_start", new EventValuePair("device_type", deviceType));
    }
}
