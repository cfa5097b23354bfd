/*
 * Defines six featured-action intros for hub scenes, created in the static block and read through
 * getters on one shared instance. Several share ids, titles or images with entries in the other
 * featured-action holders but point at different description or title resources. As a result,
 * equal ids across holders do not mean equal content. Only the need-help-button entry carries a
 * tip.
 */
package com.jaltatia.iot.devices.featuredactions.view;

import app.featured.FeaturedActionIntro;
import com.jaltatia.kasa_android.R;

/**
 * A single-instance holder: the private constructor leaves INSTANCE as the only object.
 */
final class HubFeaturedActions {

    private HubFeaturedActions() {}

    private static final FeaturedActionIntro LEAVE_HOME_WITH_CONFIDENCE;

    public static final HubFeaturedActions INSTANCE = new HubFeaturedActions();

    private static final FeaturedActionIntro SLEEP_WITH_PEACE_OF_MIND;

    private static final FeaturedActionIntro SECURE_DOOR_OR_WINDOW;

    private static final FeaturedActionIntro BUILD_SMART_DOORBELL;

    private static final FeaturedActionIntro BUILD_NEED_HELP_BUTTON;

    private static final FeaturedActionIntro PERSON_DETECTION_ALARM;

    public final FeaturedActionIntro getLeaveHomeWithConfidence() { return LEAVE_HOME_WITH_CONFIDENCE; }

    public final FeaturedActionIntro getSleepWithPeaceOfMind() { return SLEEP_WITH_PEACE_OF_MIND; }

    public final FeaturedActionIntro getSecureDoorOrWindow() { return SECURE_DOOR_OR_WINDOW; }

    public final FeaturedActionIntro getBuildSmartDoorbell() { return BUILD_SMART_DOORBELL; }

    public final FeaturedActionIntro getBuildNeedHelpButton() { return BUILD_NEED_HELP_BUTTON; }

    public final FeaturedActionIntro getPersonDetectionAlarm() { return PERSON_DETECTION_ALARM; }

    static {
        // Shares title, name and image with the FA_BuildSmartAlarm entry in
        // NightLightFeaturedActions, but reads a different description resource and has a
        // different id.
        String id = "FA_LeaveHomeWithConfidence";
        int titleRes = R.string.scene_build_smart_alarm_when_away_home_title;
        int nameRes = R.string.scene_build_smart_alarm_motion_sensor_smart_name;
        int descRes = R.string.scene_build_smart_alarm_motion_sensor_the_hub_desc;
        int imageRes = R.drawable.scene_build_smart_alarm_t100;
        LEAVE_HOME_WITH_CONFIDENCE = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        // Shares title, name and image with the FA_BuildSmartAlarm entry in AlarmFeaturedActions,
        // but reads a different description resource.
        id = "FA_SleepWithPeaceOfMind";
        titleRes = R.string.scene_build_smart_alarm_when_sleep_title;
        nameRes = R.string.scene_build_smart_alarm_contact_sensor_smart_name;
        descRes = R.string.scene_build_smart_alarm_contact_sensor_desc;
        imageRes = R.drawable.scene_build_smart_alarm_t110;
        SLEEP_WITH_PEACE_OF_MIND = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_SecureDoorOrWindow";
        titleRes = R.string.scene_secure_door_or_window_title;
        nameRes = R.string.scene_secure_door_or_window_smart_name;
        // Same id, title, name and image as the AlarmFeaturedActions entry; only this description
        // resource differs.
        descRes = R.string.scene_secure_door_or_window_hub_desc;
        imageRes = R.drawable.scene_secure_door_or_window;
        SECURE_DOOR_OR_WINDOW = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        // Same id and image as the doorbell entry in CommonFeaturedActions, but title and
        // description come from different resources here.
        id = "FA_BuildSmartDoorbell";
        titleRes = R.string.scene_build_smart_doorbell_hub_title;
        nameRes = R.string.scene_build_smart_doorbell_hub_title;
        descRes = R.string.scene_build_smart_doorbell_hub_desc;
        imageRes = R.drawable.scene_smart_door_bell;
        BUILD_SMART_DOORBELL = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_BuildNeedHelpButton";
        titleRes = R.string.scene_build_need_help_button_title;
        nameRes = R.string.scene_build_need_help_button_title;
        descRes = R.string.scene_build_need_help_button_desc;
        imageRes = R.drawable.scene_build_need_help_button;
        // Declared here because this is the first entry with a tip. The last entry passes null
        // directly, so the value left in tipRes is not reused.
        Integer tipRes = R.string.scene_build_need_help_button_tip;
        BUILD_NEED_HELP_BUTTON = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, tipRes);
        id = "FA_PersonDetectionAlarm";
        titleRes = R.string.scene_person_detection_alarm_title;
        nameRes = R.string.scene_person_detection_alarm_title;
        descRes = R.string.scene_person_detection_alarm_desc;
        imageRes = R.drawable.scene_person_detection_alarm;
        PERSON_DETECTION_ALARM = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
    }
}
