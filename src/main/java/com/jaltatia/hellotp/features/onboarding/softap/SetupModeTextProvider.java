/*
 * Chooses localized instruction text for the "unable to connect" screen of device onboarding,
 * based on the AddDeviceViewType being set up. getSetupModeText returns per-type steps for putting
 * the device into setup or reset mode, and the empty string when there are none. getBulletTwoText
 * builds the second troubleshooting bullet. It checks a few specific view types first and
 * otherwise falls back to the view type's broader DeviceType category. Both methods are static,
 * keep no state and resolve every string through the Context they are given.
 */
package com.jaltatia.hellotp.features.onboarding.softap;

import android.content.Context;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.model.DeviceType;

import app.resources4.StringIds;

public class SetupModeTextProvider {

    /**
     * Returns "" when either argument is null or when the type matches no case, because the switch
     * has no default and control falls through to the final return. Callers test the result for
     * emptiness to decide whether a reset step is shown at all.
     */
    public static String getSetupModeText(Context context, AddDeviceViewType addDeviceViewType) {
        if (addDeviceViewType != null && context != null) {
            switch (addDeviceViewType) {
                case DEVICE_SMART_INDOOR_POWER_OUTLET:
                    return context.getString(StringIds.kp200_qig_enable_setup_mode_msg);
                case DEVICE_LIGHT_STRIP:
                    return context.getString(StringIds.kl430_enable_setup_mode_message);
                // Stacked case labels share one message, so the 400 and 420 series light strips
                // get the same text.
                case DEVICE_LIGHT_STRIP_400_SERIES:
                case DEVICE_LIGHT_STRIP_420_SERIES:
                    return context.getString(StringIds.kl400_enable_setup_mode_message);
                case DEVICE_SMART_PLUG_TWO_OUTLET:
                    return context.getString(StringIds.plug_hs107_enable_setup_mode_message);
                case DEVICE_SMART_POWER_STRIP:
                    return context.getString(StringIds.hs300_enable_setup_mode_message);
                case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                    return context.getString(StringIds.outdoor_smart_plug_enable_setup_mode_msg);
                case DEVICE_OUTDOOR_SMART_PLUG:
                    return context.getString(StringIds.kp405_enable_setup_mode_message);
                case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                    return context.getString(StringIds.ble_outdoor_smart_plug_enable_setup_mode_msg);
                case DEVICE_SMART_PLUG_MINI:
                case DEVICE_SMART_PLUG_MINI_KP125:
                    return context.getString(StringIds.smart_plug_mini_enable_setup_mode_msg);
                case DEVICE_SMART_PLUG:
                    return context.getString(StringIds.device_qig_reset_your_smart_plug_msg);
                // Both bulb groups fill a formatted template with four arguments: the "on"
                // parameter string in the first and third positions, the "off" string in the
                // second and the bulb name in the fourth. These two types use the desc_5 template,
                // while the LB100 and 200 series below use desc_3 with the same arguments.
                case DEVICE_SMART_BULB:
                case DEVICE_SMART_BULB_FILAMENT_SERIES:
                    return context.getString(StringIds.smart_bulb_install_guide_desc_5_attributed,
                            context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on),
                            context.getString(StringIds.smart_bulb_install_guide_desc_3_attributed_params_off),
                            context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on),
                            context.getString(StringIds.smart_bulb));
                case DEVICE_SMART_BULB_LB100_SERIES:
                case DEVICE_SMART_BULB_200_SERIES:
                    return context.getString(StringIds.smart_bulb_install_guide_desc_3_attributed,
                            context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on),
                            context.getString(StringIds.smart_bulb_install_guide_desc_3_attributed_params_off),
                            context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on),
                            context.getString(StringIds.smart_bulb));
                case DEVICE_SMART_SWITCH:
                case DEVICE_SMART_SWITCH_WITH_SENSOR:
                case DEVICE_SMART_SWITCH_210_SERIES:
                    return context.getString(StringIds.smart_switch_qig_reset_smart_switch_msg);
                case DEVICE_SMART_DIMMER_HS220:
                case DEVICE_SMART_DIMMER_KS220M:
                    return context.getString(StringIds.hs220_qig_reset_dimmer_detail);
                case DEVICE_SMART_DIMMER_KS230:
                    return context.getString(StringIds.ks230_qig_reset_dimmer_detail_v2);
                // These constants are spelled with a lowercase "i" and must match the enum
                // declaration exactly as written.
                case DEViCE_SMART_SWITCH_KS200:
                case DEViCE_SMART_DIMMER_KS220:
                    return context.getString(StringIds.smart_ble_switch_qig_reset_smart_switch_msg);
            }
        }

        // An empty string, not null, is the "no setup-mode message" result, so callers can use
        // TextUtils.isEmpty without a null check.
        return "";
    }

    /**
     * Unlike getSetupModeText, this method does not check for null, so both arguments must be
     * non-null or the first call throws. Every path returns a formatted string, so the bullet
     * always has text.
     */
    static String getBulletTwoText(Context context, AddDeviceViewType addDeviceViewType) {
        DeviceType deviceType = addDeviceViewType.getDeviceType();
        // View-type cases are matched before the category switch, so a light strip or indoor
        // outlet never reaches the DeviceType fallback.
        switch (addDeviceViewType) {
            case DEVICE_LIGHT_STRIP:
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return context.getString(
                        StringIds.wifi_setup_unable_to_connect_bullet_two_text_light_strip,
                        addDeviceViewType.getDisplayString(context));
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return context.getString(
                        StringIds.wifi_setup_unable_to_connect_bullet_two_text_outlets);
            default:
                switch (deviceType) {
                    // The camera text takes the category's possessive display form, while the
                    // other templates take a plain name.
                    case IP_CAMERA:
                        return context.getString(
                                StringIds.wifi_setup_unable_to_connect_bullet_two_text_camera,
                                deviceType.getPossessiveDisplayString(context));
                    case SMART_DIMMER:
                    case SMART_SWITCH:
                        return context.getString(
                                StringIds.wifi_setup_unable_to_connect_bullet_two_text_switch,
                                deviceType.getDisplayString(context));
                    // Plug categories pass the view type's own display string, which gives a more
                    // specific name than the category. The final default reuses the plug template
                    // but passes the category name instead.
                    case SMART_PLUG_MINI:
                    case SMART_PLUG:
                        return context.getString(
                                StringIds.wifi_setup_unable_to_connect_bullet_two_text_plug,
                                addDeviceViewType.getDisplayString(context));
                    case SMART_BULB:
                        return context.getString(
                                StringIds.wifi_setup_unable_to_connect_bullet_two_text_bulb,
                                deviceType.getDisplayString(context));
                    default:
                        return context.getString(
                                StringIds.wifi_setup_unable_to_connect_bullet_two_text_plug,
                                deviceType.getDisplayString(context));
                }
        }
    }
}
