/*
 * Builds five general featured-action intros once, during class initialization, and exposes them
 * through getters on a single shared instance. Two of them carry a tip string resource, and the
 * other three pass no tip. The static block reuses one set of locals and declares tipRes only when
 * the first tip is needed, so each constructor call takes whatever values were set just before it.
 */
package com.jaltatia.iot.devices.featuredactions.view;

import app.featured.FeaturedActionIntro;
import com.jaltatia.kasa_android.R;

/**
 * Only INSTANCE exists, because the constructor is private and does nothing.
 */
final class CommonFeaturedActions {

    private CommonFeaturedActions() {}

    private static final FeaturedActionIntro TURN_ON_OFF_DEVICE;

    public static final CommonFeaturedActions INSTANCE = new CommonFeaturedActions();

    private static final FeaturedActionIntro ADJUST_BRIGHTNESS;

    private static final FeaturedActionIntro ADJUST_COLOR_TEMPERATURE;

    private static final FeaturedActionIntro SET_RIGHT_MOOD;

    private static final FeaturedActionIntro BUILD_SMART_DOORBELL;

    public final FeaturedActionIntro getAdjustBrightness() { return ADJUST_BRIGHTNESS; }

    public final FeaturedActionIntro getAdjustColorTemperature() { return ADJUST_COLOR_TEMPERATURE; }

    public final FeaturedActionIntro getBuildSmartDoorbell() { return BUILD_SMART_DOORBELL; }

    public final FeaturedActionIntro getSetRightMood() { return SET_RIGHT_MOOD; }

    public final FeaturedActionIntro getTurnOnOffDevice() { return TURN_ON_OFF_DEVICE; }

    static {
        // Ids are not derived from field names: this one reads FA_TurnOnOffSmartDevices while the
        // field is TURN_ON_OFF_DEVICE, so copy ids from here rather than building them.
        String id = "FA_TurnOnOffSmartDevices";
        int titleRes = R.string.scene_turn_on_off_device_title;
        int nameRes = R.string.scene_turn_on_off_device_smart_name;
        int descRes = R.string.scene_turn_on_off_device_desc;
        int imageRes = R.drawable.scene_toggle_smart_device;
        // Entries without a tip pass null where the tip would go.
        TURN_ON_OFF_DEVICE = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_AdjustBrightness";
        titleRes = R.string.scene_control_light_brightness_title;
        nameRes = R.string.scene_control_light_brightness_title;
        descRes = R.string.scene_control_light_brightness_desc;
        imageRes = R.drawable.scene_control_light_brightness;
        ADJUST_BRIGHTNESS = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_AdjustColorTemperature";
        titleRes = R.string.scene_adjust_light_temperature_title;
        nameRes = R.string.scene_adjust_light_temperature_title;
        descRes = R.string.scene_adjust_light_temperature_desc;
        imageRes = R.drawable.scene_adjust_light_temperature;
        // tipRes is an Integer so the same slot can hold a resource id here and null elsewhere;
        // the int resource constant is boxed on assignment.
        Integer tipRes = R.string.scene_adjust_light_temperature_tip;
        ADJUST_COLOR_TEMPERATURE = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, tipRes);
        id = "FA_SetRightMood";
        titleRes = R.string.scene_different_light_atmospheres_title;
        nameRes = R.string.scene_different_light_atmospheres_title;
        descRes = R.string.scene_different_light_atmospheres_desc;
        imageRes = R.drawable.scene_different_light_atmospheres;
        // tipRes must be reassigned before the next constructor call; otherwise SET_RIGHT_MOOD
        // would reuse the colour-temperature tip.
        tipRes = R.string.scene_different_light_atmospheres_tip;
        SET_RIGHT_MOOD = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, tipRes);
        id = "FA_BuildSmartDoorbell";
        titleRes = R.string.scene_build_smart_doorbell_title;
        nameRes = R.string.scene_build_smart_doorbell_title;
        descRes = R.string.scene_build_smart_doorbell_desc;
        imageRes = R.drawable.scene_smart_door_bell;
        // Passes null rather than tipRes, so the mood tip still held in tipRes is not carried
        // over.
        BUILD_SMART_DOORBELL = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
    }
}
