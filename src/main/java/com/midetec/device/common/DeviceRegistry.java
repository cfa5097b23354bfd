/*
 * Groups empty nested final classes named after device kinds and discovery keys; none declares
 * members here.
 */
package com.midetec.device.common;

public class DeviceRegistry {
    public static final class Router {
    }

    public static final class Light {
    }

    public static final class SmartPlug {
    }

    public static final class BrivaLor {
    }

    public static final class IPCamera {
    }

    public static final class Sensor {
    }

    public static final class DiscoveryKeys {
    }

}
