/*
 * Names thing features by the strings the cloud's feature calls take; each constant carries only
 * that string, and there is no lookup from string back to constant.
 */
package com.jaltatia.libtpnetwork.enumerate;

/** Device features kept on the cloud thing, by the feature type the thing feature calls take. */
public enum EnumFeatureType {
    ALARM_CONFIG("alarm_config"),
    AUTO_LIGHT_CONTROL_CONFIG("auto_light_control_config"),
    AUTO_OFF_CONFIG("auto_off_config"),
    AUTO_UPDATE_MODE("auto_update_mode"),
    BATTERY_DETECTION("battery_detection"),
    CALIBRATE_BRIGHTNESS("calibrate_brightness"),
    COMFORT_HUMIDITY_CONFIG("comfort_humidity_config"),
    COMFORT_TEMPERATURE_CONFIG("comfort_temperature_config"),
    DIMMER_CUSTOM_ACTION("dimmer_custom_action"),
    DOUBLE_CLICK_CONFIG("double_click_config"),
    HIDDEN_STATUS_INFO("hidden_status_info"),
    ON_OFF_DELAY("on_off_delay"),
    ON_OFF_GRADUALLY("on_off_gradually"),
    PROTECTION_CHARGING("protection_charging"),
    REPORT_MODE("report_mode"),
    SET_TEMP_HUMIDITY_NOTIFICATION("set_temp_humidity_notification"),
    SLEEP_MODE_CONFIG("sleep_mode_config"),
    THIRD_PARTY_COMPATIBILITY("third_party_compatibility"),
    TRIGGER_CONFIG("trigger_config");

    private final String name;

    EnumFeatureType(String name) {
        this.name = name;
    }

    /**
     * getName and getValue return the same string, so either serves wherever a feature type string
     * is wanted.
     */
    public String getName() {
        return name;
    }

    public String getValue() {
        return name;
    }
}
