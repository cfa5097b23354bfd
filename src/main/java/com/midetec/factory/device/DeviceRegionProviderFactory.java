/*
 * Supplies the device region provider, returning the one set through setDeviceRegionProvider or
 * else a shared SdkConfigRegionProvider.
 */
package com.midetec.factory.device;

import com.midetec.iot.device.DeviceRegionProvider;
import com.midetec.iot.device.SdkConfigRegionProvider;

public class DeviceRegionProviderFactory {

    private static SdkConfigRegionProvider defaultRegionProvider = new SdkConfigRegionProvider();
    private static DeviceRegionProvider regionProvider;

    public static DeviceRegionProvider getRegionProvider() {
        return regionProvider == null ? defaultRegionProvider : regionProvider;
    }

    /**
     * Passing null brings back the default provider on the next getRegionProvider call.
     */
    public static void setDeviceRegionProvider(DeviceRegionProvider regionProvider) {
        DeviceRegionProviderFactory.regionProvider = regionProvider;
    }
}
