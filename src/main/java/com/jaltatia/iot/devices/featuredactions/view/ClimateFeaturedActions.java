/*
 * Defines four featured-action intros for climate scenes: a fan action and a humidifier action,
 * each in two variants. Within a pair, the two entries share id, title, name and description and
 * differ only in the drawable, so anything keyed by id alone cannot tell the variants apart. In
 * every entry, name and title point at the same string resource.
 */
package com.jaltatia.iot.devices.featuredactions.view;

import app.featured.FeaturedActionIntro;
import com.jaltatia.kasa_android.R;

/**
 * Accessed through INSTANCE; the private constructor prevents any other instance.
 */
final class ClimateFeaturedActions {

    private ClimateFeaturedActions() {}

    private static final FeaturedActionIntro TURN_ON_FAN_WHEN_TOO_WARM_T310;

    public static final ClimateFeaturedActions INSTANCE = new ClimateFeaturedActions();

    private static final FeaturedActionIntro TURN_ON_HUMIDIFIER_WHEN_TOO_DRY_T310;

    private static final FeaturedActionIntro TURN_ON_FAN_WHEN_TOO_WARM_T315;

    private static final FeaturedActionIntro TURN_ON_HUMIDIFIER_WHEN_TOO_DRY_T315;

    public final FeaturedActionIntro getTurnOnFanWhenTooWarmT310() { return TURN_ON_FAN_WHEN_TOO_WARM_T310; }

    public final FeaturedActionIntro getTurnOnHumidifierWhenTooDryT310() { return TURN_ON_HUMIDIFIER_WHEN_TOO_DRY_T310; }

    public final FeaturedActionIntro getTurnOnFanWhenTooWarmT315() { return TURN_ON_FAN_WHEN_TOO_WARM_T315; }

    public final FeaturedActionIntro getTurnOnHumidifierWhenTooDryT315() { return TURN_ON_HUMIDIFIER_WHEN_TOO_DRY_T315; }

    static {
        // The locals are overwritten for each entry, so every constructor call must come after all
        // five of its assignments; otherwise it would pick up the previous entry's values.
        String id = "FA_TurnOnFanWhenTooWarm";
        int titleRes = R.string.scene_turn_on_fan_when_too_warm_title;
        int nameRes = R.string.scene_turn_on_fan_when_too_warm_title;
        int descRes = R.string.scene_turn_on_fan_when_too_warm_desc;
        int imageRes = R.drawable.scene_turn_on_fan_when_too_warm_t310;
        TURN_ON_FAN_WHEN_TOO_WARM_T310 = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        id = "FA_TurnOnHumidifierWhenTooDry";
        titleRes = R.string.scene_turn_on_humidifier_when_too_dry_title;
        nameRes = R.string.scene_turn_on_humidifier_when_too_dry_title;
        descRes = R.string.scene_turn_on_humidifier_when_too_dry_desc;
        imageRes = R.drawable.scene_turn_on_humidifier_when_too_dry_t310;
        TURN_ON_HUMIDIFIER_WHEN_TOO_DRY_T310 = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        // Same id and strings as the first fan entry; only imageRes changes below.
        id = "FA_TurnOnFanWhenTooWarm";
        titleRes = R.string.scene_turn_on_fan_when_too_warm_title;
        nameRes = R.string.scene_turn_on_fan_when_too_warm_title;
        descRes = R.string.scene_turn_on_fan_when_too_warm_desc;
        imageRes = R.drawable.scene_turn_on_fan_when_too_warm_t315;
        TURN_ON_FAN_WHEN_TOO_WARM_T315 = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
        // Mirrors the first humidifier entry except for the drawable.
        id = "FA_TurnOnHumidifierWhenTooDry";
        titleRes = R.string.scene_turn_on_humidifier_when_too_dry_title;
        nameRes = R.string.scene_turn_on_humidifier_when_too_dry_title;
        descRes = R.string.scene_turn_on_humidifier_when_too_dry_desc;
        imageRes = R.drawable.scene_turn_on_humidifier_when_too_dry_t315;
        TURN_ON_HUMIDIFIER_WHEN_TOO_DRY_T315 = new FeaturedActionIntro(id, titleRes, nameRes, descRes, imageRes, null);
    }
}
