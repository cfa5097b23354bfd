/*
 * Stores the AppManager and DeviceRepository passed to its constructor in final fields; the class
 * declares no other members.
 */
package com.jaltatia.hellotp.features.device;

import com.jaltatia.hellotp.model.AppManager;

import app.device.sync.DeviceRepository;

public class PowerButtonHelper {
    private final AppManager appManager;
    private final DeviceRepository settings;

    public PowerButtonHelper(AppManager appManager, DeviceRepository settings) {
        this.appManager = appManager;
        this.settings = settings;
    }
}
