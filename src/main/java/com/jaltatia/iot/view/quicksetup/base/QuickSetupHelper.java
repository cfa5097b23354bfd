package com.jaltatia.iot.view.quicksetup.base;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import bulb.BulbModelChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Maps the default locale's country code to an EnumCountry and picks per-device-type quick setup
 * icons and Wi-Fi signal resources.
 */
public class QuickSetupHelper {
    private final static List usCountryCodes = new ArrayList();
    private final static List ukCountryCodes = new ArrayList();
    private final static List frCountryCodes = new ArrayList();
    private final static List jpCountryCodes = new ArrayList();
    private final static List auCountryCodes = new ArrayList();
    private final static List itCountryCodes = new ArrayList();

    static {
        //CountryCode: ISO 3166-1 alpha-2 (2 letters)
        usCountryCodes.add("US");
        usCountryCodes.add("CA");
        usCountryCodes.add("MX");
        usCountryCodes.add("TW");
        usCountryCodes.add("TH");
        usCountryCodes.add("PH");

        ukCountryCodes.add("GB");
        ukCountryCodes.add("HK");
        ukCountryCodes.add("SG");
        ukCountryCodes.add("MY");

        frCountryCodes.add("FR");
        frCountryCodes.add("PL");
        frCountryCodes.add("CZ");
        frCountryCodes.add("SK");

        jpCountryCodes.add("JP");

        auCountryCodes.add("AU");
        auCountryCodes.add("NZ");

        itCountryCodes.add("IT");
    }

    /**
     * Lists are checked in order US, UK, FR, JP, AU, IT; a null locale, or a country in none of
     * them (including an empty country code), yields EU.
     */
    public static EnumCountry detectCountry() {
        EnumCountry country;
        Locale locale = Locale.getDefault();
        if (locale == null) {
            country = EnumCountry.EU;
        } else if (usCountryCodes.contains(locale.getCountry())) {
            country = EnumCountry.US;
        } else if (ukCountryCodes.contains(locale.getCountry())) {
            country = EnumCountry.UK;
        } else if (frCountryCodes.contains(locale.getCountry())) {
            country = EnumCountry.FR;
        } else if (jpCountryCodes.contains(locale.getCountry())) {
            country = EnumCountry.JP;
        } else if (auCountryCodes.contains(locale.getCountry())) {
            country = EnumCountry.AU;
        } else if (itCountryCodes.contains(locale.getCountry())) {
            country = EnumCountry.IT;
        } else {
            country = EnumCountry.EU;
        }
        return country;
    }

    /**
     * A null device type, and any type without its own case, falls back to the plug/LED resolver.
     * TAPO_BULB models that BulbModelChecker flags as light strips get the light strip image instead of
     * a per-model bulb icon.
     */
    public static int getFailIcon(EnumDeviceType deviceType, String deviceModel) {
        if (deviceType == null) {
            return PlugLedResourceResolver.getFailedImageForModel(deviceModel);
        }
        switch (deviceType) {
            case TAPO_BULB:
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    return R.mipmap.complete_qs_update_fail_light_strip;
                } else {
                    return BulbResourceResolver.getBulbUpdateFailIcon(deviceModel);
                }
            // Tapo hubs and remodelled Kasa hubs share one image whatever the model string is.
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                return R.mipmap.complete_qs_update_fail_hub;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                return DeviceResourceProvider.getFailSwitchIcon(deviceModel);
            default:
                return PlugLedResourceResolver.getFailedImageForModel(deviceModel);
        }
    }

    /**
     * Same dispatch as getFailIcon, returning the "update" variant of each image.
     */
    public static int getUpdateIcon(EnumDeviceType deviceType, String deviceModel) {
        if (deviceType == null) {
            return PlugLedResourceResolver.getUpdateImageForModel(deviceModel);
        }
        switch (deviceType) {
            case TAPO_BULB:
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    return R.mipmap.complete_qs_update_light_strip;
                } else {
                    return BulbResourceResolver.getBulbUpdateIcon(deviceModel);
                }
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                return R.mipmap.complete_qs_update_hub;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                return DeviceResourceProvider.getUpdateSwitchIcon(deviceModel);
            default:
                return PlugLedResourceResolver.getUpdateImageForModel(deviceModel);
        }
    }

    /**
     * Same dispatch as getFailIcon, returning the "done" variant of each image.
     */
    public static int getDoneIcon(EnumDeviceType deviceType, String deviceModel) {
        if (deviceType == null) {
            return PlugLedResourceResolver.getCompleteImageForModel(deviceModel);
        }
        switch (deviceType) {
            case TAPO_BULB:
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    return R.mipmap.complete_qs_done_light_strip;
                } else {
                    return BulbResourceResolver.getBulbCompleteIcon(deviceModel);
                }
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                return R.mipmap.complete_qs_done_hub;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                return DeviceResourceProvider.getDoneSwitchIcon(deviceModel);
            default:
                return PlugLedResourceResolver.getCompleteImageForModel(deviceModel);
        }
    }

    /**
     * Returns exactly what getDoneIcon returns for every input.
     */
    public static int getDoneIconAlt(EnumDeviceType deviceType, String deviceModel) {
        if (deviceType == null) {
            return PlugLedResourceResolver.getCompleteImageForModel(deviceModel);
        }
        switch (deviceType) {
            case TAPO_BULB:
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    return R.mipmap.complete_qs_done_light_strip;
                } else {
                    return BulbResourceResolver.getBulbCompleteIcon(deviceModel);
                }
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                return R.mipmap.complete_qs_done_hub;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                return DeviceResourceProvider.getDoneSwitchIcon(deviceModel);
            default:
                return PlugLedResourceResolver.getCompleteImageForModel(deviceModel);
        }
    }

    /**
     * Any strength of 3 or more shows the full icon; 2 is medium; 1, 0 and negative values all
     * show the weakest icon.
     */
    public static int getWifiSignalIcon(int strength) {
        int iconId;
        if (strength >= 3) {
            iconId = R.mipmap.wifi_3;
        } else if (strength == 2) {
            iconId = R.mipmap.wifi_2;
        } else {
            iconId = R.mipmap.wifi_1;
        }
        return iconId;
    }

    /**
     * Uses the same thresholds as getWifiSignalIcon, so icon and description always agree for a
     * given strength.
     */
    public static int getWifiSignalDescription(int strength) {
        int description;
        if (strength >= 3) {
            description = R.string.desc_wifi_signal_strength_strong;
        } else if (strength == 2) {
            description = R.string.desc_wifi_signal_strength_medium;
        } else {
            description = R.string.desc_wifi_signal_strength_weak;
        }
        return description;
    }
}
