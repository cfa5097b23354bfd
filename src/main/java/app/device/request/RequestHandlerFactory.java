package app.device.request;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.devices.AbstractFirmwareUpgradeAgent;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;

import firmware.CameraFirmwareUpgradeAgent;
import firmware.HubFirmwareUpgradeAgent;

/**
 * Factory to resolve how Requests are sent to devices.
 */
public class RequestHandlerFactory {

    /**
     * A missing device state or a null updating flag counts as not updating.
     */
    private static boolean isUpdating(DeviceContext context) {
        DeviceState deviceState = context.getDeviceState();
        if (deviceState == null) {
            return false;
        }
        return Utils.get(deviceState.getUpdating(), false);
    }

    private static RequestHandler createDefaultHandler(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        // Device types are compared case-insensitively; cameras and hubs go through the
        // asynchronous upgrade-agent path, all other types through invoke.
        if ("IOT.IPCAMERA".equalsIgnoreCase(deviceContext.getDeviceType())
            || "IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return new AsyncRequestHandler();
        } else {
            return new DeviceInvokeRequestHandler();
        }
    }

    /**
     * Create a handler for the given device.
     *
     * @param deviceContext The device to resolve the handler for.
     * @param viewType      The type of view the user is sending the request from.
     * @return RequestHandler to process the device request.
     */
    public static RequestHandler createHandler(DeviceContext deviceContext, AddDeviceViewType viewType) {
        if (deviceContext == null) {
            return null;
        }
        // Camera hub children use invoke even when their device type would otherwise pick the
        // asynchronous handler.
        if (viewType != null && AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD == viewType) {
            // if it is a camera hub child device, then need to send through device invoke
            return new DeviceInvokeRequestHandler();
        } else {
            return createDefaultHandler(deviceContext);
        }
    }

    /**
     * Create the upgrade agent for the given device.
     *
     * @param deviceContext The device to upgrade the firmware of.
     * @param request       The IOTRequest to send to the upgrade agent.
     * @return AbstractFirmwareUpgradeAgent to handle the upgrading of the device.
     */
    public static AbstractFirmwareUpgradeAgent createUpgradeAgent(DeviceContext deviceContext, IOTRequest request) {
        if (deviceContext == null) {
            return null;
        }
        // Any type other than an IP camera, including non-hub types, gets the hub upgrade agent.
        if ("IOT.IPCAMERA".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return new CameraFirmwareUpgradeAgent(request);
        } else {
            return new HubFirmwareUpgradeAgent(request);
        }
    }

    /**
     * Check if the device is not already updating.
     *
     * @param deviceContext The device to check if it is updating.
     * @return True if the device is not updating, False otherwise.
     */
    public static boolean isNotUpdating(DeviceContext deviceContext) {
        // Throws if the context is null, since its device state is read directly.
        return !isUpdating(deviceContext);
    }
}
