/*
 * Maps each camera module constant to its wire key; getValue hands that key out, and Wrapper's
 * Module-taking constructor stores it as a section's module string, so a section built from a
 * constant carries the key rather than the constant's name.
 */
package com.jaltatia.libtapocameranetwork.model;

import java.util.HashSet;
import java.util.Set;

/** A module of a camera request or reply: the top-level key of its params and result (the constant in lower case). */
public enum Module {
    ALARM_DETECTION("alarm_detection"),
    ANTI_THEFT("anti_theft"),
    APP_COMPONENT("app_component"),
    AUDIO_CONFIG("audio_config"),
    AUTO_UPDATE("auto_update"),
    BARK_DETECTION("bark_detection"),
    BATTERY("battery"),
    CERT("cert"),
    CHILD_CONTROL("child_control"),
    CLIPS("clips"),
    CLOUD_CONFIG("cloud_config"),
    CLOUD_STATUS("cloud_status"),
    COVER("cover"),
    DATA("data"),
    DEVICE_INFO("device_info"),
    DEVICE_LOAD("device_load"),
    /**
     * The only constant whose key is not its name in lower case.
     */
    EMPTY(""),
    EXPRESSION_DETECTION("expression_detection"),
    GLASS_DETECTION("glass_detection"),
    HARD_DISK_MANAGE("hard_disk_manage"),
    HPR_DETECTION("hpr_detection"),
    HUB_RING_PLAN("hub_ring_plan"),
    IMAGE("image"),
    IMAGE_CAPABILITY("image_capability"),
    INTRUSION_DETECTION("intrusion_detection"),
    LED("led"),
    LENS_MASK("lens_mask"),
    LINE_CROSSING_DETECTION("line_crossing_detection"),
    MEOW_DETECTION("meow_detection"),
    MOTION_DETECTION("motion_detection"),
    MOTOR("motor"),
    MSG_ALARM("msg_alarm"),
    MSG_ALARM_PLAN("msg_alarm_plan"),
    MSG_PUSH("msg_push"),
    MSG_PUSH_PLAN("msg_push_plan"),
    NETWORK("network"),
    ON_BOARDING("on_boarding"),
    OSD("osd"),
    PACKAGE_DETECTION("package_detection"),
    PEOPLE_DETECTION("people_detection"),
    PERSON_DETECTION("person_detection"),
    PET_DETECTION("pet_detection"),
    PLAYBACK("playback"),
    PRESET("preset"),
    QUICK_RESP("quick_resp"),
    RECORD_PLAN("record_plan"),
    RESPONSE_DATA("response_data"),
    RING("ring"),
    SIREN("siren"),
    SOUND_DETECTION("sound_detection"),
    SYSTEM("system"),
    TAMPER_DETECTION("tamper_detection"),
    TAPO_CARE("tapo_care"),
    TARGET_TRACK("target_track"),
    TIMING_REBOOT("timing_reboot"),
    UPNPC("upnpc"),
    USER_MANAGEMENT("user_management"),
    VEHICLE_DETECTION("vehicle_detection"),
    VIDEO("video"),
    VIDEO_CAPABILITY("video_capability"),
    WAKE_UP("wake_up"),
    WLAN("wlan");

    /** Modules whose reply carries the data straight under the module key, with no section level; none is known yet. */
    public static final Set<String> singles = new HashSet<>();

    /**
     * Fixed per constant when the enum is created; sections built through Wrapper carry this text,
     * so changing it changes what the camera is sent.
     */
    private final String value;

    Module(String value) {
        this.value = value;
    }

    /**
     * Returns the key, for example "device_info" for DEVICE_INFO; Kotlin code reads it as the
     * value property, as Wrapper does.
     */
    public String getValue() {
        return value;
    }
}
