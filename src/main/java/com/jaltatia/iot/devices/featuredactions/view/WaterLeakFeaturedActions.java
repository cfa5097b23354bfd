/*
 * Holds two water-leak featured-action intros, created in the static block and returned through
 * getters on one shared instance; neither has a tip.
 */
package com.jaltatia.iot.devices.featuredactions.view;

import app.featured.FeaturedActionIntro;
import com.jaltatia.kasa_android.R;

/**
 * Unlike the sibling holders, INSTANCE is declared before the intro fields. This makes no
 * difference, because the empty constructor reads none of them.
 */
final class WaterLeakFeaturedActions {

    private WaterLeakFeaturedActions() {}

    public static final WaterLeakFeaturedActions INSTANCE = new WaterLeakFeaturedActions();

    private static final FeaturedActionIntro WATER_LEAK_ALARM;

    private static final FeaturedActionIntro TURN_OFF_DEVICE_WHEN_WATER_LEAK;

    public final FeaturedActionIntro getWaterLeakAlarm() { return WATER_LEAK_ALARM; }

    public final FeaturedActionIntro getTurnOffDeviceWhenWaterLeak() {
        return TURN_OFF_DEVICE_WHEN_WATER_LEAK;
    }

    static {
        String id = "FA_WaterLeakAlarm";
        int titleRes = R.string.scene_water_leak_title;
        int nameRes = R.string.scene_water_leak_title;
        int descRes = R.string.scene_water_leak_desc;
        int imageRes = R.drawable.scene_water_leak_alarm;
        // Title and name use the same string resource. There is no tip, so the constructor
        // receives null in that slot.
        WATER_LEAK_ALARM = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        // The id is spelled out in full and does not match the field name, so callers matching on
        // ids must use this exact string.
        id = "FA_TurnOffDeviceWhenWaterLeakDetected";
        titleRes = R.string.scene_turn_off_device_when_water_leak_title;
        nameRes = R.string.scene_turn_off_device_when_water_leak_title;
        descRes = R.string.scene_turn_off_device_when_water_leak_desc;
        imageRes = R.drawable.scene_turn_off_device_when_water_leak;
        TURN_OFF_DEVICE_WHEN_WATER_LEAK = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
    }
}
