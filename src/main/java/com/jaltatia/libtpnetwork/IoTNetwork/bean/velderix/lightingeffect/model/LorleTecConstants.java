/*
 * Shared Integer defaults for version and random seed, plus 1 and 0 for the active and inactive
 * states.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model;

public class LorleTecConstants {
    public static Integer DEFAULT_VERSION = 1;

    public static Integer DEFAULT_RANDOM_SEED = 24;

    public static Integer ACTIVE = 1;
    public static Integer INACTIVE = 0;
}
