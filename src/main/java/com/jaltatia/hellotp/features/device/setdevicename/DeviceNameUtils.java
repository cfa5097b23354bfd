/*
 * Holds naming rules per device type. matchesDeviceAlias tells whether an alias still looks like a
 * generated default, using a per-type set of prefix and exact-length rules built in the static
 * initializer. defaultDeviceName gives a fixed name per type, and getNameMessage picks the
 * localized hint shown under the name field. All three methods take the type from
 * DeviceType.getDeviceTypeFrom, and cameras are further split by model string.
 */
package com.jaltatia.hellotp.features.device.setdevicename;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.util.multimap.SetMultimap;

import java.util.Set;

public class DeviceNameUtils {
    private static final String TAG = "a";
    /**
     * Keyed by the device type's value; each entry pairs an alias prefix with the exact full alias
     * length that marks a generated name. Filled during class initialization, before any static
     * method runs.
     */
    private static final SetMultimap ALIAS_RULES;

    /**
     * Match the pattern
     *
     * @param deviceContext
     * @return true if the alias matches a default name rule
     */
    public static boolean matchesDeviceAlias(DeviceContext deviceContext) {
        String deviceAlias = deviceContext.getDeviceAlias();
        AppLog.info(TAG, "deviceAlias: " + deviceAlias);
        // An empty alias never counts as a default; callers handle emptiness themselves.
        if (TextUtils.isEmpty(deviceAlias))
            return false;

        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        Set<Pair<String, Integer>> rules = ALIAS_RULES.get(deviceType.getValue());
        // Types with no registered rules never match.
        if (rules == null || rules.isEmpty())
            return false;

        for (Pair<String, Integer> rule : rules) {
            String prefixRule = rule.first;
            int alias = rule.second;
            int i = deviceAlias.length();
            // Both conditions must hold: the prefix matches ignoring case, and the total length is
            // exact. For example, a rule with a 19-character prefix and length 23 matches only
            // aliases with exactly 4 characters after that prefix.
            if ( deviceAlias.toLowerCase().startsWith(prefixRule.toLowerCase()) && ((i == alias))) {
                return true;
            }
        }

        return false;
    }


    public static String defaultDeviceName(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        // Plug, plug-mini and extender-plug share one name; cameras get a name only for four
        // specific models and null otherwise, as do unlisted types.
        switch (deviceType) {
            case SMART_PLUG:
            case SMART_PLUG_MINI:
                return "My Smart Plug";
            case SMART_BULB:
                return "My Smart Bulb";
            case SMART_SWITCH:
                return "My Smart Switch";
            case SMART_DIMMER:
                return "My Smart Dimmer";
            case RANGE_EXTENDER:
                return "My Extender";
            case IP_CAMERA:
                if ("KC120".equals(deviceContext.getModel())
                        || "KC125".equals(deviceContext.getModel())) {
                    return "My Smart Camera";
                }
                if ("KC200".equals(deviceContext.getModel()) || "KC420WS".equals(deviceContext.getModel())) {
                    return "Front Door Camera";
                }
                return null;
            case EXTENDER_SMART_PLUG:
                return "My Smart Plug";
            default:
                return null;
        }
    }

    static {
        ALIAS_RULES = new SetMultimap() {
            {
                // Some prefixes appear under several types, and one type may have several rules; a
                // single matching rule is enough.
                put(DeviceType.SMART_PLUG.getValue(), new Pair<>("TP-LINK_Smart Plug_", 23));
                put(DeviceType.SMART_PLUG.getValue(), new Pair<>("TP-LINK_Power Strip_", 24));
                put(DeviceType.SMART_PLUG.getValue(), new Pair<>("Kasa_Smart Plug_", 22));

                put(DeviceType.SMART_PLUG_MINI.getValue(), new Pair<>("TP-LINK_Smart Plug_", 23));
                put(DeviceType.SMART_SWITCH.getValue(), new Pair<>("TP-LINK_Smart Switch_", 25));
                put(DeviceType.SMART_SWITCH.getValue(), new Pair<>("TP-LINK_HS210_", 18));

                put(DeviceType.SMART_DIMMER.getValue(), new Pair<>("TP-LINK_Smart Dimmer_", 25));

                put(DeviceType.SMART_BULB.getValue(), new Pair<>("TP-LINK_Smart Bulb_", 23));
                put(DeviceType.SMART_BULB.getValue(), new Pair<>("TP-LINK_Light Strip_", 24));

                put(DeviceType.IP_CAMERA.getValue(), new Pair<>("Kasa_Camera_", 16));
                put(DeviceType.IP_CAMERA.getValue(), new Pair<>("Kasa_Cam_", 13));

                // These two rules pair a 14-character prefix with length 19, so exactly five
                // characters must follow the prefix.
                put(DeviceType.EXTENDER_SMART_PLUG.getValue(), new Pair<>("TP-LINK_2G_EXT", 19));
                put(DeviceType.EXTENDER_SMART_PLUG.getValue(), new Pair<>("TP-LINK_5G_EXT", 19));

                put(DeviceType.HUB.getValue(), new Pair<>("Kasa_Hub_", 13));
            }
        };
    }

    static String getNameMessage(Context context, DeviceContext deviceContext) {
        int descriptionStringResourceId;

        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        // The default branch is listed first but applies only to types without their own case; it
        // falls back to the bulb message.
        switch (deviceType) {
            default:
                descriptionStringResourceId = StringIds.device_name_message_bulb;
                break;
            // Checks run in order and later ones overwrite earlier ones: a model in the first list
            // gets the camera message and any other model the bulb message, then two model pairs
            // are switched to the outdoor or hub-camera messages.
            case IP_CAMERA:
                if ("KC120".equals(deviceContext.getModel())
                        || "KC125".equals(deviceContext.getModel())
                        || "KC100".equals(deviceContext.getModel())
                        || "KC105".equals(deviceContext.getModel())
                        || "EC60".equals(deviceContext.getModel())
                        || "KC400".equals(deviceContext.getModel())
                        || "KC401".equals(deviceContext.getModel())
                        || "KC110".equals(deviceContext.getModel())
                        || "KC115".equals(deviceContext.getModel())
                        || "KD110".equals(deviceContext.getModel())
                        || "EC70".equals(deviceContext.getModel())
                        || "EC71".equals(deviceContext.getModel())
                        || "KC410S".equals(deviceContext.getModel())
                        || "KC411S".equals(deviceContext.getModel())) {
                    descriptionStringResourceId = StringIds.device_name_message_kasa_cam;
                } else {
                    descriptionStringResourceId = StringIds.device_name_message_bulb;
                }

                if ("KC200".equals(deviceContext.getModel()) || "KC420WS".equals(deviceContext.getModel())) {
                    descriptionStringResourceId = StringIds.device_name_message_outdoor_cam;
                }

                if ("KC300".equals(deviceContext.getModel()) || "KC310".equals(deviceContext.getModel())) {
                    descriptionStringResourceId = StringIds.device_name_message_hub_camera;
                }

                break;
            case SMART_PLUG_MINI:
            case SMART_PLUG:
            case SMART_BULB:
                // Within the plug, plug-mini and bulb types, four light-strip models get their own
                // message; all others share the smart-plug hint.
                descriptionStringResourceId = "KL430".equals(deviceContext.getModel()) || "KL400L5".equals(deviceContext.getModel())
                        || "KL400L10".equals(deviceContext.getModel()) || "KL420L5".equals(deviceContext.getModel())
                        ? StringIds.device_name_message_light_strip
                        : StringIds.device_name_message_smart_plug_hint_text;
                break;
            case HUB:
                descriptionStringResourceId = StringIds.kh300_set_device_name_msg;
                break;
            case MOTION_SENSOR:
                descriptionStringResourceId = StringIds.motion_sensor_set_name_detail_text;
                break;
            case CONTACT_SENSOR:
                descriptionStringResourceId = StringIds.contact_sensor_set_name_detail_text;
                break;
        }

        // Every branch assigns an id, so the lookup always has a resource to resolve.
        return context.getString(descriptionStringResourceId);
    }
}
