package app.compatibility;

import com.jaltatia.libkasaapi.version.ComparableVersion;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

/**
 * Software version checks for devices.
 **/
public class FirmwareVersionCheck {
    /**
     * Compares the device's software version with the given version. A missing device or an
     * empty version counts as "0.0.0".
     *
     * @param deviceContext the device context to get the current version
     * @param minimumFirmwareVersion the version to compare with
     * @return positive if the current version is higher, negative if it is lower and 0 if the
     * versions are equivalent.
     */
    private static int compareSoftwareVersion(DeviceContext deviceContext, String minimumFirmwareVersion) {
        // A null device counts as "0.0.0", but a device whose software version is null is passed
        // on unchanged to ComparableVersion.
        ComparableVersion currentVersion = new ComparableVersion(deviceContext == null ? "0.0.0" :
                deviceContext.getSoftwareVersion());
        // A null or empty minimum becomes "0.0.0", so isSoftwareVersionAtLeast(device, "") is true
        // for any version at or above "0.0.0".
        ComparableVersion minimumVersion = new ComparableVersion(TextUtils.isEmpty(minimumFirmwareVersion) ? "0.0.0" :
                minimumFirmwareVersion);

        return currentVersion.compareWith(minimumVersion);
    }

    /**
     * @param deviceContext the device context to get the current version
     * @param minimumFirmwareVersion the minimum expected software version
     * @return true if the current version is greater than or equal to the minimum version.
     */
    public static boolean isSoftwareVersionAtLeast(DeviceContext deviceContext, String minimumFirmwareVersion) {
        // Equal versions pass, so a device at exactly the minimum counts as new enough.
        return compareSoftwareVersion(deviceContext, minimumFirmwareVersion) >= 0;
    }

    /**
     * @param deviceContext the device context to get the current software version
     * @param firmwareVersion the version to compare with
     * @return true if the current version is lower than the given version.
     */
    public static boolean isSoftwareVersionBelow(DeviceContext deviceContext, String firmwareVersion) {
        // This is the exact negation of isSoftwareVersionAtLeast for the same inputs.
        return compareSoftwareVersion(deviceContext, firmwareVersion) < 0;
    }
}
