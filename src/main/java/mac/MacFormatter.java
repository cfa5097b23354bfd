package mac;

import app.device.offline.MacAddressFormatter;

/** Writes a MAC address in the colon-separated form. */
public final class MacFormatter {

    private MacFormatter() {
    }

    public static String format(String mac) {
        return MacAddressFormatter.formatMacAddress(mac);
    }
}
