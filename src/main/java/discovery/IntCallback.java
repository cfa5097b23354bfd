package discovery;

import com.midetec.iot.devices.DeviceContext;

/**
 * Host of the setup pages: the steps a CameraImageHelper page hands back to it.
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
