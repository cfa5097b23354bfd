/*
 * Picks the UiCompatibility check for a device from its type string, compared case-insensitively.
 * Smart bulbs get SmartBulbUICompatibility, and forDeviceWithContext also sends three router
 * sensor and lock types to a CertifiedDeviceChecker. A null context or any other type gets a check
 * that always passes.
 */
package app.compatibility;

import android.content.Context;

import com.jaltatia.hellotp.features.device.compatibility.light.SmartBulbUICompatibility;
import com.midetec.iot.devices.DeviceContext;

import device.certification.CertifiedDeviceChecker;

public class UiCompatibilityFactory {

    public static UiCompatibility forDevice(DeviceContext context) {
        if (context == null) {
            return new AlwaysCompatible();
        }

        if ("IOT.SMARTBULB".equalsIgnoreCase(context.getDeviceType())) {
            return new SmartBulbUICompatibility();
        }

        return new AlwaysCompatible();
    }

    public static UiCompatibility forDeviceWithContext(DeviceContext context, Context appContext) {
        if (context == null) {
            return new AlwaysCompatible();
        }

        String type = context.getDeviceType();

        if ("IOT.ROUTER.DEVICE_MOTION_SENSOR".equalsIgnoreCase(type) ||
                "IOT.ROUTER.DEVICE_CONTACT_SENSOR".equalsIgnoreCase(type) ||
                "IOT.ROUTER.DEVICE_DOOR_LOCK".equalsIgnoreCase(type)) {
            // A new checker is created and loaded from the app context on every call; nothing is
            // cached between calls.
            CertifiedDeviceChecker checker = new CertifiedDeviceChecker();
            checker.loadCertifiedDevices(appContext);
            return checker;
        }

        if ("IOT.SMARTBULB".equalsIgnoreCase(type)) {
            return new SmartBulbUICompatibility();
        }

        return new AlwaysCompatible();
    }

    /**
     * Ignores both arguments and always reports the device as compatible.
     */
    private static class AlwaysCompatible implements UiCompatibility {
        @Override
        public boolean isCompatible(DeviceContext context, String moduleVersion) {
            return true;
        }
    }
}
