package app.wifi;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * Factory class for creating Wi-Fi network specifiers.
 */
public abstract class WifiSpecifierFactory {

    /**
     * Creates a new instance of {@link WifiNetworkSpecifier.Builder}.
     *
     * @return a fresh {@link WifiNetworkSpecifier.Builder} instance
     */
    public static WifiNetworkSpecifier.Builder createSpecifierBuilder() {
        // Each call returns a new builder, so settings never carry over between specifiers.
        // WifiNetworkSpecifier needs Android API 29 or higher.
        return new WifiNetworkSpecifier.Builder();
    }
}
