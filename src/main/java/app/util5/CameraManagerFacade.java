/*
 * Static pass-throughs to the camera utilities provider, so callers can query components, device
 * model, service lists and camera kind by address or id without holding the provider themselves.
 */
package app.util5;

import app.providers.Providers;
import io.reactivex.Observable;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.ServiceList;

public class CameraManagerFacade {
    public static boolean hasComponent(ComponentType componentType, String ipAddress) {
        return Providers.tapoCameraUtilsProvider.hasComponent(componentType, ipAddress);
    }

    public static Observable getDeviceModel(String ipAddress) {
        return Providers.tapoCameraUtilsProvider.fetchCameraConfig(ipAddress);
    }

    public static ServiceList getServiceList(String deviceId) {
        return Providers.tapoCameraUtilsProvider.getServiceList(deviceId);
    }

    /**
     * The answer comes from the provider's cloud-camera check for this address.
     */
    public static boolean isAvailable(String ipAddress) {
        return Providers.tapoCameraUtilsProvider.isCloudCamera(ipAddress);
    }

    /**
     * The answer comes from the provider's supported-camera check for this id.
     */
    public static boolean isInstalled(String deviceId) {
        return Providers.tapoCameraUtilsProvider.isSupportedCamera(deviceId);
    }
}
