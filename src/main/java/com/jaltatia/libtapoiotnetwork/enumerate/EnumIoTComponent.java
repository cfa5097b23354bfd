/*
 * Lists the components a device may report, each with its protocol name. Gson maps JSON strings to
 * constants through @SerializedName. fromComponentName maps plain strings through the stored
 * componentName. ALIoTDevice.isSupportIoTComponent passes these constants to the LAN device info
 * to decide which features a device has.
 */
package com.jaltatia.libtapoiotnetwork.enumerate;

import com.google.gson.annotations.SerializedName;

/**
 * Components a device reports in its component list, by their protocol names.
 */
public enum EnumIoTComponent {
    /**
     * The annotation and the constructor argument must stay identical. Gson reads only the
     * annotation and fromComponentName reads only the argument, so changing one alone makes the
     * two lookups disagree.
     */
    @SerializedName("auto_off")
    AUTO_OFF("auto_off"),
    @SerializedName("brightness")
    BRIGHTNESS("brightness"),
    @SerializedName("energy_monitoring")
    ENERGY_MONITORING("energy_monitoring"),
    @SerializedName("fan_control")
    FAN_CONTROL("fan_control"),
    @SerializedName("dimmer_calibration")
    DIMMER_CALIBRATION("dimmer_calibration"),
    @SerializedName("delay_action")
    DELAY_ACTION("delay_action"),
    @SerializedName("battery_detect")
    BATTERY_DETECT("battery_detect"),
    @SerializedName("shutdown_mode")
    SHUTDOWN_MODE("shutdown_mode"),
    @SerializedName("power_protection")
    POWER_PROTECTION("power_protection"),
    @SerializedName("led")
    LED("led"),
    @SerializedName("default_states")
    DEFAULT_STATES("default_states"),
    @SerializedName("trigger_log")
    TRIGGER_LOG("trigger_log"),
    @SerializedName("color_temperature")
    COLOR_TEMPERATURE("color_temperature"),
    @SerializedName("color")
    COLOR("color"),
    @SerializedName("temp_control")
    TEMP_CONTROL("temp_control"),
    @SerializedName("temperature")
    TEMPERATURE("temperature"),
    @SerializedName("preset")
    PRESET("preset"),
    @SerializedName("firmware")
    FIRMWARE("firmware"),
    @SerializedName("charging_protection")
    CHARGING_PROTECTION("charging_protection"),
    @SerializedName("auto_light")
    AUTO_LIGHT("auto_light"),
    @SerializedName("smart_switch")
    SMART_SWITCH("smart_switch"),
    @SerializedName("segment")
    SEGMENT("segment"),
    @SerializedName("report_mode")
    REPORT_MODE("report_mode"),
    /**
     * ALIoTDevice reads this component to decide cloud support and whether a device counts as
     * local-only.
     */
    @SerializedName("iot_cloud")
    IOT_CLOUD("iot_cloud"),
    @SerializedName("frost_protection")
    FROST_PROTECTION("frost_protection"),
    @SerializedName("double_click")
    DOUBLE_CLICK("double_click"),
    @SerializedName("device")
    DEVICE("device"),
    @SerializedName("auto_light_control")
    AUTO_LIGHT_CONTROL("auto_light_control"),
    @SerializedName("window_open_detect")
    WINDOW_OPEN_DETECT("window_open_detect"),
    @SerializedName("temp_humidity_record")
    TEMP_HUMIDITY_RECORD("temp_humidity_record"),
    @SerializedName("smart_control_schedule")
    SMART_CONTROL_SCHEDULE("smart_control_schedule"),
    @SerializedName("sensor_alarm")
    SENSOR_ALARM("sensor_alarm"),
    @SerializedName("sensitivity")
    SENSITIVITY("sensitivity"),
    @SerializedName("schedule")
    SCHEDULE("schedule"),
    @SerializedName("on_off_gradually")
    ON_OFF_GRADUALLY("on_off_gradually"),
    @SerializedName("matter")
    MATTER("matter"),
    @SerializedName("early_start")
    EARLY_START("early_start"),
    @SerializedName("dimmer_custom_action")
    DIMMER_CUSTOM_ACTION("dimmer_custom_action"),
    @SerializedName("device_local_time")
    DEVICE_LOCAL_TIME("device_local_time"),
    @SerializedName("countdown")
    COUNTDOWN("countdown");

    /**
     * The protocol name this constant stands for. fromComponentName matches against it and
     * getComponentName returns it.
     */
    private final String componentName;

    EnumIoTComponent(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * A linear scan with an exact, case-sensitive match. An unknown or null name returns null, so
     * callers must check the result. Example: "iot_cloud" gives IOT_CLOUD and "IOT_CLOUD" gives
     * null.
     */
    public static EnumIoTComponent fromComponentName(String name) {
        for (EnumIoTComponent component : values()) {
            if (component.componentName.equals(name)) {
                return component;
            }
        }
        return null;
    }
}
