package app.setup.wifi;

import app.activity.BackPressHandler;

/**
 * Listener for the Wi-Fi scan step that also takes back presses.
 */
public interface WifiScanListener extends BackPressHandler {

    String getBssid();

    void handleResult(ConnectingListener alert);
}
