package devicesetup;

/**
 * Outcomes of the device configuration step, reported to the hosting screen.
 */
public interface LifecycleCallbacks {

    void onDeviceConfigured();

    void onConfigFailed();

    void onConnectToHomeWifi();

    void onUnableToConnect();
}
