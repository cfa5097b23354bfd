package app.clientlist;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * This phone as a client of the network.
 */
public class LocalDeviceInfo {

    private LocalDeviceInfo() {
    }

    /**
     * The hardware address of the phone's Wi-Fi interface (wlan0) as colon-separated hex pairs, or
     * an empty string when there is none or it cannot be read.
     */
    public static String getLocalMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
