package discovery;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

/**
 * View of the power-up page: the outcomes of discovering the device and checking its account link.
 */
public interface FFSOnboardingView extends MvpView {

    void onMessageReceived(String message, DeviceContext deviceContext);

    void onAuthorizationUrlReceived(String authorizationUrl, DeviceContext deviceContext);

    void onDiscoveryTimedOut();

    void onDeviceReady(DeviceContext deviceContext);
}
