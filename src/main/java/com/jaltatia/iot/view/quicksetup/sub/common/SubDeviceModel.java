/*
 * Each constant pairs a model string with an IoT category and two flags. kasa marks a
 * legacy-protocol model, and kasaHubSupported marks one a legacy-protocol hub can pair. fromValue
 * maps a reported model string to a constant, and the static helpers combine the flags to answer
 * hub questions.
 */
package com.jaltatia.iot.view.quicksetup.sub.common;

import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-device models a hub pairs, with their IoT category and which hubs take them.
 */
public enum SubDeviceModel {
    /**
     * Arguments in order: model string, category, kasa, kasaHubSupported.
     */
    SENSOR_T100("T100", EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR, false, true),
    SENSOR_T110("T110", EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR, false, true),
    SENSOR_T300("T300", EnumIoTCategory.SUBG_TRIGGER_WATER_LEAK_SENSOR, false, true),
    SENSOR_T310("T310", EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR, false, true),
    SENSOR_T315("T315", EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR, false, true),
    BUTTON_S200B("S200B", EnumIoTCategory.SUBG_TRIGGER_BUTTON, false, true),
    BUTTON_S200D("S200D", EnumIoTCategory.SUBG_TRIGGER_BUTTON, false, true),
    SWITCH_S210("S210", EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH, false, false),
    SWITCH_S220("S220", EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH, false, false),
    /**
     * E100 has neither flag, so no legacy-protocol hub lists it among the TRVs.
     */
    TRV_E100("E100", EnumIoTCategory.SUBG_TRV, false, false),
    /**
     * KE100 and KE110 have both flags: they are legacy-protocol models that a legacy-protocol hub
     * pairs.
     */
    TRV_KE100("KE100", EnumIoTCategory.SUBG_TRV, true, true),
    TRV_KE110("KE110", EnumIoTCategory.SUBG_TRV, true, true),
    CAMERA_C420("C420", EnumIoTCategory.CAMERA, false, false),
    CAMERA_C400("C400", EnumIoTCategory.CAMERA, false, false),
    CAMERA_DOORBELL_D230("D230", EnumIoTCategory.TAPODOORBELL, false, false),
    DOORBELL_D200("D200", EnumIoTCategory.TAPODOORBELL, false, false),
    /**
     * Fallback for unknown or null models. Neither flag is set, so a fallback never counts as
     * pairable by a legacy-protocol hub.
     */
    SENSOR_OTHER("OTHER", EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR, false, false);

    private final String value;
    private final EnumIoTCategory enumIoTCategory;
    private final boolean kasa;
    private final boolean kasaHubSupported;

    SubDeviceModel(String value, EnumIoTCategory enumIoTCategory, boolean kasa, boolean kasaHubSupported) {
        this.value = value;
        this.enumIoTCategory = enumIoTCategory;
        this.kasa = kasa;
        this.kasaHubSupported = kasaHubSupported;
    }

    public String value() {
        return value;
    }

    public EnumIoTCategory getEnumIoTCategory() {
        return enumIoTCategory;
    }

    public boolean isKasa() {
        return kasa;
    }

    /**
     * Doorbells count as cameras here too.
     */
    public boolean isCamera() {
        return enumIoTCategory == EnumIoTCategory.CAMERA || enumIoTCategory == EnumIoTCategory.TAPODOORBELL;
    }

    public boolean isSubgTRV() {
        return enumIoTCategory == EnumIoTCategory.SUBG_TRV;
    }

    /** The IoT category name of the model (as the hub lists the categories it takes). */
    public String getCategory() {
        return enumIoTCategory.value();
    }

    /** The model named by this string, region suffix ignored, e.g. "T310(EU)"; SENSOR_OTHER when unknown. */
    public static SubDeviceModel fromValue(String model) {
        if (model == null) {
            return SENSOR_OTHER;
        }
        // Only the text before the first "(" is kept. For example, "T310(EU)" becomes "T310",
        // while "(EU)" becomes an empty name that matches nothing.
        String name = model.split("\\(")[0].trim();
        for (SubDeviceModel subDeviceModel : values()) {
            // Matching ignores case, so "t310" also finds SENSOR_T310.
            if (subDeviceModel.value.equalsIgnoreCase(name)) {
                return subDeviceModel;
            }
        }
        return SENSOR_OTHER;
    }

    /** True for a newer-generation (not legacy-protocol) model that a legacy-protocol hub pairs. */
    public static boolean isKasaSupportedTapoSensorModel(String model) {
        SubDeviceModel subDeviceModel = fromValue(model);
        // For example, T100 returns true, KE100 returns false because it is kasa, and S210 returns
        // false because it lacks hub support. Null or unknown models map to SENSOR_OTHER and
        // return false.
        return subDeviceModel.kasaHubSupported && !subDeviceModel.kasa;
    }

    /** The model names a legacy-protocol hub pairs in this IoT category; empty for any other category. */
    public static List<String> getOrEmptyModelListForKasa(String category) {
        List<String> models = new ArrayList<>();
        for (SubDeviceModel subDeviceModel : values()) {
            // For the SUBG_TRV category string this gives ["KE100", "KE110"], in declaration
            // order. The category match ignores case.
            if (subDeviceModel.kasaHubSupported && subDeviceModel.enumIoTCategory.value().equalsIgnoreCase(category)) {
                models.add(subDeviceModel.value);
            }
        }
        return models;
    }
}
