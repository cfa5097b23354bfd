/*
 * Pushes a phone location to a smart device. requestLocationUpdate registers a listener with a
 * retriever from the ConsentFlowController. Each location that listener receives is copied into
 * the IoT Location model and passed to setDeviceLocation. setDeviceLocation resolves a device
 * implementation from the DeviceContext and sends a set-location request through it, reporting the
 * outcome only through log lines. The class holds no state beyond the controller given to its
 * constructor.
 */
package location;

import android.location.Location;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetDeviceLocationRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

import app.device.util.AppIotUtils;

public class DeviceLocationUpdater {

    /**
     * Kept for the object's lifetime and asked for a location retriever on each
     * requestLocationUpdate call.
     */
    private final ConsentFlowController locationManager;

    private static final String tag = "a";

    public DeviceLocationUpdater(ConsentFlowController locationManager) {
        this.locationManager = locationManager;
    }

    static String getTag() {
        return tag;
    }

    /**
     * The listener captures both contexts, so every later location callback targets the device and
     * user given at registration. Nothing is returned, and no error path reaches the caller.
     */
    public void requestLocationUpdate(final DeviceContext deviceContext, final UserContext userContext) {
        ConsentFlowController.LocationRetriever request = locationManager.retrieveLocation2().enableRequestUpdates();
        request.setCallback(new LocationListenerAdapter() {
            @Override
            public void onLocationChanged(Location location) {

                // Only latitude and longitude are copied into the IoT model; every other field of
                // the Android Location is dropped.
                com.midetec.iot.authentication.model.Location iotLocation = new com.midetec.iot.authentication.model.Location();
                iotLocation.setLatitude(location.getLatitude());
                iotLocation.setLongitude(location.getLongitude());
                setDeviceLocation(deviceContext, userContext, iotLocation);
            }
        }).execute();
    }

    public void setDeviceLocation(DeviceContext deviceContext, UserContext userContext, com.midetec.iot.authentication.model.Location location) {
        // A null device context is logged and ignored before any device lookup.
        if (deviceContext == null) {
            AppLog.warn(tag, "Unable to set device location");
            return;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        AbstractSmartDevice abstractSmartDevice;
        try {
            // The implementation is looked up from the device type plus the model string cleaned
            // up with the hardware version. An unknown combination is logged and the update is
            // dropped.
            abstractSmartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(tag, e.getMessage());
            return;
        }
        SetDeviceLocationRequest setDeviceLocationRequest = new SetDeviceLocationRequest();
        setDeviceLocationRequest.setLongitude(longitude);
        setDeviceLocationRequest.setLatitude(latitude);
        // The request carries an IOT context built from both contexts. All three handler outcomes
        // only log, so the caller cannot tell success from failure.
        abstractSmartDevice.invoke(AppIotUtils.newIotRequest(ContextFactory.newIOTContext(userContext, deviceContext), setDeviceLocationRequest), new AndroidResponseHandler() {
            @Override // com.midetec.android.AndroidResponseHandler
            public void onSuccess2(IOTResponse iOTResponse) {
                AppLog.info(getTag(), "Set Location complete");
            }

            @Override // com.midetec.android.AndroidResponseHandler
            public void onError(IOTResponse iOTResponse) {
                AppLog.debug(getTag(), "Set Location exception");
            }

            @Override // com.midetec.android.AndroidResponseHandler
            public void onFailure2(IOTResponse iOTResponse) {
                AppLog.debug(getTag(), "Set Location failed");
            }
        });
    }
}
