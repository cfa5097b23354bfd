/*
 * Holds three fixed featured-action intros, each an id, three string resources and an image with
 * no tip. They are built once when the class is initialized and read through a single shared
 * instance. The static block reuses one set of locals, so each intro gets the values assigned just
 * before its constructor call.
 */
package com.jaltatia.iot.devices.featuredactions.view;

import app.featured.FeaturedActionIntro;
import com.jaltatia.kasa_android.R;

/**
 * The private constructor and the INSTANCE field make this a one-object holder. Its getters are
 * instance methods but return class-level constants.
 */
final class AlarmFeaturedActions {

    private AlarmFeaturedActions() {}

    private static final FeaturedActionIntro BUILD_SMART_ALARM;

    public static final AlarmFeaturedActions INSTANCE = new AlarmFeaturedActions();

    private static final FeaturedActionIntro LIGHT_WAY_WHEN_ARRIVING_HOME;

    private static final FeaturedActionIntro SECURE_DOOR_OR_WINDOW;

    public final FeaturedActionIntro getBuildSmartAlarm() { return BUILD_SMART_ALARM; }

    public final FeaturedActionIntro getLightWayWhenArrivingHome() { return LIGHT_WAY_WHEN_ARRIVING_HOME; }

    public final FeaturedActionIntro getSecureDoorOrWindow() { return SECURE_DOOR_OR_WINDOW; }

    static {
        // INSTANCE is created before this block runs, which is harmless only while the constructor
        // reads none of these fields.
        String id = "FA_BuildSmartAlarm";
        int titleRes = R.string.scene_build_smart_alarm_when_sleep_title;
        int nameRes = R.string.scene_build_smart_alarm_contact_sensor_smart_name;
        int descRes = R.string.scene_build_smart_alarm_contact_sensor_selected_hubs_desc;
        int imageRes = R.drawable.scene_build_smart_alarm_t110;
        BUILD_SMART_ALARM = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_LightWayWhenArrivingHome";
        titleRes = R.string.scene_light_way_when_arriving_home_title;
        nameRes = R.string.scene_light_way_when_arriving_home_smart_name;
        descRes = R.string.scene_light_way_when_arriving_home_desc;
        imageRes = R.drawable.scene_light_way_when_arriving_home;
        LIGHT_WAY_WHEN_ARRIVING_HOME = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_SecureDoorOrWindow";
        titleRes = R.string.scene_secure_door_or_window_title;
        nameRes = R.string.scene_secure_door_or_window_smart_name;
        descRes = R.string.scene_secure_door_or_window_desc;
        imageRes = R.drawable.scene_secure_door_or_window;
        SECURE_DOOR_OR_WINDOW = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
    }
}
