/*
 * Static checks for Wi-Fi credentials and IPv4 netmasks, plus ipv4ToInt, which packs a dotted
 * address into an int for the netmask check.
 */
package app.netutil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public abstract class NetUtils {
    public static boolean isValidWifiPassword(String password) {
        if (password == null) {
            return false;
        }
        // Accepts either 8 to 63 characters from the listed set or 8 to 64 hex digits. Inside the
        // class, ')-=' is a range that covers every character from ')' to '='.
        return Pattern.compile("^([A-Za-z0-9`~!@#$\\\\%^&*()-=_+\\[\\]{};:'\"|/?.,<> ]{8,63}|[0-9a-fA-F]{8,64})$").matcher(password).matches();
    }

    public static boolean isValidSsid(String ssid) {
        if (ssid == null) {
            return false;
        }
        // An SSID holds 1 to 32 bytes
        try {
            // Counts UTF-8 bytes rather than characters, so 11 three-byte characters make 33 bytes
            // and fail.
            long ssidByteLength = ssid.getBytes("UTF-8").length;
            if (ssidByteLength > 0 && ssidByteLength <= 32) {
                return true;
            }
            return false;
        } catch (UnsupportedEncodingException e) {
            return ssid.length() > 0 && ssid.length() <= 32;
        }
    }

    public static boolean isValidNetmask(String netmask) {
        if (netmask.length() == 0) {
            return false;
        }
        int netmaskAddr = ipv4ToInt(netmask);
        // ipv4ToInt also returns 0 for a part above 255, so a zero result is rechecked part by
        // part.
        if (netmaskAddr == 0) {
            String[] parts = netmask.split("\\.");
            for (int i = 0; i < parts.length && i < 4; ++i) {
                if (Integer.parseInt(parts[i]) > 0xFF) {
                    return false;
                }
            }
        }
        int netmaskInverse = ~netmaskAddr;
        return ((netmaskInverse + 1) & netmaskInverse) == 0;
    }

    public static int ipv4ToInt(String ipv4Address) {
        if (ipv4Address == null || ipv4Address.length() == 0) {
            return 0;
        }

        String[] parts = ipv4Address.split("\\.");

        int result = 0;

        for (int i=0; i<parts.length && i<4; ++i) {
            int value = Integer.parseInt(parts[i]);
            if (value > 0xFF) {
                // invalid ipv4 address part
                return 0;
            }
            result |= ((value & 0xFF) << (24 - i * 8));
        }

        return result;
    }
}
