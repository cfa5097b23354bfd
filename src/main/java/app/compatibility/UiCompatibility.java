package app.compatibility;

import com.midetec.iot.devices.DeviceContext;

/**
 * Decides whether the UI can handle a device at a given module version.
 */
public interface UiCompatibility {
    /**
     * Checks whether the UI supports the given device.
     * @param context device context
     * @param moduleVersion version to check against
     * @return true if the device is supported
     */
    boolean isCompatible(DeviceContext context, String moduleVersion);
}
