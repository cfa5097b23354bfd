package setupflow;

import com.midetec.iot.devices.DeviceContext;

/**
 * The child-to-hub setup host as its pages drive it: pick a hub, retry, finish or leave the flow.
 */
public interface ChildSelectHubPresenter {

    void onDeviceSelected(DeviceContext deviceContext);

    void onRetry();

    void onSetupComplete();

    void onFlowFinished();
}
