/*
 * Answers questions about a device's place in a parent/child hierarchy from its DeviceContext,
 * using the parent context, the child list and the DeviceFactory class-A checks. The
 * BaseALIoTDevice overloads only look inside ALKasaDevice instances and return null or false for
 * any other device type or for null.
 */
package app.iot.util;

import android.text.TextUtils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class DeviceContextUtils {

    public static DeviceContext getParentContext(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        DeviceContext info = deviceContext.getParentDeviceContext();
        if (info == null) {
            return null;
        }
        return info;
    }

    public static String getParentDeviceIdOf(BaseALIoTDevice device) {
        if (device == null) {
            return null;
        }

        if (device instanceof ALKasaDevice) {
            return getParentDeviceId(((ALKasaDevice) device).getDeviceContext());
        }

        return null;
    }

    public static String getParentDeviceId(DeviceContext deviceContext) {
        DeviceContext parentDeviceInfo = getParentContext(deviceContext);

        if (parentDeviceInfo == null) {
            return null;
        } else {
            return parentDeviceInfo.getDeviceId();
        }
    }

    public static boolean isClassA(BaseALIoTDevice device) {
        if (device == null) {
            return false;
        }

        if (device instanceof ALKasaDevice) {
            return isClassAContext(((ALKasaDevice) device).getDeviceContext());
        }

        return false;
    }

    public static boolean isClassAContext(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        boolean isParentContext = isParentContext(deviceContext);
        // An empty parent id counts the same as having no parent.
        boolean hasParentDevice = !TextUtils.isEmpty(DeviceContextUtils.getParentDeviceId(deviceContext));

        // Both parts must hold: the context sits in a hierarchy, as parent or child, and
        // DeviceFactory classes it as a class-A parent or child. A standalone device fails the
        // first part whatever its model.
        return (isParentContext || hasParentDevice)
                && (DeviceFactory.isClassAParentDevice(deviceContext)
                || DeviceFactory.isClassAChildDevice(deviceContext));
    }

    public static boolean isParentContext(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // An explicit isParent flag wins; only when the flag is unset is parenthood inferred from
        // a non-empty child list, so a flag of false with children still returns false.
        if (deviceContext.isParent() == null) {
            List<DeviceContext> childDevices = deviceContext.getChildDevices();
            return childDevices != null && !childDevices.isEmpty();
        } else {
            return deviceContext.isParent();
        }
    }
}
