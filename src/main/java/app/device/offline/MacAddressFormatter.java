/*
 * Rewrites MAC address strings into the colon-separated form.
 */
package app.device.offline;

import android.text.TextUtils;

public class MacAddressFormatter {

    /**
     * A null or empty input gives "". Dashes become colons. A 12-character string with no colons
     * gets a colon after every second character, so "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF".
     * Any other input is returned unchanged.
     */
    public static String formatMacAddress(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }
        if (macAddress.contains("-")) {
            return macAddress.replace("-", ":");
        } else if (!macAddress.contains(":") && macAddress.length() == 12) {
            StringBuilder macWithColons = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                macWithColons.append(macAddress.charAt(i));
                if (i % 2 == 1 && i <= 9) {
                    macWithColons.append(":");
                }
            }
            macAddress = macWithColons.toString();
        }
        return macAddress;
    }
}
