/*
 * Names the components a camera can list in its app_component_list and maps each protocol name to
 * one constant. fromComponentName scans the constants in declaration order and returns the first
 * whose name matches exactly. Any name it does not match, including null, gives UNKNOWN.
 * CameraComponent compares each reported entry's looked-up type against the type a caller asks
 * for, so these names decide which features the app sees.
 */
package com.jaltatia.libtapocameranetwork.model;

/**
 * Components a camera reports in its app component list, by their protocol names.
 */
public enum ComponentType {
    /**
     * NONE and UNKNOWN carry empty names, which fromComponentName skips, so a lookup by name never
     * returns NONE and returns UNKNOWN only as its fallback.
     */
    NONE(""),
    UNKNOWN(""),
    ACCOUNT("account"),
    ALARM_DETECTION("alarmDetection"),
    ALERT("alert"),
    ANTI_THEFT("antiTheft"),
    AUDIO("audio"),
    BABY_CRYING_DETECTION("babyCryingDetection"),
    BARK_DETECTION("barkDetection"),
    BATTERY("battery"),
    BAT_CAM_ALARM("batCamAlarm"),
    BAT_CAM_OSD("batCamOsd"),
    BAT_CAM_PRE_RELAY("batCamPreRelay"),
    BLOCK_ZONE("blockZone"),
    DATE_TIME("dateTime"),
    DETECTION("detection"),
    DEVICE_LOAD("deviceLoad"),
    DIAGNOSE("diagnose"),
    DN_SWITCH_MODE("dnSwitchMode"),
    EXPRESSION_DETECTION("expressionDetection"),
    FIRMWARE("firmware"),
    FLOOD_LIGHT("floodLight"),
    GLASS_DETECTION("glassDetection"),
    HPR_DETECTION("hprDetection"),
    HUB_RECORD("hubRecord"),
    INF_LAMP("infLamp"),
    INTRUSION_DETECTION("intrusionDetection"),
    LDC("ldc"),
    LED("led"),
    LEN_MASK("lensMask"),
    LIGHT_FREQUENCY("lightFrequency"),
    LINE_CROSSING_DETECTION("linecrossingDetection"),
    MARKER_BOX("markerBox"),
    MEOW_DETECTION("meowDetection"),
    MSG_PUSH("msgPush"),
    NIGHT_VISION("nightVision"),
    OSD("osd"),
    PACKAGE_DETECTION("packageDetection"),
    PANORAMIC("panoramic"),
    PERSON_DETECTION("personDetection"),
    PET_DETECTION("petDetection"),
    PLAYBACK("playback"),
    PRE_WAKE_UP("preWakeUp"),
    PTZ("ptz"),
    QUICK_RESPONSE("quickResponse"),
    RING("ring"),
    SD_CARD("sdCard"),
    SIREN("siren"),
    SUBSCRIPTION_SERVICE("subscriptionService"),
    SYSTEM("system"),
    TAMPER_DETECTION("tamperDetection"),
    TARGET_TRACK("targetTrack"),
    UPNPC("upnpc"),
    VEHICLE_DETECTION("vehicleDetection"),
    VIDEO("video"),
    WHITELAMP_STATUS("whitelampStatus");

    /**
     * The exact, case-sensitive key the camera sends, e.g. "whitelampStatus" for WHITELAMP_STATUS.
     */
    private final String componentName;

    ComponentType(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentName() {
        return componentName;
    }

    /** The component with this protocol name, UNKNOWN when there is none. */
    public static ComponentType fromComponentName(String name) {
        for (ComponentType type : values()) {
            // The emptiness test comes first, so the empty-named constants are never compared;
            // equals(null) is false, so a null name falls through to UNKNOWN.
            if (!type.componentName.isEmpty() && type.componentName.equals(name)) {
                return type;
            }
        }
        // For example "Battery" (wrong case) or "lensmask" both give UNKNOWN, and
        // CameraComponent.getComponent(UNKNOWN) then returns the first such unrecognised entry.
        return UNKNOWN;
    }
}
