/*
 * Supplies three featured-action intros for night-light scenes, built once in the static block and
 * returned by getters on a single shared instance. None of the three has a tip, so each
 * constructor gets null in the last slot.
 */
package com.jaltatia.iot.devices.featuredactions.view;

import app.featured.FeaturedActionIntro;
import com.jaltatia.kasa_android.R;

/**
 * The private constructor keeps INSTANCE as the only object.
 */
final class NightLightFeaturedActions {

    private NightLightFeaturedActions() {}

    private static final FeaturedActionIntro SET_NIGHT_LIGHT;

    public static final NightLightFeaturedActions INSTANCE = new NightLightFeaturedActions();

    private static final FeaturedActionIntro BUILD_SMART_ALARM;

    private static final FeaturedActionIntro SET_AUTOMATIC_LIGHTING;

    public final FeaturedActionIntro getSetNightLight() { return SET_NIGHT_LIGHT; }

    public final FeaturedActionIntro getBuildSmartAlarm() { return BUILD_SMART_ALARM; }

    public final FeaturedActionIntro getSetAutomaticLighting() { return SET_AUTOMATIC_LIGHTING; }

    static {
        // Each entry here has separate title and name resources, unlike the holders where both
        // point at one string.
        String id = "FA_SetNightLight";
        int titleRes = R.string.scene_set_night_light_title;
        int nameRes = R.string.scene_set_night_light_smart_name;
        int descRes = R.string.scene_set_night_light_desc;
        int imageRes = R.drawable.scene_set_night_light_t100;
        SET_NIGHT_LIGHT = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        // The id FA_BuildSmartAlarm also appears in AlarmFeaturedActions with other resources, so
        // the same id maps to different content depending on which holder a caller reads.
        id = "FA_BuildSmartAlarm";
        titleRes = R.string.scene_build_smart_alarm_when_away_home_title;
        nameRes = R.string.scene_build_smart_alarm_motion_sensor_smart_name;
        descRes = R.string.scene_build_smart_alarm_motion_sensor_selected_hubs_desc;
        imageRes = R.drawable.scene_build_smart_alarm_t100;
        BUILD_SMART_ALARM = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_SetAutomaticLighting";
        titleRes = R.string.scene_set_automatic_lighting_title;
        nameRes = R.string.scene_set_automatic_lighting_smart_name;
        descRes = R.string.scene_set_automatic_lighting_desc;
        imageRes = R.drawable.scene_set_automatic_lighting_t100;
        SET_AUTOMATIC_LIGHTING = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
    }
}
