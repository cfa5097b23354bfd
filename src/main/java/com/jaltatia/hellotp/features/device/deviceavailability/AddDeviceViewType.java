/*
 * Lists the entries of an add-device picker as enum constants, each with a lookup string, a
 * DeviceType and an optional model code. fromValue turns a string back into a constant. The
 * instance methods then map that constant to string and drawable resource ids, to localized
 * display names and to a default SSID prefix. Each resource mapping is its own switch statement,
 * so a new constant needs a case in every one; otherwise it gets 0 or falls back to its
 * DeviceType's text. getLocalCountry sorts the default locale's country code into an EnumCountry
 * region. getChildAddDeviceTypeFrom and getParentAddDevceTypeFrom link the two camera hubs to
 * their child entries in both directions.
 */
package com.jaltatia.hellotp.features.device.deviceavailability;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.iot.view.quicksetup.base.EnumCountry;
import com.midetec.common.utils.Utils;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Represents list of add device types.
 */
public enum AddDeviceViewType {

    /**
     * Each constant passes its lookup string, its DeviceType and a model code or null. fromValue
     * compares against the lookup string. The model is read only in getDeviceDefaultSSIDPrefix,
     * where it picks among prefixes within one DeviceType. A null model always takes that type's
     * fallback branch.
     */
    DEVICE_SMART_PLUG(
            "DEVICE_SMART_PLUG",
            DeviceType.SMART_PLUG,
            null
    ),

    DEVICE_SMART_PLUG_MINI(
            "DEVICE_SMART_PLUG_MINI",
            DeviceType.SMART_PLUG_MINI,
            null
    ),

    /**
     * Shares SMART_PLUG_MINI with the entry above, so its SSID prefix comes from the same map
     * lookup whatever the model. No resource switch has a case for it, so both string id getters
     * and the image getter return 0, and its display text comes from DeviceType.
     */
    DEVICE_SMART_PLUG_MINI_KP125(
            "DEVICE_SMART_PLUG_MINI_KP125",
            DeviceType.SMART_PLUG_MINI,
            "KP125"
    ),

    DEVICE_RANGE_EXTENDER("DEVICE_RANGE_EXTENDER",
            DeviceType.RANGE_EXTENDER,
            null
    ),

    DEVICE_SMART_SWITCH(
            "DEVICE_SMART_SWITCH",
            DeviceType.SMART_SWITCH,
            null
    ),

    /**
     * This model lands in the first SMART_SWITCH branch of getDeviceDefaultSSIDPrefix, which gives
     * the same prefix as the fallback branch. The 210-series entry below is the only switch entry
     * that gets a different prefix.
     */
    DEVICE_SMART_SWITCH_WITH_SENSOR(
            "DEVICE_SMART_SWITCH_WITH_SENSOR",
            DeviceType.SMART_SWITCH,
            "KS200M"
    ),

    DEVICE_SMART_SWITCH_210_SERIES(
            "DEVICE_SMART_SWITCH_210_SERIES",
            DeviceType.SMART_SWITCH,
            "HS210"
    ),

    DEVICE_SMART_BULB(
            "DEVICE_SMART_BULB",
            DeviceType.SMART_BULB,
            null
    ),

    /**
     * With a null model this entry gets the plain bulb prefix. It reuses DEVICE_SMART_BULB's image
     * and primary string id but has its own secondary string id.
     */
    DEVICE_SMART_BULB_LB100_SERIES(
            "DEVICE_SMART_BULB_LB100_SERIES",
            DeviceType.SMART_BULB,
            null
    ),

    DEVICE_SMART_BULB_200_SERIES(
            "DEVICE_SMART_BULB_200_SERIES",
            DeviceType.SMART_BULB,
            "LB200"
    ),

    DEVICE_SMART_BULB_FILAMENT_SERIES(
            "DEVICE_SMART_BULB_FILAMENT_SERIES",
            DeviceType.SMART_BULB,
            null
    ),

    /**
     * Neither router entry has a case in any resource switch or in getDeviceDefaultSSIDPrefix.
     * Their ids are therefore 0, their prefix is empty and their display text comes only from
     * DeviceType.
     */
    DEVICE_SMART_ROUTER(
            "DEVICE_SMART_ROUTER",
            DeviceType.SMART_ROUTER,
            null
    ),

    DEVICE_SMART_ROUTER_CONFIGURED(
            "DEVICE_SMART_ROUTER_CONFIGURED",
            DeviceType.SMART_ROUTER,
            null
    ),

    /**
     * Every IP_CAMERA entry from here through DEVICE_CAMERA_HUB_CHILD_LITE gets the same two-part
     * SSID prefix, because that case never reads the model.
     */
    DEVICE_SPOT_CAMERA(
            "DEVICE_SPOT_CAMERA",
            DeviceType.IP_CAMERA,
            "KC100"
    ),

    DEVICE_SPOT_PAN_TILT_CAMERA(
            "DEVICE_SPOT_PAN_TILT_CAMERA",
            DeviceType.IP_CAMERA,
            "KC110"
    ),

    DEVICE_IP_CAMERA(
            "DEVICE_IP_CAMERA",
            DeviceType.IP_CAMERA,
            null
    ),

    DEVICE_OUTDOOR_CAMERA(
            "DEVICE_OUTDOOR_CAMERA",
            DeviceType.IP_CAMERA,
            "KC200"
    ),

    DEVICE_OUTDOOR_CAMERA_KC420WS(
            "DEVICE_OUTDOOR_CAMERA_KC420WS",
            DeviceType.IP_CAMERA,
            "KC420WS"
    ),

    DEVICE_CAMERA_DOORBELL(
            "DEVICE_CAMERA_DOORBELL",
            DeviceType.IP_CAMERA,
            "KD110"
    ),

    /**
     * The two child entries are reached from their hubs through getChildAddDeviceTypeFrom. No
     * resource switch maps them, so their string and image ids are 0.
     */
    DEVICE_CAMERA_HUB_CHILD(
            "DEVICE_CAMERA_HUB_CHILD",
            DeviceType.IP_CAMERA,
            null
    ),

    DEVICE_CAMERA_HUB_CHILD_LITE(
            "DEVICE_CAMERA_HUB_CHILD_LITE",
            DeviceType.IP_CAMERA,
            "KC310"
    ),

    /**
     * The hub entries use DeviceType.HUB, which getDeviceDefaultSSIDPrefix does not handle, so
     * their prefix is empty. The camera children they lead to get the camera prefix instead.
     */
    DEVICE_CAMERA_HUB(
            "DEVICE_CAMERA_HUB",
            DeviceType.HUB,
            null
    ),

    DEVICE_CAMERA_HUB_LITE(
            "DEVICE_CAMERA_HUB_LITE",
            DeviceType.HUB,
            "KH310"
    ),

    DEVICE_EXTENDER_SMART_PLUG(
            "DEVICE_EXTENDER_SMART_PLUG",
            DeviceType.EXTENDER_SMART_PLUG,
            null
    ),

    /**
     * Only the _ENABLED sensor entries have string and image cases. The _DISABLED twins share the
     * same DeviceType but return 0 from all three id getters and rely on DeviceType for their
     * display text.
     */
    DEVICE_MOTION_SENSOR_100_ENABLED(
            "DEVICE_MOTION_SENSOR_100_ENABLED",
            DeviceType.MOTION_SENSOR,
            null
    ),

    DEVICE_MOTION_SENSOR_100_DISABLED(
            "DEVICE_MOTION_SENSOR_100_DISABLED",
            DeviceType.MOTION_SENSOR,
            null
    ),

    DEVICE_CONTACT_SENSOR_100_ENABLED(
            "DEVICE_CONTACT_SENSOR_100_ENABLED",
            DeviceType.CONTACT_SENSOR,
            null
    ),

    DEVICE_CONTACT_SENSOR_100_DISABLED(
            "DEVICE_CONTACT_SENSOR_100_DISABLED",
            DeviceType.CONTACT_SENSOR,
            null
    ),

    DEVICE_SMART_DIMMER_HS220(
            "DEVICE_SMART_DIMMER_HS220",
            DeviceType.SMART_DIMMER,
            null
    ),

    DEVICE_SMART_DIMMER_KS220M(
            "DEVICE_SMART_DIMMER_KS220M",
            DeviceType.SMART_DIMMER,
            "KS220M"
    ),

    /**
     * The lookup string here is DEVICE_SMART_DIMMER_230, not the constant's name. fromValue finds
     * this entry only by that string, in any letter case, and name() and getValue() return
     * different text.
     */
    DEVICE_SMART_DIMMER_KS230(
            "DEVICE_SMART_DIMMER_230",
            DeviceType.SMART_DIMMER,
            "KS230"
    ),

    /**
     * This model matches no SMART_PLUG branch, so the entry falls back to the plain plug prefix.
     * DEVICE_SMART_POWER_STRIP below is the entry that takes the power strip branch.
     */
    DEVICE_SMART_PLUG_TWO_OUTLET(
            "DEVICE_SMART_PLUG_TWO_OUTLET",
            DeviceType.SMART_PLUG,
            "HS107"
    ),

    DEVICE_SMART_POWER_STRIP(
            "DEVICE_SMART_POWER_STRIP",
            DeviceType.SMART_PLUG,
            "HS300"
    ),

    DEVICE_SMART_INDOOR_POWER_OUTLET(
            "DEVICE_SMART_INDOOR_POWER_OUTLET",
            DeviceType.SMART_PLUG,
            "KP200"
    ),

    /**
     * Its model is the one SMART_PLUG model that gets a slash-joined pair of prefixes.
     * DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET below gets the plain plug prefix.
     */
    DEVICE_OUTDOOR_SMART_PLUG(
            "DEVICE_OUTDOOR_SMART_PLUG",
            DeviceType.SMART_PLUG,
            "KP405"
    ),

    DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET(
            "DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET",
            DeviceType.SMART_PLUG,
            "KP400"
    ),

    /**
     * The three light strip entries carry models listed in the SMART_BULB strip check, so they get
     * the strip prefix. Every other bulb entry gets the bulb prefix.
     */
    DEVICE_LIGHT_STRIP(
            "DEVICE_LIGHT_STRIP",
            DeviceType.SMART_BULB,
            "KL430"
    ),

    DEVICE_LIGHT_STRIP_400_SERIES(
            "DEVICE_LIGHT_STRIP_400_SERIES",
            DeviceType.SMART_BULB,
            "KL400L5"
    ),

    DEVICE_LIGHT_STRIP_420_SERIES(
            "DEVICE_LIGHT_STRIP_420_SERIES",
            DeviceType.SMART_BULB,
            "KL420L5"
    ),

    /**
     * The extension reuses DEVICE_LIGHT_STRIP's model, so it gets the same SSID prefix, but it has
     * its own primary string, secondary string and image. It is not among the display-name
     * overrides, so getDisplayString falls through to DeviceType for it.
     */
    DEVICE_LIGHT_STRIP_EXTENSION(
            "DEVICE_LIGHT_STRIP_EXTENSION",
            DeviceType.SMART_BULB,
            "KL430"
    ),

    /**
     * Switch cases match this mixed-case constant exactly as declared. fromValue also accepts its
     * lookup string in all capitals because the compare ignores case.
     */
    DEViCE_SMART_SWITCH_KS200(
            "DEViCE_SMART_SWITCH_KS200",
            DeviceType.SMART_SWITCH,
            "KS200"
    ),

    DEViCE_SMART_DIMMER_KS220(
            "DEViCE_SMART_DIMMER_KS220",
            DeviceType.SMART_DIMMER,
            "KS220"
    ),

    DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A(
            "DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A",
            DeviceType.SMART_PLUG,
            "EP40A"
    ),

    DEVICE_SMART_PLUG_KP125M(
            "DEVICE_SMART_PLUG_KP125M",
            DeviceType.SMART_PLUG,
            "KP125M"
    ),

    DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M(
            "DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M",
            DeviceType.SMART_PLUG,
            "EP40M"
    ),

    DEVICE_SMART_PLUG_EP25(
            "DEVICE_SMART_PLUG_EP25",
            DeviceType.SMART_PLUG,
            "EP25"
    ),

    DEVICE_SMART_SWITCH_KS205(
            "DEVICE_SMART_SWITCH_KS205",
            DeviceType.SMART_SWITCH,
            "KS205"
    ),

    DEVICE_SMART_SWITCH_KS225(
            "DEVICE_SMART_SWITCH_KS225",
            DeviceType.SMART_SWITCH,
            "KS225"
    ),

    DEVICE_SMART_SWITCH_KS240(
            "DEVICE_SMART_SWITCH_KS240",
            DeviceType.SMART_SWITCH,
            "KS240"
    ),

    DEVICE_SMART_SWITCH_HS200(
            "DEVICE_SMART_SWITCH_HS200",
            DeviceType.SMART_SWITCH,
            "HS200"
    ),

    DEVICE_SMART_SWITCH_HS220(
            "DEVICE_SMART_SWITCH_HS220",
            DeviceType.SMART_SWITCH,
            "HS220"
    ),

    DEVICE_SMART_HUB_KH100(
            "DEVICE_SMART_HUB_KH100",
            DeviceType.HUB,
            "KH100"
    ),

    DEVICE_SMART_THERMOSTAT_KE100(
            "DEVICE_SMART_THERMOSTAT_KE100",
            DeviceType.THERMOSTAT,
            "KE100"
    ),

    DEVICE_SMART_THERMOSTAT_KE110(
            "DEVICE_SMART_THERMOSTAT_KE110",
            DeviceType.THERMOSTAT,
            "KE110"
    ),

    /**
     * The T and S series sensors are typed THERMOSTAT and have cases only in getPrimaryImageResId.
     * Both string id getters return 0 for them, and getDeviceDefaultSSIDPrefix returns an empty
     * prefix.
     */
    DEVICE_SMART_SENSOR_T110(
            "DEVICE_SMART_SENSOR_T110",
            DeviceType.THERMOSTAT,
            "T110"
    ),

    DEVICE_SMART_SENSOR_T310(
            "DEVICE_SMART_SENSOR_T310",
            DeviceType.THERMOSTAT,
            "T310"
    ),

    DEVICE_SMART_SENSOR_T315(
            "DEVICE_SMART_SENSOR_T315",
            DeviceType.THERMOSTAT,
            "T315"
    ),

    DEVICE_SMART_SENSOR_T100(
            "DEVICE_SMART_SENSOR_T100",
            DeviceType.THERMOSTAT,
            "T100"
    ),

    DEVICE_SMART_SENSOR_T300(
            "DEVICE_SMART_SENSOR_T300",
            DeviceType.THERMOSTAT,
            "T300"
    ),

    DEVICE_SMART_SENSOR_S200B(
            "DEVICE_SMART_SENSOR_S200B",
            DeviceType.THERMOSTAT,
            "S200B"
    ),

    /**
     * This is the only entry whose image depends on the device locale, through getLocalCountry in
     * getPrimaryImageResId.
     */
    DEVICE_SMART_SENSOR_S200D(
            "DEVICE_SMART_SENSOR_S200D",
            DeviceType.THERMOSTAT,
            "S200D"
    ),


    /**
     * The entries from here to the end carry no model. None of their types has a case in
     * getDeviceDefaultSSIDPrefix, so each gets an empty prefix.
     */
    AMAZON_ALEXA(
            "AMAZON_ALEXA",
            DeviceType.AMAZON_ALEXA,
            null
    ),

    GOOGLE_ASSISTANT(
            "GOOGLE_ASSISTANT",
            DeviceType.GOOGLE_ASSISTANT,
            null
    ),

    SAMSUNG_SMARTTHINGS(
            "SAMSUNG_SMARTTHINGS",
            DeviceType.SAMSUNG_SMARTTHINGS,
            null
    ),

    DEVICE_IFTTT(
            "DEVICE_IFTTT",
            DeviceType.IFTTT,
            null
    ),

    /**
     * The lookup string drops the underscore after THIRD, so fromValue needs THIRDPARTY_SMART_BULB
     * to find this constant.
     */
    THIRD_PARTY_SMART_BULB(
            "THIRDPARTY_SMART_BULB",
            DeviceType.IOT_ROUTER_SMART_BULB,
            null
    ),

    THIRD_PARTY_MOTION_SENSOR(
            "THIRD_PARTY_MOTION_SENSOR",
            DeviceType.MOTION_SENSOR,
            null
    ),

    THIRD_PARTY_CONTACT_SENSOR(
            "THIRD_PARTY_CONTACT_SENSOR",
            DeviceType.CONTACT_SENSOR,
            null
    ),

    THIRD_PARTY_DOOR_LOCK(
            "THIRD_PARTY_DOOR_LOCK",
            DeviceType.DOOR_LOCK,
            null
    ),

    /**
     * The lone semicolon ends the constant list. Java allows the trailing comma before it, so a
     * constant can be appended above without editing the previous one.
     */
    ;

    /**
     * Country-code groups that getLocalCountry compares against Locale.getCountry(). Java runs
     * these static initializers only after every enum constant is built, so the constructor must
     * not read them.
     */
    private static final List<String> US_LIST = new ArrayList<>();
    private static final List<String> UK_LIST = new ArrayList<>();
    private static final List<String> FR_LIST = new ArrayList<>();
    private static final List<String> JP_LIST = new ArrayList<>();
    private static final List<String> AU_LIST = new ArrayList<>();
    private static final List<String> IT_LIST = new ArrayList<>();

    static {
        // Entries are upper-case two-letter codes, the form Locale.getCountry() returns. A
        // lower-case entry would never match.
        US_LIST.add("US");
        US_LIST.add("CA");
        US_LIST.add("MX");
        US_LIST.add("TW");
        US_LIST.add("TH");
        US_LIST.add("PH");

        UK_LIST.add("GB");
        UK_LIST.add("HK");
        UK_LIST.add("SG");
        UK_LIST.add("MY");

        FR_LIST.add("FR");
        FR_LIST.add("PL");
        FR_LIST.add("CZ");
        FR_LIST.add("SK");

        JP_LIST.add("JP");

        AU_LIST.add("AU");
        AU_LIST.add("NZ");

        IT_LIST.add("IT");
    }

    /**
     * The constructor sets these once and nothing in this file reassigns them. value is non-null
     * for every constant, model is null for many, and no declared constant uses
     * DeviceType.UNKNOWN.
     */
    private String value = null;
    private String model = null;
    private DeviceType deviceType = null;

    /**
     * Enum constructors are implicitly private, so the list above is the complete set of
     * instances. Only model is marked nullable.
     */
    AddDeviceViewType(String value, DeviceType deviceType, @Nullable String model) {
        this.value = value;
        this.deviceType = deviceType;
        this.model = model;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose lookup string
     * equals the argument, ignoring case; values() builds a new array on every call. For example,
     * fromValue("device_smart_bulb") returns DEVICE_SMART_BULB.
     * fromValue("DEVICE_SMART_DIMMER_KS230") returns null, because that constant's string is
     * DEVICE_SMART_DIMMER_230.
     */
    public static @Nullable
    AddDeviceViewType fromValue(String value) {

        // TextUtils.isEmpty treats null and a zero-length string alike, so both return null
        // without scanning.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        AddDeviceViewType[] items = AddDeviceViewType.values();
        for (AddDeviceViewType item : items) {
            // equalsIgnoreCase is called on the item's string, which is never null, rather than on
            // the argument.
            if (item.getValue().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    @Nullable
    public String getModel() {
        return model;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Chooses a default SSID prefix by deviceType and, for three types, by model; any type without
     * a case returns an empty string. The literal goes first in each comparison, so a null model
     * just fails each test and reaches the fallback branch. Some results hold two prefixes joined
     * by '/', so callers get either one prefix or that pair. Example: DEVICE_SMART_POWER_STRIP
     * gets the power strip prefix, while DEVICE_SMART_PLUG, with a null model, gets the plain plug
     * prefix.
     */
    public String getDeviceDefaultSSIDPrefix() {
        String ssidPrefix = "";
        switch (deviceType) {
            case SMART_PLUG:
                // The first test covers DEVICE_SMART_POWER_STRIP's model and one other. Any other
                // SMART_PLUG model, or null, as on DEVICE_SMART_PLUG_TWO_OUTLET or
                // DEVICE_SMART_PLUG_EP25, reaches the plain plug branch unless it equals
                // DEVICE_OUTDOOR_SMART_PLUG's model.
                if ("HS300".equals(model)
                        || "KP303".equals(model)) {
                    ssidPrefix = "TP-LINK_Power Strip_";
                } else if ("KP405".equals(model)) {
                    ssidPrefix = "TP-LINK_Smart Dimmer_/TP-LINK_Smart Plug_";
                } else {
                    ssidPrefix = "TP-LINK_Smart Plug_";
                }
                break;
            case SMART_PLUG_MINI:
                // SMART_PLUG_MINI has no literal prefix. It reads AppManager.ssidPrefixByType
                // keyed by the DeviceType's value, casts the entry to String, and passes it to
                // Utils.get with an empty string as the second argument.
                ssidPrefix = Utils.get((String) AppManager.ssidPrefixByType.get(deviceType.getValue()), "");
                break;
            case SMART_SWITCH:
                // This first branch gives the same prefix as the final else, so within
                // SMART_SWITCH only the 210-series model produces a different result.
                // DEVICE_SMART_SWITCH_KS240, for example, gets the plain switch prefix.
                if ("HS200".equals(model)
                        || "KS200M".equals(model)) {
                    ssidPrefix = "TP-LINK_Smart Switch_";
                } else if ("HS210".equals(model)) {
                    ssidPrefix = "TP-LINK_HS210_";
                } else {
                    ssidPrefix = "TP-LINK_Smart Switch_";
                }
                break;
            case SMART_BULB:
                // Light Strip
                if ("KL430".equals(model)
                        || "KL400L5".equals(model)
                        || "KL400L10".equals(model)
                        || "KL420L5".equals(model)) {
                    ssidPrefix = "TP-LINK_Light Strip_";
                } else {
                    ssidPrefix = "TP-LINK_Smart Bulb_";
                }
                break;
            case IP_CAMERA:
                // Kasa cameras
                ssidPrefix = "Kasa_Camera_/Kasa_Cam_";
                break;
            // These two types fall through to the same map lookup that SMART_PLUG_MINI uses. HUB,
            // THERMOSTAT, SMART_ROUTER and every other unlisted type reach default and keep the
            // empty string.
            case SMART_DIMMER:
            case EXTENDER_SMART_PLUG:
                ssidPrefix = Utils.get((String) AppManager.ssidPrefixByType.get(deviceType.getValue()), "");
                break;
            default:
                break;

        }

        return ssidPrefix;
    }

    /**
     * Maps each constant to its main title string id through an explicit case list. A constant
     * without a case, such as DEVICE_SMART_ROUTER or the T and S sensors, returns 0. Android never
     * assigns 0 as a resource id, so callers must check for it before resolving.
     */
    public int getPrimaryDisplayStringResId() {
        // Each constant is its own case label, so a new constant that is not added here maps to 0
        // through default without any error.
        switch (this) {
            case DEVICE_SMART_PLUG:
                return StringIds.smart_plug;
            case DEVICE_SMART_PLUG_MINI:
                return StringIds.smart_plug_mini_lite_wifi;
            case DEVICE_RANGE_EXTENDER:
                return StringIds.range_extender;
            case DEVICE_SMART_SWITCH:
                return StringIds.smart_switch_wifi;
            case DEVICE_SMART_SWITCH_210_SERIES:
                return StringIds.three_way_switch;
            case DEVICE_SMART_BULB:
            case DEVICE_SMART_BULB_LB100_SERIES:
            case DEVICE_SMART_BULB_200_SERIES:
                return StringIds.smart_bulb;
            case DEVICE_SMART_BULB_FILAMENT_SERIES:
                return StringIds.filament_bulb;
            case DEVICE_LIGHT_STRIP:
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return StringIds.smart_light_strip;
            case DEVICE_LIGHT_STRIP_EXTENSION:
                return StringIds.smart_light_strip_extension;

            case DEVICE_CAMERA_DOORBELL:
                return StringIds.kasa_smart_doorbell;
            case DEVICE_IP_CAMERA:
                return StringIds.kasa_camera;
            // Both outdoor camera entries share one title id. getSecondaryDisplayStringResId and
            // getPrimaryImageResId give them separate ids.
            case DEVICE_OUTDOOR_CAMERA:
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return StringIds.kasa_camera_outdoor;
            case DEVICE_SPOT_CAMERA:
                return StringIds.kasa_camera_smart_spot;
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return StringIds.kasa_spot_pan_tilt_camera;
            case DEVICE_EXTENDER_SMART_PLUG:
                return StringIds.wifi_extender;
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return StringIds.motion_actived_switch;

            case DEVICE_MOTION_SENSOR_100_ENABLED:
                return StringIds.motion_sensor;
            case DEVICE_CONTACT_SENSOR_100_ENABLED:
                return StringIds.open_close_sensor;
            case DEVICE_CAMERA_HUB:
                return StringIds.kc300_camera_battery;
            case DEVICE_CAMERA_HUB_LITE:
                return StringIds.kc310_camera_battery;

            case DEVICE_SMART_DIMMER_HS220:
                return StringIds.smart_dimmer_wifi;
            case DEVICE_SMART_DIMMER_KS220M:
                return StringIds.motion_actived_dimmer;
            case DEVICE_SMART_DIMMER_KS230:
                return StringIds.three_way_dimmer;

            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return StringIds.smart_plug_mini_two_outlet;
            case DEVICE_SMART_POWER_STRIP:
                return StringIds.smart_power_strip;
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return StringIds.smart_outlet;

            case DEVICE_OUTDOOR_SMART_PLUG:
                // Returns the same id as DEVICE_SMART_PLUG, so the two entries show the same title
                // and differ only in secondary text and image.
                return StringIds.smart_plug;

            case THIRD_PARTY_SMART_BULB:
                return StringIds.smart_bulbs;
            case THIRD_PARTY_MOTION_SENSOR:
                return StringIds.motion_sensors_type;
            case THIRD_PARTY_CONTACT_SENSOR:
                return StringIds.door_window_sensors_type;
            case THIRD_PARTY_DOOR_LOCK:
                return StringIds.door_locks_type;
            case AMAZON_ALEXA:
                return StringIds.amazon_alexa;
            case GOOGLE_ASSISTANT:
                return StringIds.view_text_macro_msg_google_weave;
            case SAMSUNG_SMARTTHINGS:
                return StringIds.samsung_smartthings_title;
            case DEVICE_IFTTT:
                return StringIds.ifttt;


            case DEViCE_SMART_SWITCH_KS200:
                return StringIds.smart_switch_ks200;
            case DEViCE_SMART_DIMMER_KS220:
                return StringIds.smart_dimmer_ks220;
            // The indoor two-outlet entry and this outdoor one resolve to the same title id,
            // smart_plug_mini_two_outlet.
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return StringIds.smart_plug_mini_two_outlet;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return StringIds.selrelix_smart_plug;

            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M:
                return StringIds.smart_plug_matter_2_outlet;
            case DEVICE_SMART_PLUG_KP125M:
                return StringIds.smart_plug_matter;
            case DEVICE_SMART_PLUG_EP25:
                return StringIds.smart_plug_mini_lite;

            case DEVICE_SMART_SWITCH_KS205:
                return StringIds.matter_smart_switch;
            case DEVICE_SMART_SWITCH_KS225:
                return StringIds.matter_smart_dimmer;
            case DEVICE_SMART_SWITCH_KS240:
                return StringIds.fan_control_and_dimmer_switch;
            case DEVICE_SMART_SWITCH_HS200:
                return StringIds.smart_switch;
            case DEVICE_SMART_SWITCH_HS220:
                return StringIds.smart_dimmer;

            case DEVICE_SMART_THERMOSTAT_KE100:
                return StringIds.smart_thermostat;
            case DEVICE_SMART_THERMOSTAT_KE110:
                return StringIds.smart_room_thermostat;
            case DEVICE_SMART_HUB_KH100:
                return StringIds.iot_hub;
            default:
                return 0;
        }

    }

    /**
     * Returns a localized name. It checks overrides for nine constants first and otherwise asks
     * DeviceType.getDisplayString. A generic device string replaces the result both for UNKNOWN
     * and when the DeviceType text is null or empty. This mapping is separate from
     * getPrimaryDisplayStringResId, so the two can give different text for one constant;
     * DEVICE_SPOT_CAMERA, for instance, uses a short-name string here.
     */
    @NonNull
    public String getDisplayString(Context context) {
        switch (this) {
            case DEVICE_SMART_POWER_STRIP:
                return context.getString(StringIds.smart_power_strip);
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return context.getString(StringIds.smart_outlet);
            case DEVICE_CAMERA_HUB:
                return context.getString(StringIds.kc300_camera_battery);
            case DEVICE_CAMERA_HUB_LITE:
                return context.getString(StringIds.kc310_camera_battery);
            case DEVICE_SPOT_CAMERA:
                return context.getString(StringIds.kasa_camera_smart_spot_short_name);
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return context.getString(StringIds.kasa_spot_pan_tilt_camera_short_name);
            case DEVICE_LIGHT_STRIP:
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return context.getString(StringIds.light_strip);
            default:
                // Breaking out of the switch instead of returning sends every constant not listed
                // above to the DeviceType-based lookup below.
                break;
        }

        DeviceType deviceType = getDeviceType();
        if (deviceType == DeviceType.UNKNOWN) {
            return context.getString(StringIds.text_kasa_device);
        } else {
            String displayString = deviceType.getDisplayString(context);
            if (TextUtils.isEmpty(displayString)) {
                return context.getString(StringIds.text_kasa_device);
            } else {
                return displayString;
            }
        }
    }

    /**
     * Same shape as getDisplayString, but with possessive strings and fewer overrides. Only the
     * power strip, the indoor outlet and the three light strip entries are handled here. The
     * camera hub and spot camera entries therefore take their possessive text from DeviceType.
     */
    @NonNull
    public String getPossessiveDisplayString(Context context) {
        switch (this) {
            case DEVICE_SMART_POWER_STRIP:
                return context.getString(StringIds.smart_power_strip);
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return context.getString(StringIds.smart_outlet);
            case DEVICE_LIGHT_STRIP:
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return context.getString(StringIds.smart_light_strip_possessive);
            default:
                break;
        }

        DeviceType deviceType = getDeviceType();
        if (deviceType == DeviceType.UNKNOWN) {
            return context.getString(StringIds.text_kasa_device_possessive);
        } else {
            String displayString = deviceType.getPossessiveDisplayString(context);
            if (TextUtils.isEmpty(displayString)) {
                return context.getString(StringIds.text_kasa_device_possessive);
            } else {
                return displayString;
            }
        }
    }

    /**
     * Maps each constant to a secondary line, mostly model lists or detail text. It returns 0 for
     * constants without a case, such as the _DISABLED sensors, the hub children and the T and S
     * sensors. Some pairs share an id: DEVICE_SMART_SWITCH and DEVICE_SMART_SWITCH_HS200 both
     * return text_hs200, and DEVICE_SMART_DIMMER_HS220 and DEVICE_SMART_SWITCH_HS220 both return
     * text_hs220.
     */
    public int getSecondaryDisplayStringResId() {
        switch (this) {
            case DEVICE_SMART_PLUG:
                return StringIds.device_smart_plug_models;
            case DEVICE_SMART_PLUG_MINI:
                return StringIds.device_smart_plug_lite_models_all;
            case DEVICE_OUTDOOR_SMART_PLUG:
                return StringIds.device_KP405;
            case DEVICE_MOTION_SENSOR_100_ENABLED:
                return StringIds.device_ms100;
            case DEVICE_CONTACT_SENSOR_100_ENABLED:
                return StringIds.device_cs100;
            case DEViCE_SMART_SWITCH_KS200:
                return StringIds.text_ks200;
            case DEViCE_SMART_DIMMER_KS220:
                return StringIds.text_ks220;
            case DEVICE_SMART_BULB:
                return StringIds.device_KL100;
            case DEVICE_LIGHT_STRIP:
                return StringIds.device_kl430;
            case DEVICE_LIGHT_STRIP_EXTENSION:
                return StringIds.device_kl430e;
            case DEVICE_LIGHT_STRIP_400_SERIES:
                return StringIds.device_kl400;
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return StringIds.device_kl420;
            case DEVICE_SMART_BULB_LB100_SERIES:
                return StringIds.device_LB100;
            case DEVICE_SMART_BULB_200_SERIES:
                return StringIds.device_LB_KL_200;
            case DEVICE_SMART_BULB_FILAMENT_SERIES:
                return StringIds.device_KL_filament_series;
            case DEVICE_SMART_SWITCH:
                return StringIds.text_hs200;
            case DEVICE_SMART_SWITCH_210_SERIES:
                return StringIds.text_hs210;
            case DEVICE_SMART_DIMMER_HS220:
                return StringIds.text_hs220;
            case DEVICE_SMART_DIMMER_KS220M:
                return StringIds.text_ks220m;
            case DEVICE_SMART_DIMMER_KS230:
                return StringIds.text_ks230;
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return StringIds.text_ks200m;

            case DEVICE_CAMERA_DOORBELL:
                return StringIds.device_kd110;
            case DEVICE_IP_CAMERA:
                return StringIds.device_kc120;
            case DEVICE_OUTDOOR_CAMERA:
                return StringIds.device_KC200;
            case DEVICE_SPOT_CAMERA:
                return StringIds.device_kasa_spot_models;
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return StringIds.device_kasa_spot_pan_tilt_models;
            case DEVICE_RANGE_EXTENDER:
                return StringIds.device_re350k;
            case DEVICE_EXTENDER_SMART_PLUG:
                return StringIds.device_extender_list;
            case DEVICE_CAMERA_HUB:
                return StringIds.device_KC300;
            case DEVICE_CAMERA_HUB_LITE:
                return StringIds.device_KC310;

            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return StringIds.device_hs107;
            case DEVICE_SMART_POWER_STRIP:
                return StringIds.device_power_strip;
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return StringIds.device_kp200;

            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return StringIds.device_kp400;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return StringIds.text_ep40a;
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return StringIds.device_KC420WS;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M:
                return StringIds.device_ep40m;
            case DEVICE_SMART_PLUG_KP125M:
                return StringIds.device_kp125m;
            case DEVICE_SMART_PLUG_EP25:
                return StringIds.device_ep25;

            case THIRD_PARTY_SMART_BULB:
                return StringIds.smart_bulbs_detail;
            case THIRD_PARTY_MOTION_SENSOR:
                return StringIds.motion_sensors_detail;
            case THIRD_PARTY_CONTACT_SENSOR:
                return StringIds.door_window_sensors_detail;
            case THIRD_PARTY_DOOR_LOCK:
                return StringIds.door_locks_detail;

            case AMAZON_ALEXA:
                return StringIds.amazon_alexa_detail;
            case GOOGLE_ASSISTANT:
                return StringIds.google_assistant_detail;
            case SAMSUNG_SMARTTHINGS:
                return StringIds.samsung_smartthings_detail;
            case DEVICE_IFTTT:
                return StringIds.ifttt_detail;

            case DEVICE_SMART_SWITCH_KS205:
                return StringIds.device_ks205;
            case DEVICE_SMART_SWITCH_KS225:
                return StringIds.device_ks225;


            case DEVICE_SMART_SWITCH_KS240:
                return StringIds.device_ks240;
            case DEVICE_SMART_SWITCH_HS200:
                return StringIds.text_hs200;
            case DEVICE_SMART_SWITCH_HS220:
                return StringIds.text_hs220;


            case DEVICE_SMART_THERMOSTAT_KE100:
                return StringIds.device_smart_thermostats;
            case DEVICE_SMART_THERMOSTAT_KE110:
                return StringIds.device_KE110;
            case DEVICE_SMART_HUB_KH100:
                return StringIds.device_smart_hubs;

            default:
                return 0;
        }


    }

    /**
     * Maps each constant to its drawable id and returns 0 when there is no case. Here the T and S
     * sensors do have images, while the routers, the hub children, the _DISABLED sensors and
     * DEVICE_SMART_PLUG_MINI_KP125 do not.
     */
    public int getPrimaryImageResId() {

        switch (this) {
            case DEVICE_RANGE_EXTENDER:
                return DrawableIds.ic_kasa_re_350_k;
            case DEVICE_EXTENDER_SMART_PLUG:
                return DrawableIds.ic_kasa_re_270_k;
            case DEVICE_SMART_BULB:
            case DEVICE_SMART_BULB_LB100_SERIES:
                return DrawableIds.ic_kasa_kl_100;
            case DEVICE_SMART_BULB_200_SERIES:
                return DrawableIds.ic_kasa_kl_200;
            case DEVICE_SMART_BULB_FILAMENT_SERIES:
                return DrawableIds.ic_kasa_kl_50;
            case DEVICE_LIGHT_STRIP:
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return DrawableIds.ic_kasa_light_strips;
            case DEVICE_LIGHT_STRIP_EXTENSION:
                return DrawableIds.light_strip_extension;
            case DEVICE_CAMERA_DOORBELL:
                return DrawableIds.ic_kasa_kd_110;
            case DEVICE_IP_CAMERA:
                return DrawableIds.ic_kasa_kc_120;
            case DEVICE_OUTDOOR_CAMERA:
                return DrawableIds.ic_kasa_kc_200;
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return DrawableIds.ic_kasa_kc_420ws;
            case DEVICE_SPOT_CAMERA:
                return DrawableIds.ic_kasa_kc_100;
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return DrawableIds.ic_kasa_kc_110;
            case DEVICE_CAMERA_HUB:
                return DrawableIds.ic_kasa_kc_300;
            case DEVICE_CAMERA_HUB_LITE:
                return DrawableIds.ic_kasa_kc_310;

            case AMAZON_ALEXA:
                return DrawableIds.ic_work_with_kasa_alexa;
            case GOOGLE_ASSISTANT:
                return DrawableIds.ic_work_with_kasa_google_assistant;
            case SAMSUNG_SMARTTHINGS:
                return DrawableIds.ic_samsung_smartthings;
            case DEVICE_IFTTT:
                return DrawableIds.ic_work_with_kasa_ifttt;
            case THIRD_PARTY_SMART_BULB:
                return DrawableIds.ic_work_with_kasa_bulb;
            case THIRD_PARTY_MOTION_SENSOR:
                return DrawableIds.ic_work_with_kasa_motion_sensor;
            case THIRD_PARTY_CONTACT_SENSOR:
                return DrawableIds.ic_work_with_kasa_contact_sensor;
            case THIRD_PARTY_DOOR_LOCK:
                return DrawableIds.ic_work_with_kasa_door_lock;

            case DEVICE_SMART_PLUG:
                return DrawableIds.ic_kasa_hs_100;
            case DEVICE_SMART_PLUG_MINI:
            // These three plug entries share one drawable although their SSID prefixes differ:
            // DEVICE_SMART_PLUG_MINI reads the prefix map, and the other two get the plain plug
            // prefix.
            case DEVICE_SMART_PLUG_KP125M:
            case DEVICE_SMART_PLUG_EP25:
                return DrawableIds.ic_kasa_hs_105;
            case DEVICE_MOTION_SENSOR_100_ENABLED:
                return DrawableIds.ic_kasa_ms_100;
            case DEVICE_CONTACT_SENSOR_100_ENABLED:
                return DrawableIds.ic_kasa_cs_100;

            case DEVICE_SMART_SWITCH:
            case DEViCE_SMART_SWITCH_KS200:
            case DEVICE_SMART_SWITCH_HS200:
                return DrawableIds.ic_ks200;
            case DEViCE_SMART_DIMMER_KS220:
            case DEVICE_SMART_SWITCH_HS220:
                return DrawableIds.ic_kasa_ks220;
            case DEVICE_SMART_DIMMER_HS220:
                return DrawableIds.ic_kasa_ks220;
            case DEVICE_SMART_SWITCH_210_SERIES:
                return DrawableIds.ic_kasa_hs_210;
            case DEVICE_SMART_DIMMER_KS220M:
                return DrawableIds.graphic_select_sd_ks220;
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return DrawableIds.ic_kasa_ks200;
            case DEVICE_SMART_DIMMER_KS230:
                return DrawableIds.ic_kasa_ks230;
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return DrawableIds.ic_kasa_hs_107;
            case DEVICE_SMART_POWER_STRIP:
                return DrawableIds.ic_kasa_hs_300;
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return DrawableIds.ic_kasa_kp_200;

            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return DrawableIds.ic_kasa_ep40a;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return DrawableIds.ic_kasa_ep40a;
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M:
                return DrawableIds.ic_kasa_ep40m;
            case DEVICE_OUTDOOR_SMART_PLUG:
                return DrawableIds.ic_kasa_kp_405;


            case DEVICE_SMART_SWITCH_KS205:
                return DrawableIds.ic_ks205;
            case DEVICE_SMART_SWITCH_KS225:
                return DrawableIds.ic_ks225;

            case DEVICE_SMART_SWITCH_KS240:
                return DrawableIds.ic_ks240;


            case DEVICE_SMART_HUB_KH100:
                return DrawableIds.ic_kasa_kh100;
            case DEVICE_SMART_THERMOSTAT_KE100:
                return DrawableIds.ic_kasa_ke100;
            case DEVICE_SMART_THERMOSTAT_KE110:
                return DrawableIds.ic_kasa_ke110;
            case DEVICE_SMART_SENSOR_T100:
                return DrawableIds.ic_t100;
            case DEVICE_SMART_SENSOR_T110:
                return DrawableIds.ic_t110;
            case DEVICE_SMART_SENSOR_T300:
                return DrawableIds.ic_t300;
            case DEVICE_SMART_SENSOR_T310:
                return DrawableIds.ic_t310;
            case DEVICE_SMART_SENSOR_T315:
                return DrawableIds.ic_t315;
            case DEVICE_SMART_SENSOR_S200B:
                return DrawableIds.ic_s200b;
            case DEVICE_SMART_SENSOR_S200D:
                // Only the US region gets the US artwork; every other region, including UK, JP and
                // the EU fallback, gets the EU image. With a default locale country of CA,
                // getLocalCountry returns US and the US image is used. With GB it returns UK and
                // the EU image is used.
                return (getLocalCountry() == EnumCountry.US ? DrawableIds.ic_s200d_us : DrawableIds.ic_s200d_eu);
            default:
                return 0;
        }
    }

    /**
     * Returns the child entry for the two camera hub constants and null for any other constant.
     * For those two pairs it is the inverse of getParentAddDevceTypeFrom. The argument must be
     * non-null, because a switch on a null enum throws NullPointerException.
     */
    public static @Nullable
    AddDeviceViewType getChildAddDeviceTypeFrom(AddDeviceViewType deviceType) {
        switch (deviceType) {
            case DEVICE_CAMERA_HUB:
                return DEVICE_CAMERA_HUB_CHILD;
            case DEVICE_CAMERA_HUB_LITE:
                return DEVICE_CAMERA_HUB_CHILD_LITE;
            default:
                return null;
        }
    }

    /**
     * Mirrors getChildAddDeviceTypeFrom, so going from DEVICE_CAMERA_HUB to its child and back
     * returns DEVICE_CAMERA_HUB. Any other constant yields null, and a null argument throws in the
     * switch.
     */
    public static @Nullable
    AddDeviceViewType getParentAddDevceTypeFrom(AddDeviceViewType deviceType) {
        switch (deviceType) {
            case DEVICE_CAMERA_HUB_CHILD:
                return DEVICE_CAMERA_HUB;
            case DEVICE_CAMERA_HUB_CHILD_LITE:
                return DEVICE_CAMERA_HUB_LITE;
            default:
                return null;
        }
    }

    /**
     * Reads the default locale on every call, so a locale change shows up on the next call. It
     * sorts the country code into a region by list membership. A null locale, a country in none of
     * the lists, or a locale with no country all end at EU.
     */
    @NonNull
    public static EnumCountry getLocalCountry() {

        Locale locale = Locale.getDefault();

        if (locale == null)
            return EnumCountry.EU;

        // getCountry() is called again for each test. No code appears in two lists, so at most one
        // of these tests can succeed and their order does not change the result.
        if (US_LIST.contains(locale.getCountry()))
            return EnumCountry.US;
        if (UK_LIST.contains(locale.getCountry()))
            return EnumCountry.UK;
        if (FR_LIST.contains(locale.getCountry()))
            return EnumCountry.FR;
        if (JP_LIST.contains(locale.getCountry()))
            return EnumCountry.JP;
        if (AU_LIST.contains(locale.getCountry()))
            return EnumCountry.AU;
        if (IT_LIST.contains(locale.getCountry()))
            return EnumCountry.IT;

        return EnumCountry.EU;
    }
}
