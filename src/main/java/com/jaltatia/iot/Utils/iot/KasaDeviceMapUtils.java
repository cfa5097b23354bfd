/*
 * Resolves the onboarding type for a Kasa device, mostly from its model string alone and, for the
 * two remodelled switch models, from the pair of device type and model. getOnboardingType is the
 * entry point: isRemodelModel routes "HS200" and "HS220" to a lookup in the static pair map, and
 * every other model to the string switch in getOnboardingTypeByModel. Unknown models and unknown
 * pairs yield null, which callers must handle.
 */
package com.jaltatia.iot.Utils.iot;

import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class KasaDeviceMapUtils {

    /**
     * Keys are kotlin Pair values, whose equals and hashCode compare both components, so a freshly
     * built Pair in getOnboardingType finds the entry. The map is declared raw, so reads return
     * Object and need a cast. It is filled once in an anonymous HashMap subclass's initializer;
     * its four entries cover HS200 and HS220 under two device types each.
     */
    private static final Map onboardingTypeMap = new HashMap<Pair<String, String>, KasaDeviceOnboardingType>() {{
        // HS200 remodel
        put(new Pair<>(EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType(), "HS200"), KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200_REMODEL);

        // HS220 remodel
        put(new Pair<>(EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType(), "HS220"), KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220_REMODEL);

        // HS200 as Kasa plug
        put(new Pair<>(EnumDeviceType.KASA_PLUG.getDeviceType(), "HS200"), KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200);

        // HS220 as Kasa plug
        put(new Pair<>(EnumDeviceType.KASA_PLUG.getDeviceType(), "HS220"), KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220);
    }};

    /**
     * Exact, case-sensitive model lookup; e.g. "KP125M" reaches its own case rather than KP125's,
     * and "hs100" or "HS100 " return null.
     */
    public static KasaDeviceOnboardingType getOnboardingTypeByModel(String model){
        // A switch on a null String throws NullPointerException, so null must be returned before
        // it.
        if (model == null){
            return null;
        }
        switch (model) {
            case "HS105":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_HS105;
            // Versioned names are listed explicitly as aliases; "HS200.V2" maps here directly
            // because it is not one of the remodel models.
            case "HS200":
            case "HS200.V2":
                return KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200;
            case "HS220":
                return KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220;
            case "KS220":
                return KasaDeviceOnboardingType.DEViCE_SMART_DIMMER_KS220;
            case "KS225":
                return KasaDeviceOnboardingType.DEViCE_SMART_DIMMER_KS225;
            case "KS230":
                return KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS230;
            case "KS200":
                return KasaDeviceOnboardingType.DEViCE_SMART_SWITCH_KS200;
            case "KS205":
                return KasaDeviceOnboardingType.DEViCE_SMART_SWITCH_KS205;
            case "HS210":
                return KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_210_SERIES;
            case "HS300":
                return KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_HS300;
            case "KP303":
                return KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_KP303;
            case "HS107":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_TWO_OUTLET;
            case "KP200":
                return KasaDeviceOnboardingType.DEVICE_SMART_INDOOR_POWER_OUTLET;
            case "KP115":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP115;
            case "EP25":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_EP25;
            case "HS103":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_HS103;
            case "KS240":
                return KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_STRIP_KS240;
            case "KP125":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125;
            case "HS100":
            case "HS100.V2":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG;
            case "HS110":
            case "HS110.V2":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_HS110;
            case "KP105":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP105;

            // Several models share one onboarding type through stacked case labels; e.g. both EP40
            // and KP400 give the two-outlet outdoor plug type.
            case "EP40":
            // fall through
            case "KP400":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET;

            case "KP125M":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP125M;

            case "KP401":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP401;
            case "KP405":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP405;

            case "EP40M":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M;

            case "EP40A":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A;
            case "KL110":
            case "KL110B":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE;

            case "KL50B":
            case "KL50":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE;

            case "KL60":
            case "KL60B":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_WARM_AMBER;

            case "KL120":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120;
            case "LB110":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110;
            case "LB100":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100;
            case "LB120":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120;
            case "LB200":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200;
            case "LB130":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB130;
            case "LB230":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB230;

            case "KL130B":
            case "KL130":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL130;

            case "KL125":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL125;
            case "KL135":
                return KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL135;
            case "KL430":
                return KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL430;
            // Strip lengths are separate model strings, so a new length needs its own case label.
            case "KL400L5":
            case "KL400L10":
            case "KL400L20":
                return KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL400;

            case "KL420L5":
            case "KL420L10":
                return KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL420;

            case "KD310":
                // fall through
            case "KD110":
                return KasaDeviceOnboardingType.DEVICE_CAMERA_DOORBELL;

            // Six camera models share the pan-tilt type; KC115 and KC110 join through the stacked
            // labels.
            case "KC115":
            case "KC110":
                // fall through
            case "EC70":
            case "EC71":
            case "KC411S":
            case "KC410S":
                return KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA;

            case "KE110":
                return KasaDeviceOnboardingType.DEVICE_SMART_THERMOSTAT_KE110;
            case "KE100":
                return KasaDeviceOnboardingType.DEVICE_SMART_THERMOSTAT_KE100;
            case "KH100":
                return KasaDeviceOnboardingType.DEVICE_SMART_HUB_KH100;

            case "ES20M":
                // fall through
            case "KS220M":
                return KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS220M;
            case "KS200M":
                return KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_WITH_SENSOR;
            case "KP100":
                // fall through
            case "EP10":
                return KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP100_EP10;
            case "KC420WS":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA_KC420WS;
            case "KC200":
                return KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA;

            // Stacked labels again: all six of these models give DEVICE_SPOT_CAMERA.
            case "KC100":
                // fall through
            case "KC105":
                // fall through
            case "EC60":
                // fall through
            case "KC400":
                // fall through
            case "KC405":
                // fall through
            case "KC401":
                return KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA;

            case "KC310":
                return KasaDeviceOnboardingType.DEVICE_CAMERA_HUB_LITE;

            case "KC300":
                return KasaDeviceOnboardingType.DEVICE_CAMERA_HUB;

            case "KC120":
                return KasaDeviceOnboardingType.DEVICE_IP_CAMERA;
        }
        // Any model without a case, including the empty string, ends here with null.
        return null;
    }

    public static KasaDeviceOnboardingType getOnboardingType(String deviceType, String deviceModel) {
        KasaDeviceOnboardingType type;
        // For HS200 and HS220 the device type decides between the remodel and plain types, and
        // there is no fallback to the model switch: a pair not in the map returns null.
        if (isRemodelModel(deviceModel)) {
            // E.g. (KASA_PLUG's device type, "HS220") gives DEVICE_SMART_DIMMER_HS220, and
            // (TAPO_REMODEL_KASA_SWITCH's device type, "HS220") gives
            // DEVICE_SMART_DIMMER_HS220_REMODEL.
            type = (KasaDeviceOnboardingType) onboardingTypeMap.get(new Pair<>(deviceType, deviceModel));

        } else {
            // Outside the remodel models deviceType is ignored and may be anything, including
            // null.
            type = getOnboardingTypeByModel(deviceModel);
        }

        return type;
    }

    private static boolean isRemodelModel(String deviceModel) {
        // Calling equals on the literals keeps this null-safe: a null model returns false and goes
        // to getOnboardingTypeByModel, which returns null for it.
        return "HS220".equals(deviceModel)
                || "HS200".equals(deviceModel);
    }
}
