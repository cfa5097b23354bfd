/*
 * Shared static ints: two negative sentinels plus the standard STUN and HTTP ports.
 */
package app.network.ports;

public class NetworkPorts {
    public static int unsetValue = -999999;

    public static int invalidValue = -999998;

    public static int stunPort = 3478;

    public static int httpPort = 80;
}
