/*
 * Collects string identifiers for device types and models as public constants, grouped by family
 * into nested holder classes. It also holds DEVICE_TYPES, a list of type strings filled once by a
 * static block when the class loads. Most values are written here as literals. The eleven type
 * constants at the top are read from EnumDeviceType during class initialization, so their values
 * come from that library and not from this file.
 */
package com.midetec.iot.devices;

import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.List;

public class DeviceRegistry
{
    /**
     * These fields are static final but are set by a method call, so they are not compile-time
     * constants. They cannot serve as switch case labels, and the first read from another class
     * initializes DeviceRegistry and runs its static block.
     */
    public static final String TAPO_REMODEL_KASA_HUB = EnumDeviceType.TAPO_REMODEL_KASA_HUB.getDeviceType();
    public static final String TAPO_REMODEL_KASA_ENERGY = EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType();
    public static final String TAPO_REMODEL_KASA_PLUG = EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType();
    public static final String TAPO_REMODEL_KASA_SWITCH = EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType();

    /**
     * Same lookup pattern as the four above. Field initializers run top to bottom before the
     * static block, so all of these are set by the time the list is filled.
     */
    public static final String TAPO_HUB = EnumDeviceType.TAPO_HUB.getDeviceType();
    public static final String TAPO_ENERGY = EnumDeviceType.TAPO_ENERGY.getDeviceType();
    public static final String TAPO_PLUG = EnumDeviceType.TAPO_PLUG.getDeviceType();
    public static final String TAPO_SWITCH = EnumDeviceType.TAPO_SWITCH.getDeviceType();
    public static final String TAPO_BULB = EnumDeviceType.TAPO_BULB.getDeviceType();
    public static final String TAPO_CAMREA = EnumDeviceType.TAPO_CAMERA.getDeviceType();
    public static final String TAPO_SENSOR = EnumDeviceType.TAPO_SENSOR.getDeviceType();

    /**
     * Two discovery keys that differ only in the trailing V1 or V2.
     */
    public static final class DiscoveryKeys {
        public static final String TPLINK_V1 = "TPLINK.V1";
        public static final String TPLINK_V2 = "TPLINK.V2";
    }

    /**
     * Literal string fields like this one are compile-time constants that are copied into
     * referencing classes when those classes compile. Changing a value here therefore takes effect
     * elsewhere only after the dependent classes are recompiled.
     */
    public final static String IOT_ROUTER = "IOT.ROUTER";

    /**
     * Each router sub-type repeats IOT_ROUTER, then a dot and a role name, written out as a full
     * literal rather than built from IOT_ROUTER. Changing the prefix means editing every line, and
     * only IOT_ROUTER itself goes into DEVICE_TYPES.
     */
    public final static String IOTROUTER_DEVICE_ALARM = "IOT.ROUTER.DEVICE_ALARM";
    public final static String IOTROUTER_DEVICE_COLORED_DIMMABLE_LIGHT = "IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT";
    public final static String IOTROUTER_DEVICE_COLOR_DIMMER_SWITCH = "IOT.ROUTER.DEVICE_COLOR_DIMMER_SWITCH";
    public final static String IOTROUTER_DEVICE_CONTACT_SENSOR = "IOT.ROUTER.DEVICE_CONTACT_SENSOR";
    public final static String IOTROUTER_DEVICE_DIMMABLE_LIGHT = "IOT.ROUTER.DEVICE_DIMMABLE_LIGHT";
    public final static String IOTROUTER_DEVICE_DIMMER_SWITCH = "IOT.ROUTER.DEVICE_DIMMER_SWITCH";
    public final static String IOTROUTER_DEVICE_DOOR_LOCK = "IOT.ROUTER.DEVICE_DOOR_LOCK";
    public final static String IOTROUTER_DEVICE_FLOW_SENSOR = "IOT.ROUTER.DEVICE_FLOW_SENSOR";
    public final static String IOTROUTER_DEVICE_HEATING_COOLING_UNIT = "IOT.ROUTER.DEVICE_HEATING_COOLING_UNIT";
    public final static String IOTROUTER_DEVICE_HUMIDITY_SENSOR = "IOT.ROUTER.DEVICE_HUMIDITY_SENSOR";
    public final static String IOTROUTER_DEVICE_LIGHT_SENSOR = "IOT.ROUTER.DEVICE_LIGHT_SENSOR";
    public final static String IOTROUTER_DEVICE_METER = "IOT.ROUTER.DEVICE_METER";
    public final static String IOTROUTER_DEVICE_MONITOR = "IOT.ROUTER.DEVICE_MONITOR";
    public final static String IOTROUTER_DEVICE_MOTION_SENSOR = "IOT.ROUTER.DEVICE_MOTION_SENSOR";
    public final static String IOTROUTER_DEVICE_OCCUPANCY_SENSOR = "IOT.ROUTER.DEVICE_OCCUPANCY_SENSOR";
    public final static String IOTROUTER_DEVICE_ON_OFF_LIGHT = "IOT.ROUTER.DEVICE_ON_OFF_LIGHT";
    public final static String IOTROUTER_DEVICE_ON_OFF_SWITCH = "IOT.ROUTER.DEVICE_ON_OFF_SWITCH";
    public final static String IOTROUTER_DEVICE_PRESSURE_SENSOR = "IOT.ROUTER.DEVICE_PRESSURE_SENSOR";
    public final static String IOTROUTER_DEVICE_PUMP = "IOT.ROUTER.DEVICE_PUMP";
    public final static String IOTROUTER_DEVICE_REMOTE_CONTROL = "IOT.ROUTER.DEVICE_REMOTE_CONTROL";
    public final static String IOTROUTER_DEVICE_SENSOR = "IOT.ROUTER.DEVICE_SENSOR";
    public final static String IOTROUTER_DEVICE_SHADE = "IOT.ROUTER.DEVICE_SHADE";
    public final static String IOTROUTER_DEVICE_SMART_PLUG = "IOT.ROUTER.DEVICE_SMART_PLUG";
    public final static String IOTROUTER_DEVICE_TEMPERATURE_DIMMABLE_LIGHT = "IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT";
    public final static String IOTROUTER_DEVICE_TEMPERATURE_SENSOR = "IOT.ROUTER.DEVICE_TEMPERATURE_SENSOR";
    public final static String IOTROUTER_DEVICE_WINDOW_COVERING = "IOT.ROUTER.DEVICE_WINDOW_COVERING";
    public final static String IOTROUTER_DEVICE_ZONE_CONTROLLER = "IOT.ROUTER.DEVICE_ZONE_CONTROLLER";


    /**
     * Top-level type strings sharing the IOT. prefix; all six are added to DEVICE_TYPES below.
     */
    public static final String IOT_CAMERA = "IOT.IPCAMERA";
    public static final String IOT_SMARTBULB = "IOT.SMARTBULB";
    public static final String IOT_SMARTPLUG = "IOT.SMARTPLUGSWITCH";
    public static final String IOT_HUB = "IOT.HUB";
    public static final String IOT_BRIVALOR = "IOT.BRIVALOR";
    public static final String IOT_BRIVALOR_SMARTPLUG = "IOT.BRIVALOR.SMARTPLUG";

    public static final String PARENT_CHILD_CLASS_A = "ClassA";
    public static final String PARENT_CHILD_CLASS_B = "ClassB";

    /**
     * Holds the type strings in the order the static block adds them. A membership test with
     * contains compares with equals, so a string read from a device matches even though it is not
     * the same object as the constant.
     */
    public static List<String> DEVICE_TYPES;

    static {

        // Runs once, when DeviceRegistry is first initialized and after every static field above
        // has its value, so the EnumDeviceType-backed constants are already set when they are
        // added.
        DEVICE_TYPES = new ArrayList<>();

        DEVICE_TYPES.add(IOT_HUB);
        DEVICE_TYPES.add(IOT_BRIVALOR);
        DEVICE_TYPES.add(IOT_BRIVALOR_SMARTPLUG);
        DEVICE_TYPES.add(IOT_CAMERA);
        DEVICE_TYPES.add(IOT_HUB);
        DEVICE_TYPES.add(IOT_ROUTER);
        DEVICE_TYPES.add(IOT_SMARTPLUG);
        DEVICE_TYPES.add(IOT_SMARTBULB);
        // From here on the entries come from EnumDeviceType, so everything past the first eight
        // entries depends on that library's values.
        DEVICE_TYPES.add(TAPO_REMODEL_KASA_HUB);
        DEVICE_TYPES.add(TAPO_REMODEL_KASA_ENERGY);
        DEVICE_TYPES.add(TAPO_REMODEL_KASA_PLUG);
        DEVICE_TYPES.add(TAPO_REMODEL_KASA_SWITCH);
        DEVICE_TYPES.add(TAPO_HUB);
        DEVICE_TYPES.add(TAPO_ENERGY);
        DEVICE_TYPES.add(TAPO_PLUG);
        DEVICE_TYPES.add(TAPO_SWITCH);
        DEVICE_TYPES.add(TAPO_BULB);
        DEVICE_TYPES.add(TAPO_CAMREA);
    }

    /**
     * Model-number strings for one family. Each value equals its field name, so Light.KL130 is the
     * string KL130.
     */
    public static final class Light
    {
        public final static String LB100 = "LB100";
        public final static String LB110 = "LB110";
        public final static String LB120 = "LB120";
        public final static String LB130 = "LB130";
        public final static String LB200 = "LB200";
        public final static String LB230 = "LB230";
        public final static String KL110 = "KL110";
        public final static String KL110B = "KL110B";
        public final static String KL120 = "KL120";
        public final static String KL125 = "KL125";
        public final static String KL130 = "KL130";
        public final static String KL130B = "KL130B";
        public final static String KL135 = "KL135";
        public final static String KL400L10 = "KL400L10";
        public final static String KL400L20 = "KL400L20";
        public final static String KL400L5 = "KL400L5";
        public final static String KL420L10 = "KL420L10";
        public final static String KL420L5 = "KL420L5";
        public final static String KL430 = "KL430";
        public final static String KL50 = "KL50";
        public final static String KL50B = "KL50B";
        public final static String KL60 = "KL60";
        public final static String KL60B = "KL60B";

    }


    /**
     * Plug and switch model numbers. Most values equal the field name, but a field ending in _V2
     * holds a value ending in .V2.
     */
    public static final class SmartPlug
    {
        public final static String HS100 = "HS100";
        /**
         * Example: HS100_V2 holds HS100.V2, so a device that reports the text HS100_V2 would not
         * equal this constant.
         */
        public final static String HS100_V2 = "HS100.V2";
        public final static String HS103 = "HS103";
        public final static String HS105 = "HS105";
        public final static String HS107 = "HS107";
        public final static String HS110 = "HS110";
        public final static String HS110_V2 = "HS110.V2";
        public final static String HS200 = "HS200";
        public final static String HS200_V2 = "HS200.V2";
        public final static String KS200M = "KS200M";
        public final static String KS205 = "KS205";
        public final static String KS220 = "KS220";
        public final static String KS220M = "KS220M";
        public final static String KS225 = "KS225";
        public final static String KS230 = "KS230";
        public final static String KS240 = "KS240";
        public final static String HS210 = "HS210";
        public final static String HS220 = "HS220";
        public final static String HS300 = "HS300";
        public final static String KP100 = "KP100";
        public final static String KP105 = "KP105";
        public final static String KP115 = "KP115";
        public final static String KP125 = "KP125";
        public final static String KP125M = "KP125M";
        public final static String KP200 = "KP200";
        public final static String KP303 = "KP303";
        public final static String KP300 = "KP300";
        public final static String KP400 = "KP400";
        public final static String KP401 = "KP401";
        public final static String KP405 = "KP405";
        public final static String EP10 = "EP10";
        public final static String EP25 = "EP25";
        public final static String EP40 = "EP40";
        public final static String EP40M = "EP40M";
        public final static String EP40A = "EP40A";
        public final static String ES10 = "ES10";
        public final static String ES20M = "ES20M";
        public final static String KS200 = "KS200";
    }

    /**
     * Three model strings for this family, each equal to its field name.
     */
    public static final class BrivaLor
    {
        public final static String RE270K = "RE270K";
        public final static String RE350K = "RE350K";
        public final static String RE370K = "RE370K";
    }

    /**
     * Model strings for this group. The EC entries after the blank line are members of the same
     * class.
     */
    public static final class IPCamera
    {
        public final static String KC100 = "KC100";
        public final static String KC105 = "KC105";
        public final static String KC110 = "KC110";
        public final static String KC115 = "KC115";
        public final static String KC120 = "KC120";
        public final static String KC125 = "KC125";
        public final static String KC200 = "KC200";
        public final static String KC300 = "KC300";
        public final static String KC310 = "KC310";
        public final static String KC330 = "KC300";
        public final static String KC400 = "KC400";
        public final static String KC401 = "KC401";
        public final static String KC405 = "KC405";
        public final static String KC410S = "KC410S";
        public final static String KC411S = "KC411S";
        public final static String KD110 = "KD110";
        public final static String KD310 = "KD310";
        public final static String KC420WS = "KC420WS";
        public final static String KC460 = "KC460";

        public final static String EC60 = "EC60";
        public final static String EC70 = "EC70";
        public final static String EC71 = "EC71";
        public final static String EC80 = "EC80";
    }

    /**
     * Four hub model strings, each equal to its field name.
     */
    public static final class Hub
    {
        public final static String KH100 = "KH100";
        public final static String KH300 = "KH300";
        public final static String KH310 = "KH310";
        public final static String KH330 = "KH330";
    }

    /**
     * Two model strings, each equal to its field name.
     */
    public static final class Sensor
    {
        public final static String CS100 = "CS100";
        public final static String MS100 = "MS100";
    }

    /**
     * Two model strings that are bare model numbers, with no dotted prefix like the router
     * sub-types above.
     */
    public static final class Energy
    {
        public static final String KE100 = "KE100";
        public static final String KE110 = "KE110";
    }

    /**
     * A single model string, held in a nested class like the other groups, so references read
     * Router.SR20.
     */
    public static final class Router
    {
        public static final String SR20 = "SR20";
    }
}
