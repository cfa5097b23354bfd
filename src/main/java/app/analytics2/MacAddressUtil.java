/*
 * Reads the hardware address of the interface named wlan0 and formats it as dash-separated
 * uppercase hex. Any exception, or no such interface or address, gives an empty string.
 */
package app.analytics2;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacAddressUtil {

    public static String getWlanMacAddress(Context context) {
        String wlanMacAddr = "";
        try {
            List<NetworkInterface> netInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : netInterfaces) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    if (mac == null) {
                        wlanMacAddr = "";
                        continue;
                    }
                    StringBuilder buffer = new StringBuilder();
                    for (byte aMac : mac) {
                        // %02X prints each byte as two unsigned hex digits, so bytes 0x0A and 0xFF
                        // build "0A:FF:". That is trimmed to "0A:FF" and returned as "0A-FF".
                        buffer.append(String.format("%02X:", aMac));
                    }
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                    wlanMacAddr = buffer.toString();
                }
            }
        } catch (Exception e) {
        }

        return wlanMacAddr.toUpperCase().replaceAll(":", "-");
    }

}
