/*
 * Declares a discovery listener that also receives a PreconfiguredDeviceEvent when sections finish
 * loading.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices;

import app.onboarding.discovery.DiscoveryListener;

public interface PreconfiguredDeviceListener extends DiscoveryListener {
    void onSectionsLoaded(PreconfiguredDeviceEvent event);
}
