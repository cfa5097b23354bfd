/*
 * Maps a device model string to the animation asset paths and drawable ids that the quick-setup
 * screens show for switches, dimmers and KS240. Every lookup first classifies the model with the
 * substring tests at the bottom. Dimmer is always tested before smart switch, because dimmer codes
 * such as S500D also contain the switch code S500. The icon getters also split on
 * ServiceKeys.isProduction(): production builds get KS-series drawables and other builds get
 * S500-series ones. Nothing is stored, so the static methods can be called in any order.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

public class DeviceResourceProvider {

    /**
     * Dimmer is tested first because "S500D" passes both isDimmerModel and isSmartSwitchModel;
     * swapping the first two tests would give a dimmer the switch animation. The final branch also
     * returns the switch path, so null, empty and unknown models get that animation.
     */
    public static String getCheckWifiAnimationPath(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return "lottie/ixvafen/dimmer/ble/install_guide_check_wifi_animation.json";
        } else if (isSmartSwitchModel(deviceModel)) {
            return "lottie/ixvafen/smartswitch/ble/install_guide_check_wifi_led_light.json";
        } else if (isKs240Model(deviceModel)) {
            return "lottie/ixvafen/fan/install_guide_check_wifi_led_light.json";
        } else {
            return "lottie/ixvafen/smartswitch/ble/install_guide_check_wifi_led_light.json";
        }
    }

    /**
     * Returns the same path as getCheckWifiAnimationPath on every branch, so the two must be
     * edited together to keep their callers in step.
     */
    public static String getCheckWifiAnimationPathAlt(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return "lottie/ixvafen/dimmer/ble/install_guide_check_wifi_animation.json";
        } else if (isSmartSwitchModel(deviceModel)) {
            return "lottie/ixvafen/smartswitch/ble/install_guide_check_wifi_led_light.json";
        } else if (isKs240Model(deviceModel)) {
            return "lottie/ixvafen/fan/install_guide_check_wifi_led_light.json";
        } else {
            return "lottie/ixvafen/smartswitch/ble/install_guide_check_wifi_led_light.json";
        }
    }

    /**
     * Only dimmer is singled out here, so a KS240 model gets the ks205 or s500 icon, depending on
     * the production flag.
     */
    public static int getCheckStatusSwitchIcon(String deviceModel) {
        if (ServiceKeys.isProduction()) {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.check_status_switch_ks225;
            } else {//NOSONAR
                return R.drawable.check_status_switch_ks205;
            }
        } else {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.check_status_switch_s500d;
            } else {//NOSONAR
                return R.drawable.check_status_switch_s500;
            }
        }
    }

    /**
     * Dimmer models get one integer literal and every other model, including null, gets the other.
     */
    public static int getBleDeviceIcon(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return 2131235651;
        } else {//NOSONAR
            return 2131235647;
        }
    }

    /**
     * Each call allocates a new array, so a caller may change it without affecting later results.
     */
    public static int[] getBleDeviceIcons(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return new int[]{2131235652};
        } else {//NOSONAR
            return new int[]{2131235648};
        }
    }

    /**
     * The first entry equals the single entry that getBleDeviceIcons returns for the same model.
     */
    public static int[] getBleDeviceIconPair(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return new int[]{2131235652, 2131235653};
        } else {//NOSONAR
            return new int[]{2131235648, 2131235649};
        }
    }

    /**
     * Returns the same pair as getBleDeviceIconPair for every model.
     */
    public static int[] getBleDeviceIconPairAlt(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return new int[]{2131235652, 2131235653};
        } else {
            return new int[]{2131235648, 2131235649};
        }
    }

    /**
     * Uses the same branch order as the check-Wi-Fi lookup, for the same reason: a dimmer string
     * also passes isSmartSwitchModel.
     */
    public static String getResetAnimationPath(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return "lottie/ixvafen/dimmer/ble/install_guide_reset_device_animation.json";
        } else if (isSmartSwitchModel(deviceModel)) {
            return "lottie/ixvafen/smartswitch/ble/reset_smart_switch.json";
        } else if (isKs240Model(deviceModel)) {
            return "lottie/ixvafen/fan/install_guide_reset_device_animation.json";
        } else {
            return "lottie/ixvafen/smartswitch/ble/reset_smart_switch.json";
        }
    }

    public static int getResetSwitchIcon(String deviceModel) {
        if (ServiceKeys.isProduction()) {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.reset_switch_ks225;
            } else {//NOSONAR
                return R.drawable.reset_switch_ks205;
            }
        } else {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.reset_switch_s500d;
            } else {//NOSONAR
                return R.drawable.reset_switch_s500;
            }
        }
    }

    // 和上面重复
    public static String getResetAnimationPathAlt(String deviceModel) {
        if (isDimmerModel(deviceModel)) {
            return "lottie/ixvafen/dimmer/ble/install_guide_reset_device_animation.json";
        } else if (isSmartSwitchModel(deviceModel)) {
            return "lottie/ixvafen/smartswitch/ble/reset_smart_switch.json";
        } else if (isKs240Model(deviceModel)) {
            return "lottie/ixvafen/fan/install_guide_reset_device_animation.json";
        } else {
            return "lottie/ixvafen/smartswitch/ble/reset_smart_switch.json";
        }
    }


    /**
     * In production, KS240 has its own icon and is checked after dimmer. Outside production only
     * dimmer is distinguished, so KS240 falls through to the s500 icon.
     */
    public static int getDoneSwitchIcon(String deviceModel) {
        if (ServiceKeys.isProduction()) {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.complete_qs_done_switch_ks225;
            } else if (isKs240Model(deviceModel)) {
                return R.drawable.complete_qs_done_switch_ks240;
            } else {//NOSONAR
                return R.drawable.complete_qs_done_switch_ks205;
            }
        } else {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.complete_qs_done_switch_s500d;
            } else {//NOSONAR
                return R.drawable.complete_qs_done_switch_s500;
            }
        }
    }

    /**
     * Has the same branch structure as getDoneSwitchIcon, except that outside production it
     * returns integer literals rather than named drawables.
     */
    public static int getFailSwitchIcon(String deviceModel) {
        if (ServiceKeys.isProduction()) {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.complete_qs_fail_switch_ks225;
            } else if (isKs240Model(deviceModel)) {
                return R.drawable.complete_qs_fail_switch_ks240;
            } else {//NOSONAR
                return R.drawable.complete_qs_fail_switch_ks205;
            }
        } else {
            if (isDimmerModel(deviceModel)) {
                return 2131232669;
            } else {//NOSONAR
                return 2131232668;
            }
        }
    }

    /**
     * QuickSetupHelper.getUpdateIcon calls this for switch device types; its branches mirror
     * getDoneSwitchIcon.
     */
    public static int getUpdateSwitchIcon(String deviceModel) {
        if (ServiceKeys.isProduction()) {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.complete_qs_update_switch_ks225;
            } else if (isKs240Model(deviceModel)) {
                return R.drawable.complete_qs_update_switch_ks240;
            } else {//NOSONAR
                return R.drawable.complete_qs_update_switch_ks205;
            }
        } else {
            if (isDimmerModel(deviceModel)) {
                return R.drawable.complete_qs_update_switch_s500d;
            } else {//NOSONAR
                return R.drawable.complete_qs_update_switch_s500;
            }
        }
    }


    /**
     * This is a substring test, so "KS240(US)" matches; null and empty strings return false
     * instead of throwing.
     */
    public static boolean isKs240Model(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }

        return deviceModel.contains("KS240");
    }

    /**
     * "S505D" also contains "S505", so a dimmer passes the switch test too; this is why every
     * getter here checks dimmer first.
     */
    public static boolean isDimmerModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        return deviceModel.contains("S500D")
                || deviceModel.contains("S505D")
                || deviceModel.contains("KS225")
                || deviceModel.contains("HS220");
    }

    /**
     * Also true for dimmer codes, since "S500D".contains("S500") holds; the getters above rule out
     * dimmer before reaching this test.
     */
    public static boolean isSmartSwitchModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return false;
        }
        return deviceModel.contains("S500")
                || deviceModel.contains("S505")
                || deviceModel.contains("KS205")
                || deviceModel.contains("HS200");
    }

    /**
     * Formats the hint with the reset word and the literal 5 as arguments, then hands the text,
     * that word and the red color to SpannableTextUtils.setColorBoldText. The context is
     * dereferenced at once, so it must not be null.
     */
    public static void showOfflineResetHint(Context context, View view) {
        String reset = context.getString(R.string.offline_troubleshooting_reset);
        String content = context.getString(R.string.offline_troubleshooting_press_and_hold_reset_button_to_reset_hint, reset, 5);
        SpannableTextUtils.setColorBoldText(view, content, reset, ContextCompat.getColor(context, R.color.common_iot_red));
    }


}
