/*
 * Reduces a MAC address to upper case without separators, e.g. "aa:bb:cc" becomes "AABBCC"; null
 * or empty input gives "".
 */
package app.support;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class MacAddressUtils {

    public static String normalizeMacAddress(String macAddress) {
        if (StringUtils.isEmpty(macAddress)) {
            return "";
        }

        // Only one separator kind is stripped: colons are checked first, so a string mixing ':'
        // and '-' keeps its dashes.
        if (macAddress.contains(":")) {
            return macAddress.replaceAll(":", "").toUpperCase(Locale.getDefault());
        }

        if (macAddress.contains("-")) {
            return macAddress.replaceAll("-", "").toUpperCase(Locale.getDefault());
        }

        return macAddress.toUpperCase(Locale.getDefault());
    }
}
