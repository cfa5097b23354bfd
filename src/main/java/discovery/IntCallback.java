package discovery;

import com.midetec.iot.devices.DeviceContext;

/**
 * Callback a host hands to a CameraImageHelper screen for the onboarding steps it reports.
 */
public interface IntCallback {

    void onAuthorizationRequired(String authorizationUrl, DeviceContext deviceContext);

    void onDeviceContextUpdated(DeviceContext deviceContext);

    void onDeviceContextSelected(DeviceContext deviceContext);

    void onError(String message);

    void openThirdPartyAuth();

    void onStartDiscovery();

    void showDiscoveryFragment(DeviceContext deviceContext, boolean isAccountLinked);
}
