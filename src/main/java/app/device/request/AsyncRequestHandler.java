package app.device.request;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;

/**
 * This handles requests sent to devices that should be ran async in a background thread.
 */
public class AsyncRequestHandler implements RequestHandler {

    private static final String TAG = "a";

    /**
     * Returns null when the context is null or the factory does not know the device type and
     * model; the failure is logged, not thrown.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        AbstractSmartDevice abstractSmartDevice = null;
        try {
            abstractSmartDevice = (AbstractSmartDevice) DeviceFactory.resolve
                    (deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }
        return abstractSmartDevice;
    }

    /**
     * Handle sending an IOTRequest to a device.
     *
     * @param iotRequest  The IOTRequest to send to the device.
     * @param appResponse The Response Handler to send back to the user.
     */
    @Override
    public void handle(IOTRequest iotRequest, AndroidResponseHandler appResponse) {
        // Throws if the request has no IoT context; a missing device context only makes the method
        // return.
        DeviceContextImpl deviceContext = iotRequest.getIotContext().getDeviceContext();
        AbstractSmartDevice abstractSmartDevice = resolveDevice(deviceContext);

        // Unresolvable devices are dropped silently and the response handler is never called.
        if (abstractSmartDevice == null) {
            return;
        }

        // The handler is set on the original request before the upgrade agent is built from it.
        iotRequest.setResponseHandler(appResponse);

        final AbstractFirmwareUpgradeAgent agent = RequestHandlerFactory.createUpgradeAgent(
                deviceContext, iotRequest);
        final AndroidResponseHandler handler = appResponse;

        // The agent's send runs on a new thread per request, so this method returns at once and
        // the response handler is called on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // run the request and get the IOTResponse
                IOTResponse iotResponse = agent.send();
                handler.handle(iotResponse);
            }
        }).start();
    }
}
