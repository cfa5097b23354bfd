/*
 * Chooses the overview artwork, overview layout, per-plug picture and "name your plugs" messages
 * for multi-outlet plug setup, by comparing the device model with exact, case-sensitive strings.
 * Each method treats a null context or an unlisted model the same way as HS107.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug;

import android.content.res.Resources;

import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

public class PlugSetupResources {

    /**
     * KP400 and EP40 share the kp400 overview, while EP40A has its own ep40a file.
     */
    static String getOverviewImagePath(DeviceContext deviceContext) {
        if (deviceContext != null) {
            if ("HS107".equals(deviceContext.getModel())) {
                return "svg/devicesetting/childdevicesetname/hs107/setting_overview.svg";
            } else if ("KP200".equals(deviceContext.getModel())) {
                return "svg/devicesetting/childdevicesetname/kp200/setting_overview.svg";
            } else if ("KP400".equals(deviceContext.getModel()) || "EP40".equals(deviceContext.getModel())) {
                return "svg/devicesetting/childdevicesetname/kp400/setting_overview.svg";
            } else if ("EP40A".equals(deviceContext.getModel())) {
                return "svg/devicesetting/childdevicesetname/ep40a/setting_overview.svg";
            }
        }
        return "svg/devicesetting/childdevicesetname/hs107/setting_overview.svg";
    }

    /**
     * KP200 is the only model that gets the smart outlet layout; every other case, including null,
     * uses fragment_setting_overview.
     */
    static int getOverviewLayoutRes(DeviceContext deviceContext) {
        if (deviceContext != null) {
            if ("HS107".equals(deviceContext.getModel()) ||
                    "KP400".equals(deviceContext.getModel()) ||
                    "EP40A".equals(deviceContext.getModel()) ||
                    "EP40".equals(deviceContext.getModel())) {
                return LayoutRes2.fragment_setting_overview;
            } else if ("KP200".equals(deviceContext.getModel())) {
                return LayoutRes2.fragment_smart_outlet_setting_overview;
            }
        }

        return LayoutRes2.fragment_setting_overview;
    }

    /**
     * With a null context this returns the HS107 title string id, the same as for any model.
     */
    static int getAddPlugTitleRes(DeviceContext deviceContext) {
        return StringIds.plug_hs107_add_plug_n;
    }

    /**
     * plugNum here is zero-based, unlike the one-based index in PlugImageProvider. For HS107, 0
     * gives picture 1, 1 gives picture 2, and anything else gives picture 1. The other four listed
     * models get one shared picture whatever plugNum is.
     */
    static int getPlugPictureRes(DeviceContext deviceContext, int plugNum) {
        if (deviceContext != null) {
            if ("HS107".equals(deviceContext.getModel())) {
                switch (plugNum) {
                    case 0:
                        return DrawableIds.ic_default_plug_1_picture;
                    case 1:
                        return DrawableIds.ic_default_plug_2_picture;
                    default:
                        return DrawableIds.ic_default_plug_1_picture;
                }
            } else if ("KP200".equals(deviceContext.getModel()) || "KP400".equals(deviceContext.getModel()) ||
                    "EP40A".equals(deviceContext.getModel()) || "EP40".equals(deviceContext.getModel())) {
                return DrawableIds.ic_default_kp200_plug_picture;
            }
        }

        return DrawableIds.ic_default_plug_1_picture;
    }

    /**
     * Only indices 0 to 2 select specific messages. KP200 differs from HS107 only at index 0. An
     * index outside that range falls through to the HS107 first message, so ("KP200", 5) returns
     * the HS107 message, not the KP200 one. resources must be non-null.
     */
    static String getYourPlugsMessage(DeviceContext deviceContext, Resources resources, int index) {
        if (deviceContext != null) {
            if ("HS107".equals(deviceContext.getModel()) || "KP400".equals(deviceContext.getModel()) ||
                    "EP40A".equals(deviceContext.getModel()) || "EP40".equals(deviceContext.getModel())) {
                if (index == 0) {
                    return resources.getString(StringIds.plug_hs107_name_your_plugs_message1);
                } else if (index == 1) {
                    return resources.getString(StringIds.plug_hs107_name_your_plugs_message2);
                } else if (index == 2) {
                    return resources.getString(StringIds.plug_hs107_name_your_plugs_message3);
                }
            } else if ("KP200".equals(deviceContext.getModel())) {
                if (index == 0) {
                    return resources.getString(StringIds.plug_kp200_name_your_plugs_message1);
                } else if (index == 1) {
                    return resources.getString(StringIds.plug_hs107_name_your_plugs_message2);
                } else if (index == 2) {
                    return resources.getString(StringIds.plug_hs107_name_your_plugs_message3);
                }
            }
        }

        return resources.getString(StringIds.plug_hs107_name_your_plugs_message1);
    }


}
