package com.jaltatia.libutility.enumerate;

import java.util.HashMap;
import java.util.Map;

/**
 * Device types as devices and the cloud report them. The KASA_ types are the IOT. names the legacy-protocol
 * code compares against; the TAPO_ types and ROBOVAC are in the SMART. namespace.
 */
public enum EnumDeviceType {
    TAPO_PLUG("SMART.TAPOPLUG"),
    TAPO_BULB("SMART.TAPOBULB"),
    TAPO_SWITCH("SMART.TAPOSWITCH"),
    TAPO_HUB("SMART.TAPOHUB"),
    TAPO_SENSOR("SMART.TAPOSENSOR"),
    TAPO_ENERGY("SMART.TAPOENERGY"),
    TAPO_CAMERA("SMART.IPCAMERA"),
    TAPO_DOORBELL("SMART.TAPODOORBELL"),
    TAPO_REMODEL_KASA_PLUG("SMART.KASAPLUG"),
    TAPO_REMODEL_KASA_SWITCH("SMART.KASASWITCH"),
    TAPO_REMODEL_KASA_HUB("SMART.KASAHUB"),
    TAPO_REMODEL_KASA_ENERGY("SMART.KASAENERGY"),
    ROBOVAC("SMART.TAPOROBOVAC"),
    KASA_PLUG("IOT.SMARTPLUGSWITCH"),
    KASA_BULB("IOT.SMARTBULB"),
    KASA_CAMERA("IOT.IPCAMERA"),
    KASA_HUB("IOT.HUB"),
    KASA_RANGE_EXTENDER("IOT.BRIVALOR"),
    KASA_RE_PLUG("IOT.BRIVALOR.SMARTPLUG"),
    KASA_SMART_ROUTER("IOT.ROUTER"),
    UNKNOWN("IOT.UNKNOWN");

    private final String deviceType;

    private static final Map<String, EnumDeviceType> typeMap = new HashMap<>();

    static {
        for (EnumDeviceType type : values()) {
            typeMap.put(type.deviceType, type);
        }
    }

    EnumDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /** The type with this name, or UNKNOWN (also for null). */
    public static EnumDeviceType fromType(String deviceType) {
        EnumDeviceType type = typeMap.get(deviceType);
        return type != null ? type : UNKNOWN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /** The legacy-protocol types, as BaseALIoTDevice.isKasa tells them. */
    public boolean isKasa() {
        return name().startsWith("KASA_");
    }

    /** Types that speak the legacy IOT. protocol. */
    public boolean isKasaIoT() {
        return deviceType.startsWith("IOT.") && this != UNKNOWN;
    }
}
