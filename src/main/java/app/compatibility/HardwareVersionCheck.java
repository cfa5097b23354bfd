package app.compatibility;

import com.jaltatia.libkasaapi.version.ComparableVersion;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

/**
 * Hardware version checks for devices.
 **/
public class HardwareVersionCheck {

    /**
     * Compares the device's hardware version with the given version. A missing device or an
     * empty version counts as "1.0".
     *
     * @param deviceContext the device context to get the current version
     * @param minimumHardwareVersion the version to compare with
     * @return positive if the current version is higher, negative if it is lower and 0 if the
     * versions are equivalent
     **/
    private static int compareHardwareVersion(DeviceContext deviceContext, String minimumHardwareVersion) {
        // The default here is "1.0", not "0.0.0", so a null device compares equal to an empty
        // expected version.
        ComparableVersion currentVersion = new ComparableVersion(deviceContext == null ? "1.0" :
                deviceContext.getHardwareVersion());
        // An empty expected version becomes "1.0"; for example, hardware "2.0" against "" is at
        // least, not equal.
        ComparableVersion minimumVersion = new ComparableVersion(TextUtils.isEmpty(minimumHardwareVersion) ? "1.0" :
                minimumHardwareVersion);

        return currentVersion.compareWith(minimumVersion);
    }

    /**
     * Performs an equivalence check of the versions.
     *
     * @param deviceContext the device context to get the current hardware version
     * @param hardwareVersion the expected version
     * @return true if the current version and the expected version are equivalent.
     **/
    public static boolean isHardwareVersionEqual(DeviceContext deviceContext, String hardwareVersion) {
        // Equality follows ComparableVersion, so textually different strings may still compare
        // equal.
        return compareHardwareVersion(deviceContext, hardwareVersion) == 0;
    }

    /**
     * Performs a greater than or equal to check of the versions.
     *
     * @param deviceContext the device context to get the current hardware version
     * @param hardwareVersion the minimum expected version
     * @return true if the current version is greater than or equal to the expected version.
     */
    public static boolean isHardwareVersionAtLeast(DeviceContext deviceContext, String hardwareVersion) {
        // Inclusive, so equal hardware versions pass.
        return compareHardwareVersion(deviceContext, hardwareVersion) >= 0;
    }
}
