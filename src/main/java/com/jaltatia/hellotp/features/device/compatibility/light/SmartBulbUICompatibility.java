package com.jaltatia.hellotp.features.device.compatibility.light;

import com.jaltatia.hellotp.features.device.region.DeviceRegionResolver;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

import app.compatibility.FirmwareVersionCheck;
import app.compatibility.UiCompatibility;

import java.util.HashSet;
import java.util.Set;

public class SmartBulbUICompatibility implements UiCompatibility {

    /**
     * The set of device models which are known to support the ability to enter Auto White mode.
     */
    private static final Set AUTO_WHITE_MODELS = new HashSet<String>(){{
        add("LB130");
        add("LB120");
        add("LB230");
        add("KL120");
        add("KL125");
        add("KL130");
        add("KL135");
        add("KL130B");
    }};

    /**
     * The set of device models which are known to support the Efficient White
     * low-wattage only lighting.
     */
    private static final Set EFFICIENT_WHITE_MODELS = new HashSet<String>(){{
        add("KL120");
    }};

    /**
     * Retrieves if given device context supports Auto White mode.
     *
     * @param deviceContext device details
     * @return true if given device supports Auto White, false otherwise.
     */
    private boolean supportsAutoWhiteMode(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        if (!DeviceType.SMART_BULB.equals(deviceType) &&
                !DeviceType.IOT_ROUTER_SMART_BULB.equals(deviceType)) {
            return false;
        }
        // Only SMART_BULB and IOT_ROUTER_SMART_BULB types get past the check above; any other
        // device type returns false before the model is read.
        String model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion());
        return AUTO_WHITE_MODELS.contains(model);
    }

    /**
     * Retrieves if given device context supports Efficient White mode, for low-wattage white light
     * modes.
     *
     * @param deviceContext device details
     * @return true if given device supports Efficient White, false otherwise.
     */
    private boolean supportsEfficientWhiteLightOnly(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        if (!DeviceType.SMART_BULB.equals(deviceType) &&
                !DeviceType.IOT_ROUTER_SMART_BULB.equals(deviceType)) {
            return false;
        }
        // This reads getDeviceModel(), while the other two checks read getModel(); both results
        // are matched against the same exact-case set.
        String model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getDeviceModel(), deviceContext.getHardwareVersion());
        // Both conditions must hold: a KL120 outside the "US" region returns false.
        boolean isRegionMatch = DeviceRegionResolver.isRegionMatch(deviceContext, "US");
        return EFFICIENT_WHITE_MODELS.contains(model) && isRegionMatch;
    }


    /**
     * Retrieves if given device context supports new UI or not.
     * Currently, SoftwareVersion check for device with model =LB130 is performed to support new UI.
     *
     * @param deviceContext device details
     * @return True if device supports new UI. False otherwise.
     */
    private boolean supportsNewUi(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        if (!DeviceType.SMART_BULB.equals(deviceType) &&
                !DeviceType.IOT_ROUTER_SMART_BULB.equals(deviceType)) {
            return false;
        }
        String model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(),
                deviceContext.getHardwareVersion());
        // The comparison ignores case here, unlike the exact-case set lookups in the other checks.
        // LB130 needs software version 1.5.3 or later; every other bulb model passes.
        if ("LB130".equalsIgnoreCase(model))
            return FirmwareVersionCheck.isSoftwareVersionAtLeast(deviceContext, "1.5.3");
        else
            return true;
    }

    @Override
    public boolean isCompatible(DeviceContext deviceContext, String feature) {
        // A null context is reported as unsupported for every feature, so the private checks never
        // see null.
        if (null == deviceContext)
            return false;

        if ("SUPPORTS_NEW_UI".equalsIgnoreCase(feature)) {
            return supportsNewUi(deviceContext);
        } else if ("SUPPORTS_AUTO_WHITE_MODE".equalsIgnoreCase(feature)) {
            return supportsAutoWhiteMode(deviceContext);
        } else if ("SUPPORTS_EFFICIENT_WHITE_LIGHT_ONLY".equalsIgnoreCase(feature)) {
            return supportsEfficientWhiteLightOnly(deviceContext);
        } else {
            // Feature names are matched ignoring case; any unknown or null feature returns false.
            return false;
        }

    }
}
