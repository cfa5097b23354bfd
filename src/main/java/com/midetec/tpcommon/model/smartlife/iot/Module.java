/*
 * Holds string names for modules as constants and is the common supertype that the module classes
 * extend and that one TPDeviceCommand constructor accepts.
 */
package com.midetec.tpcommon.model.smartlife.iot;

public class Module {

    public static final String SYSTEM = "system";

    public static final String COUNT_DOWN = "count_down";
    public static final String CLOUD = "cloud";
    public static final String SCHEDULE = "schedule";
    public static final String EMETER = "emeter";
    public static final String TIMESETTING = "timesetting";
    public static final String LIGHTINGSERVICE = "lightingservice";
    public static final String SOFTAPONBOARDING = "softaponboarding";

    public static final String CONTEXT = "context";

}
