package app.wireless;

/**
 * Clicks of the router Wi-Fi setting screen that its host activity handles.
 */
public interface WirelessSettingActions {

    void onWifiNameClick();

    void onRefresh();

    void onReset();
}
