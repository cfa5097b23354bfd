/*
 * Answers questions about a device, given either its id in the client manager or the device
 * object: its local address, its camera share credentials, and whether it is present locally or
 * online through the cloud. The id-based address and local-presence lookups go through
 * resolveDevice, so a sub-device reports its parent's values. The online and cloud lookups use the
 * id as given. Each method returns an empty string or false for a null id or device.
 */
package app.util5;

import android.text.TextUtils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.bean.TCDeviceBean;
import com.jaltatia.libcloud.enumerate.EnumDeviceStatus;
import com.jaltatia.libiotcloud.bean.ThingDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtdp.bean.TDPIoTDevice;

public class DeviceUtils {
    /**
     * Returns an empty string when the device, its local wrapper or the wrapped local device is
     * absent; otherwise it returns whatever address that device holds.
     */
    public static String getDeviceIp(BaseALIoTDevice baseALIoTDevice) {
        TDPIoTDevice baseTDPDevice = null;
        if (baseALIoTDevice != null && baseALIoTDevice.getTDPDevice() != null) {
            baseTDPDevice = baseALIoTDevice.getTDPDevice().getTdpIoTDevice();
        }

        if (baseTDPDevice == null) {
            return "";
        } else {
            return baseTDPDevice.getIp();
        }
    }

    public static String getDeviceIpById(String deviceId) {
        String deviceIp = "";
        if (deviceId == null) {
            return deviceIp;
        }
        // A sub-device borrows its parent's local address when the parent is registered.
        BaseALIoTDevice BaseALIoTDevice = resolveDevice(deviceId);
        deviceIp = getDeviceIp(BaseALIoTDevice);
        return deviceIp;
    }

    public static String getP2PSharePassword(BaseALIoTDevice baseALIoTDevice) {
        String sharePassword = "";
        // Only camera devices carry share credentials; any other device, or a camera without them,
        // yields an empty string.
        if (baseALIoTDevice instanceof ALCameraDevice) {
            if (((ALCameraDevice) baseALIoTDevice).getP2PSharePwd() != null) {
                sharePassword = ((ALCameraDevice) baseALIoTDevice).getP2PSharePwd().getSharepwd();
            }
        }
        return sharePassword;
    }

    public static String getP2PUsername(BaseALIoTDevice baseALIoTDevice) {
        String username = "";
        if (baseALIoTDevice instanceof ALCameraDevice) {
            if (((ALCameraDevice) baseALIoTDevice).getP2PSharePwd() != null) {
                username = ((ALCameraDevice) baseALIoTDevice).getP2PSharePwd().getUsername();
            }
        }
        return username;
    }

    public static boolean hasTdpDevice(BaseALIoTDevice baseALIoTDevice) {
        boolean hasTdpDevice = false;
        if (baseALIoTDevice != null && baseALIoTDevice.getTDPDevice() != null) {
            hasTdpDevice = true;
        }
        return hasTdpDevice;
    }

    public static boolean hasTdpDeviceById(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        // This is resolved like the address lookup, so a sub-device counts as local when its
        // parent has a local wrapper.
        BaseALIoTDevice BaseALIoTDevice = resolveDevice(deviceId);
        return hasTdpDevice(BaseALIoTDevice);
    }

    public static boolean isDeviceReachable(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        // Local presence is checked first, and the cloud check runs only when it fails; the cloud
        // check looks up the id without resolving it to a parent.
        return hasTdpDeviceById(deviceId) || isCloudOnlineById(deviceId);
    }

    public static boolean isDeviceOnlineById(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        // There is no parent resolution here, unlike the address and local-presence lookups.
        BaseALIoTDevice cameraDevice = TPIoTClientManager.getDevice(deviceId);
        return cameraDevice != null && cameraDevice.isOnline();
    }

    public static boolean hasCloudDevice(BaseALIoTDevice baseALIoTDevice) {
        TCDeviceBean cloudDevice = baseALIoTDevice != null ? baseALIoTDevice.getCloudIoTDevice() : null;
        return cloudDevice != null;
    }

    public static boolean hasCloudDeviceById(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        BaseALIoTDevice cameraDevice = TPIoTClientManager.getDevice(deviceId);
        return hasCloudDevice(cameraDevice);
    }

    public static boolean isCloudOnline(BaseALIoTDevice baseALIoTDevice) {
        TCDeviceBean cloudDevice = null;
        ThingDevice thingDevice = null;
        if (baseALIoTDevice != null) {
            cloudDevice = baseALIoTDevice.getCloudIoTDevice();
            thingDevice = baseALIoTDevice.getThingDevice();
        }
        // Either source counts: a cloud record with online status, or a thing record reporting
        // online. With both absent the answer is false.
        return (cloudDevice != null && EnumDeviceStatus.STATUS_ONLINE == cloudDevice.getStatus()) || (thingDevice != null && thingDevice.isThingOnline());
    }

    public static boolean isCloudOnlineById(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        BaseALIoTDevice cameraDevice = TPIoTClientManager.getDevice(deviceId);
        return isCloudOnline(cameraDevice);
    }

    public static boolean hasSharePassword(BaseALIoTDevice baseALIoTDevice) {
        boolean hasSharePassword = false;
        if (baseALIoTDevice instanceof ALCameraDevice) {
            ALCameraDevice cameraDevice = (ALCameraDevice) baseALIoTDevice;
            // A camera that is not a user-role device counts as having a password whatever its
            // stored one is; a user-role camera needs a non-empty share password.
            if (!cameraDevice.isUserRoleTypeDevice() || (cameraDevice.getP2PSharePwd() != null && !TextUtils.isEmpty(cameraDevice.getP2PSharePwd().getSharepwd()))) {
                hasSharePassword = true;
            }
        }
        return hasSharePassword;
    }

    // Sub-devices resolve to their parent device when the parent is known
    private static BaseALIoTDevice resolveDevice(String deviceId) {
        BaseALIoTDevice cameraDevice = TPIoTClientManager.getDevice(deviceId);
        if (cameraDevice != null && cameraDevice.isSubDevice()) {
            // If the parent id is empty or unknown to the manager, the sub-device itself is
            // returned, and an unknown id yields null.
            String parentDeviceIdMD5 = cameraDevice.getParentDeviceIDMD5();
            BaseALIoTDevice parentDevice = null;
            if (!TextUtils.isEmpty(parentDeviceIdMD5)) {
                parentDevice = TPIoTClientManager.getDevice(parentDeviceIdMD5);
            }

            if (parentDevice != null) {
                cameraDevice = parentDevice;
            }
        }
        return cameraDevice;
    }
}
