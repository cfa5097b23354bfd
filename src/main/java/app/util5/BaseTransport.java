package app.util5;

import android.app.Application;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.core.AppController;
import widget2.DrawableUtils;

/**
 * Whether a device can be reached now: the phone has a network, and the device is one the device
 * manager knows online.
 */
public class BaseTransport {

    /**
     * A device the manager does not know, or one that is offline, has no transport to reach it.
     */
    public static boolean isExcluded(String deviceId) {
        BaseALIoTDevice device = TPIoTClientManager.getDevice(deviceId);
        return device == null || !device.isOnline();
    }

    public static boolean isEnabled() {
        Application application = AppController.getApplication();
        return application != null && DrawableUtils.isNetworkAvailable(application);
    }
}
