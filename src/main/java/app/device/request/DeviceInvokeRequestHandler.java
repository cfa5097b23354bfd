package app.device.request;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;

/**
 * This handles requests sent to devices that can be ran with the invoke method.
 */
public class DeviceInvokeRequestHandler implements RequestHandler {

    private static final String TAG = "b";

    /**
     * Returns null when the context is null or the device type and model are unknown; the
     * exception is logged only.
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
        DeviceContextImpl deviceContext = iotRequest.getIotContext().getDeviceContext();
        UserContextImpl userContext = iotRequest.getIotContext().getUserContext();

        AbstractSmartDevice abstractSmartDevice = resolveDevice(deviceContext);

        // Nothing is invoked and no response is delivered when the device cannot be resolved.
        if (abstractSmartDevice == null) {
            return;
        }

        // Builds a new request carrying only the data, device context and user context, so any
        // other settings of the incoming request are not passed to invoke.
        final IOTRequest request = IOTRequest.builder()
            .withRequest(iotRequest.getData())
            .withDeviceContext(deviceContext)
            .withUserContext(userContext).build();

        abstractSmartDevice.invoke(request, appResponse);
    }
}
