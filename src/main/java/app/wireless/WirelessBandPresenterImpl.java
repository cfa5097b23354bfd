/*
 * Each band change builds an enable or disable request that names the band, resolves the router
 * from the request context's device context, and invokes the request on it asynchronously. send
 * carries the state that was asked for, so every outcome ends in showState with either that state
 * or its opposite. A router that cannot be resolved is reported as a failure at once, and nothing
 * is sent. The view is reached only while it is attached, so answers that arrive after detach are
 * dropped.
 */
package app.wireless;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.router.impl.DisableWirelessRequest;
import com.midetec.iot.devices.router.impl.EnableWirelessRequest;

/**
 * Sends the enable or disable request of one band to the router; the view shows the requested
 * state when the router accepts it and the previous one when it does not.
 */
public class WirelessBandPresenterImpl extends WeakViewPresenter<WirelessBandView> implements WirelessBandPresenter {
    private static final String TAG = WirelessBandPresenterImpl.class.getSimpleName();

    private final DeviceRequestContext requestContext;

    public WirelessBandPresenterImpl(DeviceRequestContext requestContext) {
        this.requestContext = requestContext;
    }

    @Override
    public void enableWireless(WirelessBand band) {
        EnableWirelessRequest request = new EnableWirelessRequest();
        // The band goes to the router as the text its toString gives.
        request.setWirelessBand(band.toString());
        send(request, true);
    }

    @Override
    public void disableWireless(WirelessBand band) {
        DisableWirelessRequest request = new DisableWirelessRequest();
        request.setWirelessBand(band.toString());
        send(request, false);
    }

    private void send(Request request, final boolean enabled) {
        AbstractSmartDevice router;
        try {
            // The cast sits inside the try, so a resolved object that is not an
            // AbstractSmartDevice also lands in the catch and counts as a failure.
            router = (AbstractSmartDevice) DeviceFactory.resolve(requestContext.getDeviceContext());
        } catch (Exception e) {
            Logger2.warn(TAG, "router not resolved: " + e.getMessage());
            // On failure the switch shows the opposite of the requested state: a failed enable
            // shows disabled.
            showState(!enabled);
            return;
        }
        // The request carries both the signed-in user's context and the target device's context.
        IOTRequest iotRequest = new IOTRequest(
                new IOTContextImpl(requestContext.getUserContext(), requestContext.getDeviceContext()), request);
        router.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                showState(enabled);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // The base handler's failure handling runs first, then the switch reverts; onError
                // below does the same.
                super.onFailure2(response);
                showState(!enabled);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                showState(!enabled);
            }
        });
    }

    private void showState(boolean enabled) {
        if (isViewAttached()) {
            // Every result is shown with the undo flag set to true.
            getView().setEnableState(enabled, true);
        }
    }
}
