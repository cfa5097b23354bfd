/*
 * Picks the picture resource shown at each quick-setup bulb step (configuration on/off, install,
 * power-up on/off, complete, update and update failure) from the bulb's model string. Every getter
 * calls isLegacyBulb and returns a drawable with the _l610 suffix when it is true, otherwise the
 * matching mipmap; each call is independent and keeps no state.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.text.TextUtils;

import com.jaltatia.kasa_android.R;

public class BulbResourceResolver {

    public static int getBulbConfigurationOffIcon(String model) {
        int drawable;
        // A null or empty model is never legacy, so it gets the mipmap; this same two-way choice
        // repeats in every getter below.
        if (isLegacyBulb(model)) {
            drawable = R.drawable.bulb_configuration_off_l610;
        } else {
            drawable = R.mipmap.bulb_configuration_off;
        }
        return drawable;
    }

    public static int getBulbConfigurationOnIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.bulb_configuration_on_l610;
        } else {
            drawable = R.mipmap.bulb_configuration_on;
        }
        return drawable;
    }

    public static int getBulbInstallIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.bulb_install_l610;
        } else {
            drawable = R.mipmap.bulb_install;
        }
        return drawable;
    }

    public static int getBulbPowerUpOffIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.bulb_power_up_off_l610;
        } else {
            drawable = R.mipmap.bulb_power_up_off;
        }
        return drawable;
    }

    public static int getBulbPowerUpOnIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.bulb_power_up_on_l610;
        } else {
            drawable = R.mipmap.bulb_power_up_on;
        }
        return drawable;
    }

    public static int getBulbCompleteIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.complete_bulb_l610;
        } else {
            drawable = R.mipmap.complete_qs_done_bulb;
        }
        return drawable;
    }

    public static int getBulbUpdateFailIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.complete_update_fail_bulb_l610;
        } else {
            drawable = R.mipmap.complete_qs_update_fail_bulb;
        }
        return drawable;
    }

    public static int getBulbUpdateIcon(String model) {
        int drawable;
        if (isLegacyBulb(model)) {
            drawable = R.drawable.complete_update_bulb_l610;
        } else {
            drawable = R.mipmap.complete_qs_update_bulb;
        }
        return drawable;
    }

    /**
     * Model strings with no marker, including null and "", return false, so callers get the
     * default mipmap artwork.
     */
    public static boolean isLegacyBulb(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Plain case-sensitive substring checks, so extra text around the marker still matches:
        // "L630(EU)" gives true, while lower-case "l610" gives false.
        return model.contains("L610") || model.contains("L630") || model.contains("TL31") || model.contains("TL33");
    }
}
