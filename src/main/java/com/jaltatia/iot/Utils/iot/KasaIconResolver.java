/*
 * Maps device onboarding type values, passed as strings, to model labels, localized display names
 * and drawable resource ids, and groups those values into category lists. Static initializer
 * blocks fill the lists once at class load, and each getter hands back the shared list object
 * itself. Each lookup parses the string with KasaDeviceOnboardingType.fromValue and switches on
 * the enum. Null, unknown or unlisted types fall back to "" or -1. Some plug image lookups pass a
 * base id through KasaUserFormFactors, taken from the app's dependency container and init()ed when
 * the caller supplies none. getImageResIdForDeviceMap first derives a type from a model and icon
 * pair, then reuses getDeviceImageResId.
 */
package com.jaltatia.iot.Utils.iot;

import android.app.Activity;
import android.content.Context;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType;
import com.midetec.common.utils.TextUtils;

import app.core.AppController;
import app.kasa.belvilor.DeviceNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Has only static members and is never instantiated here. Every lookup takes the type value string
 * that KasaDeviceOnboardingType.getValue produces, not the enum, except getDeviceName, which takes
 * the enum directly.
 */
public class KasaIconResolver {

    /**
     * Holds the values of the eleven camera types added in the first static block, including both
     * camera hub types. The generic DEVICE_SPOT_CAMERA and DEVICE_SPOT_PAN_TILT_CAMERA values are
     * not members, although every switch below handles them.
     */
    private static final List cameraTypes = new ArrayList();
    /**
     * Holds a single value. The doorbell is kept apart from cameraTypes, although
     * getCameraIconResId handles it with the cameras.
     */
    private static final List doorbellTypes = new ArrayList();
    /**
     * Holds sixteen plug, power strip and outdoor plug values. DEVICE_SMART_PLUG_MINI is not a
     * member, although the name, model and image switches each give it a case.
     */
    private static final List plugTypes = new ArrayList();
    /**
     * Filled only by copying bulbTypes and then veldeRixTypes, so its order is the thirteen bulbs
     * followed by the three light strips, sixteen entries in all.
     */
    private static final List lightTypes = new ArrayList();
    /**
     * Holds thirteen bulb values: the KL series first, then the LB series.
     */
    private static final List bulbTypes = new ArrayList();
    /**
     * Holds the three light strip values, KL400, KL420 and KL430.
     */
    private static final List veldeRixTypes = new ArrayList();
    /**
     * Holds one value, the KH100 hub.
     */
    private static final List hubTypes = new ArrayList();
    /**
     * Holds ten switch and dimmer values. HS200 and HS220 are also in defaultTypes, so a value can
     * sit in this list and in defaultTypes at once.
     */
    private static final List switchTypes = new ArrayList();
    /**
     * Holds one value, the KE100 thermostat.
     */
    private static final List thermostatTypes = new ArrayList();

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. This is unlike the other lists, which are growable
     * ArrayLists. KP125 is also in plugTypes, and HS200 and HS220 are also in switchTypes.
     */
    private final static List defaultTypes = Arrays.asList(
            KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125.getValue(),
            KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200.getValue(),
            KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220.getValue());

    /**
     * Returns the shared list, not a copy, so any change a caller makes is seen by every later
     * caller. It is not reflected in lightTypes, which was filled once at class load.
     */
    public static List getBulbTypes() {
        return bulbTypes;
    }

    /**
     * Returns the shared camera list itself. Callers that test membership see exactly the eleven
     * values added in the block below.
     */
    public static List getCameraTypes() {
        return cameraTypes;
    }

    static {
        // The static blocks run once, in textual order, when the class is first initialized. So
        // every list is filled before any public method can return it to an outside caller.
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA_KC100.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA_KC105_EC60.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA_KC110.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_IP_CAMERA.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_CAMERA_HUB.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_CAMERA_HUB_LITE.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_SPOT_CAMERA_KC400_KC401.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S.getValue());
        cameraTypes.add(KasaDeviceOnboardingType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue());
    }

    public static List getDoorbellTypes() {
        return doorbellTypes;
    }

    static {
        // Kept in its own block and list, so doorbell membership can be tested apart from cameras.
        doorbellTypes.add(KasaDeviceOnboardingType.DEVICE_CAMERA_DOORBELL.getValue());
    }

    static {
        // Each add stores the string from getValue(). Membership tests against this list must use
        // that same string form, not the enum constant.
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_HS103.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_HS105.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_HS110.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_HS300.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP100_EP10.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP105.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP115.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_PLUG_MINI_KP125.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_POWER_STRIP_KP303.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP401.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_KP405.getValue());
        plugTypes.add(KasaDeviceOnboardingType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue());
    }

    static {
        // This block must keep running before the block that builds lightTypes, since that block
        // copies whatever bulbTypes holds at that moment.
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL125.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL130.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_MULTICOLOR_KL135.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_FILAMENT_WARM_AMBER.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB230.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_COLOR_CHANGING_LB130.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110.getValue());
        bulbTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100.getValue());
    }

    static {
        // Only light strips go here. Bulbs and strips are merged into lightTypes further down.
        veldeRixTypes.add(KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL400.getValue());
        veldeRixTypes.add(KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL420.getValue());
        veldeRixTypes.add(KasaDeviceOnboardingType.DEVICE_LIGHT_STRIP_KL430.getValue());
    }

    static {
        // Static initializers run in textual order, so this block must stay below the bulb and
        // light strip blocks. If it moved above them, it would copy two empty lists. addAll copies
        // the elements once, at class load, so values added to bulbTypes or veldeRixTypes later
        // do not appear in lightTypes.
        lightTypes.addAll(bulbTypes);
        lightTypes.addAll(veldeRixTypes);
    }

    static {
        // A one-element list. getHubTypes returns it as is.
        hubTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_HUB_KH100.getValue());
    }

    static {
        // DEViCE_ and DEVICE_ prefixed names are distinct identifiers in Java, so both spellings
        // here refer to separate enum constants and must be used exactly as written.
        switchTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_HS200.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_210_SERIES.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_HS220.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS230.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEViCE_SMART_SWITCH_KS200.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEViCE_SMART_DIMMER_KS220.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_DIMMER_KS220M.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEViCE_SMART_SWITCH_KS205.getValue());
        switchTypes.add(KasaDeviceOnboardingType.DEViCE_SMART_DIMMER_KS225.getValue());
    }

    static {
        // A one-element list. Only KE100 is listed, although getDeviceImageResId also knows KE110.
        thermostatTypes.add(KasaDeviceOnboardingType.DEVICE_SMART_THERMOSTAT_KE100.getValue());
    }

    /**
     * Returns the printed model label for a type value, or "" when either argument is null, when
     * fromValue yields null, or when the type has no case. A generic type lists every model it
     * covers, joined by slashes. For example, DEVICE_SPOT_CAMERA gives
     * "EC60/KC100/KC105/KC400/KC401", while DEVICE_SPOT_CAMERA_KC100 gives just "KC100".
     */
    private static String resolveModelName(Context context, String deviceType) {
        if (context == null || deviceType == null) {
            return "";
        }
        KasaDeviceOnboardingType type = KasaDeviceOnboardingType.fromValue(deviceType);
        // A switch on a null enum would throw NullPointerException, so an unrecognized value must
        // be turned into "" before the switch.
        if (type == null) return "";
        switch (type) {
            // Cameras
            case DEVICE_SPOT_CAMERA:
                // The generic spot camera and pan-tilt constants return the union of their
                // specific variants' labels. The variant cases further down return narrower
                // labels.
                return "EC60/KC100/KC105/KC400/KC401";
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return "EC70/KC110/KC115/KC410S/KC411S";
            case DEVICE_CAMERA_HUB_LITE:
                return "KC310";
            case DEVICE_CAMERA_HUB:
                return "KC300";
            case DEVICE_OUTDOOR_CAMERA:
                return "KC200";
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return "KC420WS";
            case DEVICE_IP_CAMERA:
                return "KC120";
            case DEVICE_SPOT_CAMERA_KC100:
                return "KC100";
            case DEVICE_SPOT_CAMERA_KC105_EC60:
                return "KC105/EC60";
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC110:
                return "KC110";
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70:
                return "KC115/EC70";
            case DEVICE_SPOT_CAMERA_KC400_KC401:
                return "KC400/KC401";
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S:
                return "KC410S/KC411S";

            // Doorbell
            case DEVICE_CAMERA_DOORBELL:
                return "KD110";

            // Plugs
            case DEVICE_SMART_PLUG_MINI_KP100_EP10:
                return "KP100/EP10";
            case DEVICE_SMART_PLUG_MINI_KP105:
                return "KP105";
            case DEVICE_SMART_PLUG_MINI_KP115:
                return "KP115";
            case DEVICE_SMART_PLUG_MINI_KP125:
                return "KP125/EP25";
            // The generic mini plug label overlaps the KP100_EP10, HS103 and HS105 cases, which
            // each return only their own model.
            case DEVICE_SMART_PLUG_MINI:
                return "KP100/HS103/HS105";
            case DEVICE_SMART_PLUG_MINI_HS103:
                return "HS103";
            case DEVICE_SMART_PLUG_MINI_HS105:
                return "HS105";
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return "HS107";
            case DEVICE_SMART_PLUG:
                return "HS100";
            case DEVICE_SMART_PLUG_HS110:
                return "HS110";
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return "KP200";
            case DEVICE_SMART_POWER_STRIP_KP303:
                return "KP303";
            case DEVICE_SMART_POWER_STRIP_HS300:
                return "HS300";
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return "KP400/EP40";
            case DEVICE_OUTDOOR_SMART_PLUG_KP401:
                return "KP401";
            case DEVICE_OUTDOOR_SMART_PLUG_KP405:
                return "KP405";
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return "EP40A";

            // Light Bulbs
            case DEVICE_SMART_BULB_DIMMABLE_WHITE:
                return "KL110/KL110B";
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120:
                return "KL120";
            case DEVICE_SMART_BULB_MULTICOLOR_KL125:
                return "KL125";
            case DEVICE_SMART_BULB_MULTICOLOR_KL130:
                return "KL130/KL130B";
            case DEVICE_SMART_BULB_MULTICOLOR_KL135:
                return "KL135";
            case DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE:
                return "KL50/KL50B";
            case DEVICE_SMART_BULB_FILAMENT_WARM_AMBER:
                return "KL60/KL60B";
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB230:
                return "LB230";
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200:
                return "LB200";
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB130:
                return "LB130";
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120:
                return "LB120";
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110:
                return "LB110";
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100:
                return "LB100";

            // Light Strips
            case DEVICE_LIGHT_STRIP_KL400:
                return "KL400";
            case DEVICE_LIGHT_STRIP_KL420:
                return "KL420";
            case DEVICE_LIGHT_STRIP_KL430:
                return "KL430/KL430E";

            // Hubs
            case DEVICE_SMART_HUB_KH100:
                return "KH100";

            // Switches
            case DEVICE_SMART_SWITCH_HS200:
                return "HS200";
            case DEVICE_SMART_SWITCH_210_SERIES:
                return "HS210 KIT/HS210";
            case DEVICE_SMART_DIMMER_HS220:
                return "HS220";
            case DEVICE_SMART_DIMMER_KS230:
                return "KS230 KIT";
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return "KS200M";
            case DEVICE_SMART_DIMMER_KS220M:
                return "ES20M/KS220M";
            case DEViCE_SMART_SWITCH_KS200:
                return "KS200";
            case DEViCE_SMART_DIMMER_KS220:
                return "KS220";
            case DEViCE_SMART_SWITCH_KS205:
                return "KS205";
            case DEViCE_SMART_DIMMER_KS225:
                return "KS225";

            // Thermostats
            case DEVICE_SMART_THERMOSTAT_KE100:
                return "KE100";

            // Types with no case here, such as those handled only in getDeviceImageResId, get "".
            default:
                return "";
        }
    }

    /**
     * Resolves a localized display name through the static AppContext.context. It returns "" when
     * the type or that context is null. Many types share one string resource; for example, all
     * five dimmable white bulbs and all three light strips map to a single name each.
     */
    public static String getDeviceName(KasaDeviceOnboardingType type) {
        Context context = AppContext.context;
        if (type == null || context == null) return "";
        switch (type) {
            // Cameras
            case DEVICE_SPOT_CAMERA_KC100:
            case DEVICE_SPOT_CAMERA_KC105_EC60:
            case DEVICE_SPOT_CAMERA_KC400_KC401:
            case DEVICE_SPOT_CAMERA:
                return context.getString(R.string.kasa_camera_smart_spot);
            // Each camera hub variant has its own string resource, unlike the spot camera
            // variants, which share one.
            case DEVICE_CAMERA_HUB_LITE:
                return context.getString(R.string.kc310_camera_battery);
            case DEVICE_CAMERA_HUB:
                return context.getString(R.string.kc300_camera_battery);
            case DEVICE_OUTDOOR_CAMERA:
                // Returns a literal model code rather than a string resource, so this name is the
                // same in every locale.
                return "KC200";
            // Only the KC420WS outdoor camera uses the localized outdoor camera string. The other
            // outdoor camera constant takes the literal branch above.
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return context.getString(R.string.kasa_camera_outdoor);
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC110:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S:
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return context.getString(R.string.kasa_spot_pan_tilt_camera);
            case DEVICE_IP_CAMERA:
                return context.getString(R.string.kasa_camera);
            // Doorbell
            case DEVICE_CAMERA_DOORBELL:
                return context.getString(R.string.kasa_smart_doorbell);

            // Plugs
            case DEVICE_SMART_PLUG_MINI_KP100_EP10:
                // KP100_EP10, KP105, the generic mini plug, HS103, HS105 and the base HS100 plug
                // all resolve to the same generic plug string.
                return context.getString(R.string.plug);
            case DEVICE_SMART_PLUG_MINI_KP105:
                return context.getString(R.string.plug);
            case DEVICE_SMART_PLUG_MINI_KP115:
                // KP115 and HS110 share the energy monitoring name.
                return context.getString(R.string.kasa_smart_plug_energy_monitoring);
            case DEVICE_SMART_PLUG_MINI_KP125:
                return context.getString(R.string.kasa_smart_plug_selrelix);
            case DEVICE_SMART_PLUG_MINI:
            case DEVICE_SMART_PLUG_MINI_HS103:
            case DEVICE_SMART_PLUG_MINI_HS105:
                return context.getString(R.string.plug);
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return context.getString(R.string.kasa_smart_plug_2_outlets);
            case DEVICE_SMART_PLUG:
                return context.getString(R.string.plug);
            case DEVICE_SMART_PLUG_HS110:
                return context.getString(R.string.kasa_smart_plug_energy_monitoring);
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return context.getString(R.string.kasa_smart_plug_in_wall_outlet);
            case DEVICE_SMART_POWER_STRIP_KP303:
                return context.getString(R.string.kasa_smart_plug_power_strip_3_outlets);
            case DEVICE_SMART_POWER_STRIP_HS300:
                return context.getString(R.string.kasa_smart_plug_power_strip_energy_monitor);
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return context.getString(R.string.kasa_smart_plug_outdoor_2_outlets);
            case DEVICE_OUTDOOR_SMART_PLUG_KP401:
                return context.getString(R.string.smart_plug_outdoor_smart_plug);
            case DEVICE_OUTDOOR_SMART_PLUG_KP405:
                return context.getString(R.string.kasa_smart_plug_outdoor_dimmer);
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                // The EP40A outdoor two-outlet plug uses a different resource from the other
                // outdoor two-outlet type above.
                return context.getString(R.string.selrelix_smart_plug);

            // Light Bulbs
            case DEVICE_SMART_BULB_DIMMABLE_WHITE:
                return context.getString(R.string.kasa_smart_bulb_dimmable_white);
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120:
                return context.getString(R.string.kasa_smart_bulb_dimmable_white);
            case DEVICE_SMART_BULB_MULTICOLOR_KL125:
                return context.getString(R.string.kasa_smart_bulb_multicolor);
            case DEVICE_SMART_BULB_MULTICOLOR_KL130:
                return context.getString(R.string.kasa_smart_bulb_multicolor);
            case DEVICE_SMART_BULB_MULTICOLOR_KL135:
                return context.getString(R.string.kasa_smart_bulb_multicolor);
            case DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE:
                return context.getString(R.string.kasa_smart_bulb_soft_white);
            case DEVICE_SMART_BULB_FILAMENT_WARM_AMBER:
                return context.getString(R.string.kasa_smart_bulb_warm_amber);
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB230:
                return context.getString(R.string.kasa_smart_bulb_color_changing);
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200:
                return context.getString(R.string.kasa_smart_bulb_dimmable_white);
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB130:
                return context.getString(R.string.kasa_smart_bulb_color_changing);
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120:
                return context.getString(R.string.kasa_smart_bulb_dimmable_white);
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110:
                return context.getString(R.string.kasa_smart_bulb_dimmable_white);
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100:
                return context.getString(R.string.kasa_smart_bulb_dimmable_white);

            // Light Strips
            case DEVICE_LIGHT_STRIP_KL400:
                return context.getString(R.string.kasa_smart_light_strip);
            case DEVICE_LIGHT_STRIP_KL420:
                return context.getString(R.string.kasa_smart_light_strip);
            case DEVICE_LIGHT_STRIP_KL430:
                return context.getString(R.string.kasa_smart_light_strip);

            // Switches
            case DEVICE_SMART_SWITCH_HS200:
                return context.getString(R.string.kasa_smart_switch_light);
            case DEVICE_SMART_SWITCH_210_SERIES:
                return context.getString(R.string.kasa_smart_switch_3_way_light);
            case DEVICE_SMART_DIMMER_HS220:
                return context.getString(R.string.kasa_smart_switch_dimmer);
            case DEVICE_SMART_DIMMER_KS230:
                return context.getString(R.string.kasa_smart_switch_3_way_dimmer);
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return context.getString(R.string.kasa_smart_switch_light_motion_sensor);
            case DEVICE_SMART_DIMMER_KS220M:
                return context.getString(R.string.kasa_smart_switch_dimmer_motion_sensor);
            // KS200, KS205 and the KS225 dimmer all share the KS200 switch string. Only KS220 has
            // its own dimmer string.
            case DEViCE_SMART_SWITCH_KS200:
            case DEViCE_SMART_SWITCH_KS205:
            case DEViCE_SMART_DIMMER_KS225:
                return context.getString(R.string.smart_switch_ks200);
            case DEViCE_SMART_DIMMER_KS220:
                return context.getString(R.string.smart_dimmer_ks220);

            // KH100 and KE100 have no case in this switch, so their display name is "", though
            // they do have model labels and images.
            default:
                return "";
        }
    }

    /**
     * Delegates to the form factors object with the base id and the static app context, and
     * returns whatever it maps the id to. formFactors must be non-null here, and both image
     * methods make sure of that before calling.
     */
    private static int resolveImageResourceId(int resourceId, KasaUserFormFactors formFactors) {
        return formFactors.getImageResourceId(resourceId, AppContext.context);
    }

    /**
     * The returned list is the copy made at class load. Use getBulbTypes or getVeldeRixTypes to
     * see later changes to those lists.
     */
    public static List getLightTypes() {
        return lightTypes;
    }

    /**
     * Returns the shared one-element hub list.
     */
    public static List getHubTypes() {
        return hubTypes;
    }

    /**
     * Fixed size: callers may replace entries, but add or remove throws.
     */
    public static List getDefaultTypes() {
        return defaultTypes;
    }

    /**
     * Get the icon resource ID for cameras and the doorbell
     */
    public static int getCameraIconResId(String deviceType) {
        // Returns -1 for a null value, an unrecognized value, or any non-camera, non-doorbell
        // type, so callers must check for -1 before using the id. All four spot camera constants
        // share one icon, and all four pan-tilt constants share another.
        if (deviceType == null) return -1;
        KasaDeviceOnboardingType type = KasaDeviceOnboardingType.fromValue(deviceType);
        if (type == null) return -1;
        switch (type) {
            case DEVICE_SPOT_CAMERA:
            case DEVICE_SPOT_CAMERA_KC100:
            case DEVICE_SPOT_CAMERA_KC105_EC60:
            case DEVICE_SPOT_CAMERA_KC400_KC401:
                return 2131235043;
            case DEVICE_SPOT_PAN_TILT_CAMERA:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC110:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S:
                return 2131235044;
            case DEVICE_CAMERA_HUB_LITE:
                return 2131235048;
            case DEVICE_CAMERA_HUB:
                return 2131235047;
            case DEVICE_OUTDOOR_CAMERA:
                return 2131235046;
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return 2131235049;
            case DEVICE_IP_CAMERA:
                return 2131235045;
            case DEVICE_CAMERA_DOORBELL:
                return 2131235050;
            default:
                return -1;
        }
    }

    /**
     * Get form image for the given device type
     */
    public static int getFormImageResId(String deviceType, boolean isSelected, KasaUserFormFactors formFactors) {
        // When formFactors is null, a shared instance is fetched from the dependency container and
        // init() is called on it. This happens before the type is parsed, so even unknown types
        // cause the fetch. A caller-supplied instance is used as is, without init(). The
        // reassignment only changes the local parameter.
        if (deviceType == null) return -1;
        if (formFactors == null) {
            formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
            formFactors.init();
        }
        KasaDeviceOnboardingType type = KasaDeviceOnboardingType.fromValue(deviceType);
        if (type == null) return -1;
        switch (type) {
            case DEVICE_SPOT_CAMERA:
            case DEVICE_SPOT_CAMERA_KC100:
            case DEVICE_SPOT_CAMERA_KC105_EC60:
            case DEVICE_SPOT_CAMERA_KC400_KC401:
                // isSelected picks between two ids per type. Constants that share a case share
                // both ids.
                return isSelected ? 2131233632 : 2131233633;
            case DEVICE_SPOT_PAN_TILT_CAMERA:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC110:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S:
                return isSelected ? 2131233634 : 2131233635;
            case DEVICE_CAMERA_HUB_LITE:
                return isSelected ? 2131233636 : 2131233637;
            case DEVICE_CAMERA_HUB:
                return isSelected ? 2131233659 : 2131233660;
            case DEVICE_OUTDOOR_CAMERA:
                return isSelected ? 2131233476 : 2131233477;
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return isSelected ? 2131233478 : 2131233479;
            case DEVICE_IP_CAMERA:
                return isSelected ? 2131233391 : 2131233392;
            case DEVICE_CAMERA_DOORBELL:
                return isSelected ? 2131233397 : 2131233398;
            case DEVICE_SMART_PLUG_MINI_KP100_EP10:
                // For KP100_EP10, the selected id is the higher of the pair, the reverse of the
                // camera cases above.
                return isSelected ? 2131233602 : 2131233601;
            case DEVICE_SMART_PLUG_MINI_KP105:
                // Only five case groups pass their ids through resolveImageResourceId: KP105,
                // KP115, the mini plug group, HS110 and KP303. For example, KP105 with isSelected
                // true returns formFactors.getImageResourceId(2131233591, AppContext.context). The
                // other cases return their id directly.
                return isSelected
                        ? resolveImageResourceId(2131233591, formFactors)
                        : resolveImageResourceId(2131233604, formFactors);
            case DEVICE_SMART_PLUG_MINI_KP115:
                return isSelected
                        ? resolveImageResourceId(2131233596, formFactors)
                        : resolveImageResourceId(2131233609, formFactors);
            case DEVICE_SMART_PLUG_MINI_KP125:
                // KP125 returns the same pair of base ids as the mini plug group below, but
                // without the form factor mapping.
                return isSelected ? 2131233589 : 2131233588;
            case DEVICE_SMART_PLUG_MINI:
            case DEVICE_SMART_PLUG_MINI_HS103:
            case DEVICE_SMART_PLUG_MINI_HS105:
                return isSelected
                        ? resolveImageResourceId(2131233589, formFactors)
                        : resolveImageResourceId(2131233588, formFactors);
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return isSelected ? 2131233586 : 2131233585;
            case DEVICE_SMART_PLUG:
                return isSelected ? 2131233587 : 2131233574;
            case DEVICE_SMART_PLUG_HS110:
                return isSelected
                        ? resolveImageResourceId(2131233576, formFactors)
                        : resolveImageResourceId(2131233575, formFactors);
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return isSelected ? 2131233619 : 2131233618;
            case DEVICE_SMART_POWER_STRIP_KP303:
                return isSelected
                        ? resolveImageResourceId(2131233620, formFactors)
                        : resolveImageResourceId(2131233624, formFactors);
            case DEVICE_SMART_POWER_STRIP_HS300:
                // HS300 shares its selected id with KP303. Its unselected id differs, and it skips
                // the form factor mapping.
                return isSelected ? 2131233620 : 2131233623;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return isSelected ? 2131233616 : 2131233615;
            case DEVICE_OUTDOOR_SMART_PLUG_KP401:
                return isSelected ? 2131233617 : 2131233614;
            case DEVICE_OUTDOOR_SMART_PLUG_KP405:
                return isSelected ? 2131233617 : 2131233614;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return isSelected ? 2131233616 : 2131233615;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE:
                // Every KL bulb shares one selected id, and each has its own unselected image.
                // KL60 names its unselected drawable through R.
                return isSelected ? 2131233553 : 2131233552;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120:
                return isSelected ? 2131233553 : 2131233546;
            case DEVICE_SMART_BULB_MULTICOLOR_KL125:
                return isSelected ? 2131233553 : 2131233547;
            case DEVICE_SMART_BULB_MULTICOLOR_KL130:
                return isSelected ? 2131233553 : 2131233548;
            case DEVICE_SMART_BULB_MULTICOLOR_KL135:
                return isSelected ? 2131233553 : 2131233549;
            case DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE:
                return isSelected ? 2131233553 : 2131233550;
            case DEVICE_SMART_BULB_FILAMENT_WARM_AMBER:
                return isSelected ? 2131233553 : R.drawable.ic_kasa_smart_bulb_kl60_series;
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB230:
                // The LB230 and LB200 bulbs share one selected id, and LB130, LB120, LB110 and
                // LB100 share another.
                return isSelected ? 2131233560 : 2131233561;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200:
                return isSelected ? 2131233560 : 2131233559;
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB130:
                return isSelected ? 2131233555 : 2131233558;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120:
                return isSelected ? 2131233555 : 2131233557;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110:
                return isSelected ? 2131233555 : 2131233556;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100:
                return isSelected ? 2131233555 : 2131233554;
            case DEVICE_LIGHT_STRIP_KL400:
                return isSelected ? 2131233562 : 2131233563;
            case DEVICE_LIGHT_STRIP_KL420:
                return isSelected ? 2131233562 : R.drawable.ic_kasa_smart_bulb_light_strip_kl420;
            case DEVICE_LIGHT_STRIP_KL430:
                // KL430 ignores isSelected and returns the same id either way.
                return 2131233565;
            case DEVICE_SMART_HUB_KH100:
                // The hub and, further down, the thermostat also ignore isSelected.
                return R.drawable.ic_kasa_kh100;
            case DEVICE_SMART_SWITCH_HS200:
                return isSelected ? 2131233628 : 2131233629;
            case DEVICE_SMART_SWITCH_210_SERIES:
                // HS210's selected id is the same as KS230's selected id. Their unselected ids
                // differ.
                return isSelected
                        ? 2131233543
                        : 2131233544;
            case DEVICE_SMART_DIMMER_HS220:
                return isSelected ? 2131233567 : 2131233568;
            case DEVICE_SMART_DIMMER_KS230:
                return isSelected ? 2131233543 : 2131233545;
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return isSelected ? 2131233571 : 2131233572;
            case DEVICE_SMART_DIMMER_KS220M:
                return isSelected ? 2131233569 : 2131233570;
            case DEViCE_SMART_SWITCH_KS200:
            case DEViCE_SMART_SWITCH_KS205:
                // KS200 and KS205 reuse HS200's pair of ids. KS220 and KS225 below reuse HS220's
                // pair.
                return isSelected ? 2131233628 : 2131233629;
            case DEViCE_SMART_DIMMER_KS220:
            case DEViCE_SMART_DIMMER_KS225:
                return isSelected ? 2131233567 : 2131233568;
            case DEVICE_SMART_THERMOSTAT_KE100:
                return R.drawable.ic_kasa_ke100;
            default:
                // Types with no case, such as KS240 or the remodel switches, give -1.
                return -1;
        }
    }

    /**
     * Get icon resource ID by model string
     */
    public static int getModelIconResId(String model) {
        // Takes a raw model string rather than a type value and matches it after
        // DeviceUtils.extractModelBase reduces it. Each id equals the unselected branch of
        // getFormImageResId for the matching camera. For example, "KC200" gives the same id as
        // DEVICE_OUTDOOR_CAMERA with isSelected false. Both a null model and an unmatched base
        // return the unselected pan-tilt image, so models such as KC110 get that image through the
        // default.
        if (model == null) return 2131233635;
        switch (DeviceUtils.extractModelBase(model)) {
            // KC105 and EC60 are listed separately here, since the base extraction can yield
            // either one, and both share the KC100 group's image.
            case "KC100":
            case "KC105":
            case "EC60":
            case "KC400":
            case "KC401":
                return 2131233633;
            case "KC200":
                return 2131233477;
            case "KC300":
                return 2131233660;
            case "KC310":
                return 2131233637;
            case "KC420WS":
                return 2131233479;
            case "KC120":
                return 2131233392;
            case "KD110":
                return 2131233398;
            default:
                return 2131233635;
        }
    }

    /**
     * Get human-readable model name for the given device type.
     */
    public static String getModelName(Context context, String deviceType) {
        // Adds an empty-string check on deviceType that resolveModelName does not make. It passes
        // that method's result through TextUtils.isEmpty and returns "" when the check holds.
        if (context == null || TextUtils.isEmpty(deviceType)) return "";
        String name = resolveModelName(context, deviceType);
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Get device image resource ID for the given device type
     */
    public static int getDeviceImageResId(String deviceType, boolean isSelected, KasaUserFormFactors formFactors) {
        // Handles the widest set of types in this class. KP125M, EP40M, EP25, the two remodel
        // switches, KE110 and KS240 appear only in this switch. formFactors follows the same
        // fetch-then-init rule as getFormImageResId when null.
        if (deviceType == null) return -1;
        if (formFactors == null) {
            formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
            formFactors.init();
        }
        KasaDeviceOnboardingType type = KasaDeviceOnboardingType.fromValue(deviceType);
        if (type == null) return -1;
        switch (type) {
            case DEVICE_SPOT_CAMERA:
            case DEVICE_SPOT_CAMERA_KC100:
            case DEVICE_SPOT_CAMERA_KC105_EC60:
            case DEVICE_SPOT_CAMERA_KC400_KC401:
                // Camera and doorbell images ignore isSelected and use named drawables, one per
                // camera family.
                return R.drawable.ic_kasa_kc_100;
            case DEVICE_SPOT_PAN_TILT_CAMERA:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC110:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC115_EC70:
            case DEVICE_SPOT_PAN_TILT_CAMERA_KC410S_KC411S:
                return R.drawable.ic_kasa_kc_110;
            case DEVICE_CAMERA_HUB_LITE:
                return R.drawable.ic_kasa_kc_310;
            case DEVICE_CAMERA_HUB:
                return R.drawable.ic_kasa_kc_300;
            case DEVICE_OUTDOOR_CAMERA:
                return R.drawable.ic_kasa_kc_200;
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return R.drawable.ic_kasa_kc_420ws;
            case DEVICE_IP_CAMERA:
                return R.drawable.ic_kasa_kc_120;
            case DEVICE_CAMERA_DOORBELL:
                return R.drawable.ic_kasa_kd_110;
            case DEVICE_SMART_PLUG_MINI_KP100_EP10:
                // isSelected matters only for KP105, KP115 and the mini plug group. Their selected
                // branch maps the base id 2131233407, which other plugs such as KP100_EP10, KP125,
                // KP125M and EP25 return directly without mapping.
                return 2131233407;
            case DEVICE_SMART_PLUG_MINI_KP105:
                return isSelected
                        ? resolveImageResourceId(2131233407, formFactors)
                        : resolveImageResourceId(2131233604, formFactors);
            case DEVICE_SMART_PLUG_MINI_KP115:
                return isSelected
                        ? resolveImageResourceId(2131233407, formFactors)
                        : resolveImageResourceId(2131233609, formFactors);
            case DEVICE_SMART_PLUG_MINI_KP125:
                return 2131233407;
            case DEVICE_OUTDOOR_SMART_PLUG_KP125M:
                return 2131233407;
            case DEVICE_SMART_PLUG_MINI:
            case DEVICE_SMART_PLUG_MINI_HS103:
            case DEVICE_SMART_PLUG_MINI_HS105:
                // For example, HS103 with isSelected false returns
                // formFactors.getImageResourceId(2131233588, AppContext.context). That base id is
                // the one getFormImageResId maps for the same unselected case.
                return isSelected
                        ? resolveImageResourceId(2131233407, formFactors)
                        : resolveImageResourceId(2131233588, formFactors);
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return R.drawable.ic_kasa_hs_107;
            case DEVICE_SMART_PLUG:
                return 2131233406;
            case DEVICE_SMART_PLUG_HS110:
                return 2131233406;
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return R.drawable.ic_kasa_kp_200;
            case DEVICE_SMART_POWER_STRIP_KP303:
                return 2131233415;
            case DEVICE_SMART_POWER_STRIP_HS300:
                return 2131233415;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                // The generic outdoor two-outlet plug, EP40A and EP40M all share the EP40A
                // drawable, and KP401 shares the KP405 drawable.
                return R.drawable.ic_kasa_ep40a;
            case DEVICE_OUTDOOR_SMART_PLUG_KP401:
                return R.drawable.ic_kasa_kp_405;
            case DEVICE_OUTDOOR_SMART_PLUG_KP405:
                return R.drawable.ic_kasa_kp_405;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return R.drawable.ic_kasa_ep40a;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M:
                return R.drawable.ic_kasa_ep40a;
            case DEVICE_SMART_PLUG_EP25:
                return 2131233407;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE:
                // Bulbs map to three shared drawables: a KL100 image for most KL and LB models, a
                // KL50 image for both filament bulbs, and a KL200 image for LB230 and LB200.
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_KL120:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_MULTICOLOR_KL125:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_MULTICOLOR_KL130:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_MULTICOLOR_KL135:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_FILAMENT_SOFT_WHITE:
                return R.drawable.ic_kasa_kl_50;
            case DEVICE_SMART_BULB_FILAMENT_WARM_AMBER:
                return R.drawable.ic_kasa_kl_50;
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB230:
                return R.drawable.ic_kasa_kl_200;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB200:
                return R.drawable.ic_kasa_kl_200;
            case DEVICE_SMART_BULB_COLOR_CHANGING_LB130:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB120:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB110:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_DIMMABLE_WHITE_LB100:
                return R.drawable.ic_kasa_kl_100;
            case DEVICE_LIGHT_STRIP_KL400:
                return R.drawable.ic_kasa_light_strips;
            case DEVICE_LIGHT_STRIP_KL420:
                return R.drawable.ic_kasa_light_strips;
            case DEVICE_LIGHT_STRIP_KL430:
                return R.drawable.ic_kasa_light_strips;
            case DEVICE_SMART_HUB_KH100:
                return R.drawable.ic_kasa_kh100;
            case DEVICE_SMART_SWITCH_HS200:
                return R.drawable.ic_kasa_hs_200;
            case DEVICE_SMART_SWITCH_210_SERIES:
                return R.drawable.ic_kasa_hs_210;
            case DEVICE_SMART_DIMMER_HS220:
                return R.drawable.ic_kasa_hs_220;
            case DEVICE_SMART_DIMMER_KS230:
                return R.drawable.ic_kasa_ks230;
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return R.drawable.ic_kasa_ks200;
            case DEVICE_SMART_DIMMER_KS220M:
                // KS220M uses a drawable from a separate set of selection graphics, not the icon
                // set the other switches use.
                return R.drawable.graphic_select_sd_ks220;
            case DEViCE_SMART_SWITCH_KS200:
                return R.drawable.ic_ks200;
            case DEViCE_SMART_DIMMER_KS220:
                return R.drawable.ic_kasa_ks220;
            case DEViCE_SMART_SWITCH_KS205:
                return R.drawable.ic_ks200;
            case DEViCE_SMART_DIMMER_KS225:
                return R.drawable.ic_kasa_ks220;
            case DEVICE_SMART_SWITCH_HS200_REMODEL:
                // The remodel switch and dimmer share the KS200 and KS220 images.
                return R.drawable.ic_ks200;
            case DEVICE_SMART_DIMMER_HS220_REMODEL:
                return R.drawable.ic_kasa_ks220;
            case DEVICE_SMART_THERMOSTAT_KE100:
                return R.drawable.ic_kasa_ke100;
            case DEVICE_SMART_THERMOSTAT_KE110:
                return R.drawable.ic_kasa_ke110;
            case DEVICE_SMART_SWITCH_STRIP_KS240:
                return R.drawable.ic_ks240;
            default:
                // Any type without a case returns -1, the same sentinel used for null or
                // unrecognized values.
                return -1;
        }
    }

    /**
     * Get image res ID for Device Map/API model and deviceIcon (type).
     */
    public static int getImageResIdForDeviceMap(String deviceModel, String deviceIcon, boolean isSelectedChildPlug) {
        // Derives the onboarding type from the model and icon pair, then converts it back to a
        // string with getValue() so that getDeviceImageResId can parse it again. Each call fetches
        // the form factors from the container and calls init() again before the lookup.
        // isSelectedChildPlug becomes isSelected, so it changes the result only for the plug cases
        // that branch on it.
        KasaDeviceOnboardingType type = KasaDeviceMapUtils.getOnboardingType(deviceModel, deviceIcon);
        KasaUserFormFactors formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
        formFactors.init();
        return getDeviceImageResId(type.getValue(), isSelectedChildPlug, formFactors);
    }

    /**
     * Opens the onboarding screen for the given design (KasaDeviceOnboardingType value).
     */
    public static void openDeviceHelp(Activity activity, String design) {
        // Passes both arguments unchanged to DeviceNavigator.openOnboarding and performs no checks
        // of its own.
        DeviceNavigator.openOnboarding(activity, design);
    }

    /**
     * Returns the shared light strip list itself.
     */
    public static List getVeldeRixTypes() {
        return veldeRixTypes;
    }

    /**
     * Returns the shared sixteen-entry plug list, which does not include the generic mini plug
     * value.
     */
    public static List getPlugTypes() {
        return plugTypes;
    }

    /**
     * Returns the shared ten-entry switch list, which overlaps defaultTypes for HS200 and HS220.
     */
    public static List getSwitchTypes() {
        return switchTypes;
    }

    /**
     * Returns the shared thermostat list, which holds only KE100.
     */
    public static List getThermostatTypes() {
        return thermostatTypes;
    }

}
