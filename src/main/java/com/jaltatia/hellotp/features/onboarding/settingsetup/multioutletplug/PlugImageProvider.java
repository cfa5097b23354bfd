/*
 * Maps a device model and a one-based plug number to the SVG artwork shown while naming that
 * outlet, and picks the title and message strings for the same screen. A static table keyed by
 * (model, index) pairs is filled once when the class loads. getPlugImagePath looks up the pair,
 * falls back to artwork from the hs107 folder when nothing matches, and then hands the chosen path
 * to the form-factor helper. The static string helpers choose resources by model; the title and
 * edit-title helpers ignore their device argument.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;

import java.util.HashMap;
import java.util.Map;

public class PlugImageProvider {

    /**
     * Assigned only in the constructor; getPlugImagePath passes every chosen asset path through it
     * as its last step.
     */
    private KasaUserFormFactors formFactors;
    /**
     * Keys are Pair(model, Integer index) with one-based indices, for example 1 to 6 for HS300 and
     * 1 to 3 for KP303. KP400, EP40 and EP40A all map to the same ep40a left and right files.
     * Matching uses Pair equality on both parts, so a model string must match exactly, including
     * case.
     */
    private static final Map<Pair, String> assetPaths = new HashMap<>();

    static {
        assetPaths.put(Pair.create("HS300", 1),
                "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_settings_setup_artwork_plug_1_android.svg");
        assetPaths.put(Pair.create("HS300", 2),
                "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_settings_setup_artwork_plug_2_android.svg");
        assetPaths.put(Pair.create("HS300", 3),
                "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_settings_setup_artwork_plug_3_android.svg");
        assetPaths.put(Pair.create("HS300", 4),
                "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_settings_setup_artwork_plug_4_android.svg");
        assetPaths.put(Pair.create("HS300", 5),
                "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_settings_setup_artwork_plug_5_android.svg");
        assetPaths.put(Pair.create("HS300", 6),
                "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_settings_setup_artwork_plug_6_android.svg");

        assetPaths.put(Pair.create("KP303", 1),
                "svg/devicesetting/childdevicesetname/kp303/kp_303_settings_setup_artwork_plug_1_android.svg");
        assetPaths.put(Pair.create("KP303", 2),
                "svg/devicesetting/childdevicesetname/kp303/kp_303_settings_setup_artwork_plug_2_android.svg");
        assetPaths.put(Pair.create("KP303", 3),
                "svg/devicesetting/childdevicesetname/kp303/kp_303_settings_setup_artwork_plug_3_android.svg");

        assetPaths.put(Pair.create("KP200", 1),
                "svg/devicesetting/childdevicesetname/kp200/plug1_set_name_background.svg");
        assetPaths.put(Pair.create("KP200", 2),
                "svg/devicesetting/childdevicesetname/kp200/plug2_set_name_background.svg");

        assetPaths.put(Pair.create("KP400", 1),
                "svg/devicesetting/childdevicesetname/ep40a/ep40a_left_plug_setup.svg");
        assetPaths.put(Pair.create("KP400", 2),
                "svg/devicesetting/childdevicesetname/ep40a/ep40a_right_plug_setup.svg");

        assetPaths.put(Pair.create("EP40", 1),
                "svg/devicesetting/childdevicesetname/ep40a/ep40a_left_plug_setup.svg");
        assetPaths.put(Pair.create("EP40", 2),
                "svg/devicesetting/childdevicesetname/ep40a/ep40a_right_plug_setup.svg");

        assetPaths.put(Pair.create("EP40A", 1),
                "svg/devicesetting/childdevicesetname/ep40a/ep40a_left_plug_setup.svg");
        assetPaths.put(Pair.create("EP40A", 2),
                "svg/devicesetting/childdevicesetname/ep40a/ep40a_right_plug_setup.svg");

        assetPaths.put(Pair.create("HS107", 1),
                "svg/devicesetting/childdevicesetname/hs107/plug1_set_name_background.svg");
        assetPaths.put(Pair.create("HS107", 2),
                "svg/devicesetting/childdevicesetname/hs107/plug2_set_name_background.svg");
    }

    public PlugImageProvider(KasaUserFormFactors userFormFactors) {
        this.formFactors = userFormFactors;
    }

    /**
     * The index is autoboxed into the key, so it matches the Integer keys in the table. For
     * example, ("KP303", 3) returns the KP303 plug 3 artwork. A missing context throws
     * NullPointerException at getModel.
     */
    public String getPlugImagePath(DeviceContext plugDeviceContext, int index) {

        Pair<String, Integer> pair = Pair.create(plugDeviceContext.getModel(), index);
        String assetPath = assetPaths.get(pair);
        // TextUtils.isEmpty also catches the null that get returns for a missing key. For example,
        // ("HS300", 7) or ("hs300", 1) both end up with the hs107 plug 1 file, because only index
        // 2 selects plug 2.
        if (TextUtils.isEmpty(assetPath)) {
            // Unknown model or plug: fall back to the HS107 artwork
            assetPath = (index == 1)
                    ? "svg/devicesetting/childdevicesetname/hs107/plug1_set_name_background.svg"
                    : (index == 2)
                    ? "svg/devicesetting/childdevicesetname/hs107/plug2_set_name_background.svg"
                    : "svg/devicesetting/childdevicesetname/hs107/plug1_set_name_background.svg";
        }

        return formFactors.getFileNameFromAssets(assetPath);
    }

    /**
     * Always formats the HS107 "plug n" title with plugNum, whatever the model.
     */
    static String getPlugNameTitle(Resources resources, int plugNum, DeviceContext plugDeviceContext) {
        return resources.getString(StringIds.plug_hs107_name_plug_n_title, plugNum);
    }

    /**
     * HS300 and KP303 are matched ignoring case and get one message formatted with plugNum. KP400,
     * EP40A and EP40 are matched exactly. Any other model, including an unknown one, gets the
     * HS107 messages. plugDeviceContext must be non-null.
     */
    static String getPlugNameMessage(Resources resources, DeviceContext plugDeviceContext, int plugNum) {
        if ("HS300".equalsIgnoreCase(plugDeviceContext.getModel())
                || "KP303".equalsIgnoreCase(plugDeviceContext.getModel())) {
            return resources.getString(StringIds.plug_hs300_name_plug_n_message, plugNum);
        } else if ("KP400".equals(plugDeviceContext.getModel())
                || "EP40A".equals(plugDeviceContext.getModel())
                || "EP40".equals(plugDeviceContext.getModel())) {
            // Only 1 and 2 have their own strings; 0, 3 or any other number gets the plug 1
            // message.
            switch (plugNum) {
                case 1:
                    return resources.getString(StringIds.plug_kp400_name_plug_1_message);
                case 2:
                    return resources.getString(StringIds.plug_kp400_name_plug_2_message);
                default:
                    return resources.getString(StringIds.plug_kp400_name_plug_1_message);
            }
        } else {
            switch (plugNum) {
                case 1:
                    return resources.getString(StringIds.plug_hs107_name_plug_1_message);
                case 2:
                    return resources.getString(StringIds.plug_hs107_name_plug_2_message);
                default:
                    return resources.getString(StringIds.plug_hs107_name_plug_1_message);
            }
        }
    }

    /**
     * Returns the same string for every model and plug number.
     */
    static String getChildNameEditTitle(Resources resources, int plugNum, DeviceContext plugDeviceContext) {
        return resources.getString(StringIds.set_child_name_edit_title);
    }
}
