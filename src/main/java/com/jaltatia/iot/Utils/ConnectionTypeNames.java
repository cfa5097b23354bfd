/*
 * Maps an integer connection-type code to a label: 256, 17, 16 and 0 give "local", "upnp", "P2P"
 * and "relay", and any other code gives "invalid".
 */
package com.jaltatia.iot.Utils;

public class ConnectionTypeNames {
    public static String getConnectionTypeName(int conType) {
        String conTypeName = "invalid";

        switch (conType) {
            case 256:
                conTypeName = "local";
                break;
            case 17:
                conTypeName = "upnp";
                break;
            case 16:
                conTypeName = "P2P";
                break;
            case 0:
                conTypeName = "relay";
                break;
        }

        return conTypeName;
    }
}
