/*
 * Answers capability questions about a device by id. It looks up the device's ALIoTDevice through
 * the thing context that TPIoTClientManager keeps for that id, then asks that object. Every
 * id-based query goes through getIoTDevice2, and each one treats a null device as not capable, so
 * callers get false, or version 0, instead of an exception. Component queries also need the local
 * device object, because both the component version and component support are read from it.
 */
package app.iot.capability;

import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

public class DeviceCapabilities {

    /**
     * 获取组件版本
     */
    public static int getComponentVersion3(String deviceId, EnumIoTComponent component) {
        // Both a missing device and a missing local device give 0.
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        if (ioTDevice != null && ioTDevice.getLocalIoTDevice() != null) {
            return ioTDevice.getLocalIoTDevice().getComponentVersion(component);
        }
        return 0;
    }

    public static ALIoTDevice getIoTDevice2(String deviceId) {
        // Dereferences the thing context directly, so the lookup must yield a context for this id;
        // only the device inside it may be null.
        return TPIoTClientManager.getThingContext(deviceId).getIoTDevice();
    }

    public static boolean isPlugP105(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        // True only for a present device whose isPlugP105OfJP check holds.
        if (ioTDevice != null && ioTDevice.isPlugP105OfJP()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsCloudConnect(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        // Each boolean query below follows this pattern: a null device gives false, and otherwise
        // the device's own flag is returned.
        if (ioTDevice != null && ioTDevice.isSupportCloudConnect()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsColor(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        if (ioTDevice != null && ioTDevice.isSupportColor()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsColorAndColorTemp(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        if (ioTDevice != null && ioTDevice.isSupportColorAndColorTemp()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设备是否支持组件
     */
    public static boolean supportsComponent(ThingContext thingContext, EnumIoTComponent components) {
        // Takes the context directly instead of an id and skips the getIoTDevice2 lookup;
        // otherwise the check is the same as in supportsComponentById.
        ALIoTDevice ioTDevice = thingContext.getIoTDevice();
        if (ioTDevice != null && ioTDevice.getLocalIoTDevice() != null && ioTDevice.getLocalIoTDevice().isSupportComponent(components)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsComponentById(String deviceId, EnumIoTComponent components) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        // Same check as supportsComponent, after resolving the context from the id.
        if (ioTDevice != null && ioTDevice.getLocalIoTDevice() != null && ioTDevice.getLocalIoTDevice().isSupportComponent(components)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsDefaultStates(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);

        if (ioTDevice != null && ioTDevice.isSupportDefaultStates()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsIoTCloudComponent(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        if (ioTDevice != null && ioTDevice.isSupportIoTCloudComponent()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsLightEffect(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        // Answers with the device's isTapoVeldeRix check.
        if (ioTDevice != null && ioTDevice.isTapoVeldeRix()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsSunriseSunset(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        if (ioTDevice != null && ioTDevice.isSupportSunriseSunset()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean supportsLed(String deviceId) {
        ALIoTDevice ioTDevice = getIoTDevice2(deviceId);
        if (ioTDevice != null && ioTDevice.isSupportLED()) {
            return true;
        } else {
            return false;
        }
    }
}
