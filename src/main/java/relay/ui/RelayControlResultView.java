package relay.ui;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

/**
 * Receives relay and device context results; every callback is made only while the view is
 * attached.
 */
public interface RelayControlResultView extends MvpView {
    /**
     * Called with the result of setting the relay state.
     * @param state              True for ON, false for OFF.
     * @param isTransientState If true then a request to set the relay state is in progress  If false then the
     *                         state is now this value.
     * @param isSuccess        If true then the request to set the relay state was successful, if false then
     *                         there was an error.
     */
    void onRelayStateChanged(boolean state, boolean isTransientState, boolean isSuccess);

    /**
     * Called when the system require the user to log in
     */
    void onAuthRequired();

    /**
     * The response from refreshDeviceContext.
     */
    void onDeviceContextRefreshed(DeviceContext deviceContext);

    /**
     * Called when setting the relay state fails.
     */
    void onError(IOTResponse iotResponse);
}
