package com.jaltatia.libtapocameranetwork.bean;

/**
 * Camera, doorbell and camera hub models the app knows by name.
 */
public enum DeviceModel {
    CAMERA_C100("C100"),
    CAMERA_C110("C110"),
    CAMERA_C200("C200"),
    CAMERA_C210("C210"),
    CAMERA_C225("C225"),
    CAMERA_C310("C310"),
    CAMERA_C320WS("C320WS"),
    CAMERA_C325WB("C325WB"),
    CAMERA_C400("C400"),
    CAMERA_C420("C420"),
    CAMERA_C500("C500"),
    CAMERA_C720("C720"),
    CAMERA_DOORBELL_D200("D200"),
    CAMERA_DOORBELL_D230("D230"),
    CAMERA_HUB_H200("H200"),
    CAMERA_TC60("TC60"),
    CAMERA_TC65("TC65"),
    CAMERA_TC70("TC70"),
    CAMERA_OTHER("OTHER");

    private final String value;

    DeviceModel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The model named by this string, region suffix ignored, e.g. "C200(EU)"; null when unknown. */
    public static DeviceModel fromValue(String model) {
        if (model == null) {
            return null;
        }
        String name = model.split("\\(")[0].trim();
        for (DeviceModel deviceModel : values()) {
            if (deviceModel.value.equalsIgnoreCase(name)) {
                return deviceModel;
            }
        }
        return null;
    }
}
