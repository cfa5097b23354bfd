/*
 * Classifies devices by fixed string rules. One check filters known device contexts by type and
 * model. The others test discovery results for a source tag, a hashed device id, an empty owner
 * and a non-default state, or for an attached UDP parent context. All methods are static and keep
 * no state, so they can be called in any order.
 */
package app.devicecheck;

import android.text.TextUtils;

import app.iot.util.DeviceContextUtils;

import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class DeviceEligibility {
    /**
     * Returns false for a null context, for the two listed types, and for the smart-bulb type with
     * one of the four listed models; any other type or model, null ones included, passes. Type and
     * model compare case-insensitively.
     */
    public static boolean isSupportedDevice(DeviceContext deviceContext) {
        if (deviceContext == null) return false;
        if ("IOT.IPCAMERA".equalsIgnoreCase(deviceContext.getDeviceType())) return false;
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) return false;
        if ("IOT.SMARTBULB".equalsIgnoreCase(deviceContext.getDeviceType()) && ("KL430".equalsIgnoreCase(deviceContext.getModel()) || "KL400L5".equalsIgnoreCase(deviceContext.getModel()) || "KL400L10".equalsIgnoreCase(deviceContext.getModel()) || "KL420L5".equalsIgnoreCase(deviceContext.getModel()))) {
            return false;
        }
        return true;
    }

    public static boolean isUnclaimedGoogleDevice(TPDiscoverDevice discoverDevice) {
        // The source tag must match exactly, case included, and a null or empty owner both count
        // as unclaimed.
        return "google".equals(discoverDevice.getObdSrc()) && !TextUtils.isEmpty(discoverDevice.getDeviceIdMd5()) && TextUtils.isEmpty(discoverDevice.getOwner()) && !discoverDevice.isFactoryDefault();
    }

    public static boolean hasKasaUdpSupport(TPDiscoverDevice discoverDevice) {
        // A null discovery result or UDP device gives false; otherwise the UDP device must be a
        // DeviceContextImpl for the cast.
        return discoverDevice != null && discoverDevice.getKasaUdpDevice() != null && DeviceContextUtils.isParentContext((DeviceContextImpl) discoverDevice.getKasaUdpDevice());
    }

    public static boolean isUnclaimedMatterDevice(TPDiscoverDevice discoverDevice) {
        return "matter".equals(discoverDevice.getObdSrc()) && !TextUtils.isEmpty(discoverDevice.getDeviceIdMd5()) && TextUtils.isEmpty(discoverDevice.getOwner()) && !discoverDevice.isFactoryDefault();
    }

    public static boolean isUnclaimedThirdPartyDevice(TPDiscoverDevice tPDiscoverDevice) {
        return ("apple".equals(tPDiscoverDevice.getObdSrc()) || "matter".equals(tPDiscoverDevice.getObdSrc()) || "amazon".equals(tPDiscoverDevice.getObdSrc()) || "google".equals(tPDiscoverDevice.getObdSrc()) || "matter".equals(tPDiscoverDevice.getObdSrc())) && !TextUtils.isEmpty(tPDiscoverDevice.getDeviceIdMd5()) && TextUtils.isEmpty(tPDiscoverDevice.getOwner()) && !tPDiscoverDevice.isFactoryDefault();
    }
}
