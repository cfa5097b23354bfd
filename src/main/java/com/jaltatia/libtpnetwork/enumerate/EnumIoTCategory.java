/*
 * Names device categories by their thing cloud strings and maps such a string back to its
 * constant.
 */
package com.jaltatia.libtpnetwork.enumerate;

/**
 * Device categories as the thing cloud names them.
 */
public enum EnumIoTCategory {
    PLUG("plug"),
    PLUG_POWER_STRIP("plug.powerstrip"),
    PLUG_POWER_STRIP_SUB_PLUG("plug.powerstrip.sub-plug"),
    PLUG_POWER_STRIP_SUB_BULB("plug.powerstrip.sub-bulb"),
    LIGHT("light"),
    LIGHT_STRIP("light.strip"),
    SWITCH("switch"),
    HUB("hub"),
    HUB_PLUG("hub.plug"),
    CAMERA("camera"),
    TAPODOORBELL("tapodoorbell"),
    ROBOT_VAC("robot.vac"),
    SUBG_TRV("subg.trv"),
    SUBG_TRIGGER_BUTTON("subg.trigger.button"),
    SUBG_TRIGGER_CONTACT_SENSOR("subg.trigger.contact-sensor"),
    SUBG_TRIGGER_MOTION_SENSOR("subg.trigger.motion-sensor"),
    SUBG_TRIGGER_TEMP_HMDT_SENSOR("subg.trigger.temp-hmdt-sensor"),
    SUBG_TRIGGER_WATER_LEAK_SENSOR("subg.trigger.water-leak-sensor"),
    SUBG_PLUGSWITCH_SWITCH("subg.plugswitch.switch"),
    SUBG_PLUGSWITCH_PLUG("subg.plugswitch.plug"),
    /**
     * Here the constant names and the cloud strings differ in the middle segment; matching against
     * the cloud goes by value, not by the constant name.
     */
    KASA_SWITCH_STRIP_SUB_DIMMER("kasa.switch.outlet.sub-dimmer"),
    KASA_SWITCH_STRIP_SUB_FAN("kasa.switch.outlet.sub-fan");

    private final String value;

    EnumIoTCategory(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /** The category with this cloud name, or null. */
    public static EnumIoTCategory fromString(String value) {
        // Exact, case-sensitive match over the constants in declaration order; null or an unlisted
        // string gives null, since equals against null is false.
        for (EnumIoTCategory category : values()) {
            if (category.value.equals(value)) {
                return category;
            }
        }
        return null;
    }
}
