/*
 * Declares a discovery section listener that is also told which PreconfiguredDevicesState was
 * chosen.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices;

import app.onboarding.discovery.DiscoverySectionListener;

public interface PreconfiguredSectionListener extends DiscoverySectionListener {
    void onDeviceChosen(PreconfiguredDevicesState device);
}
