/*
 * Looks up single attributes of a device by its id. Each public getter returns an empty string for
 * an empty id, asks getDeviceById for the device, and returns the device's own value only when
 * that lookup finds one, so an unknown id also gives an empty string. All lookups go through the
 * TPIoTClientManager that PresenterProvider supplies for the app context.
 */
package sh0;

import android.text.TextUtils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import appcontext.AppContextHolder;
import app.login.presenter.PresenterProvider;

public class DeviceInfoUtil {

    public static String getDeviceLocation(String deviceId) {
        String location = "";
        if (TextUtils.isEmpty(deviceId)) {
            return location;
        }

        BaseALIoTDevice ioTDevice = getDeviceById(deviceId);
        if (ioTDevice != null) {
            location = ioTDevice.getDeviceLocation();
        }
        return location;
    }

    /**
     * An empty id or unknown device gives an empty string.
     */
    public static String getDeviceModel(String deviceId) {
        String model = "";
        if (TextUtils.isEmpty(deviceId)) {
            return model;
        }

        BaseALIoTDevice ioTDevice = getDeviceById(deviceId);
        if (ioTDevice != null) {
            model = ioTDevice.getDeviceModel();
        }
        return model;
    }

    public static String getDeviceType(String deviceId) {
        String type = "";
        if (TextUtils.isEmpty(deviceId)) {
            return type;
        }

        BaseALIoTDevice ioTDevice = getDeviceById(deviceId);
        if (ioTDevice != null) {
            type = ioTDevice.getDeviceType();
        }
        return type;
    }

    /**
     * The manager is fetched anew on each call; the getters treat a null device as unknown and
     * fall back to the empty string.
     */
    private static BaseALIoTDevice getDeviceById(String deviceId) {
        TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        return manager.getDeviceById(deviceId);
    }
}
