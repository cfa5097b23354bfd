package setuppage;

import com.midetec.iot.devices.DeviceContext;

/**
 * The hub setup host as its pages drive it: search again, retry, pick a hub, step back or leave.
 */
public interface SelectHubPresenter {

    void startSearch();

    void onRetryConfig();

    void onDeviceSelected(DeviceContext deviceContext);

    void exitSetup();

    void navigateToEndOfPrevStep();
}
