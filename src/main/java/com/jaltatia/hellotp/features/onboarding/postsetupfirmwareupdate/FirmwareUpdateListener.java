package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

/**
 * <p>
 * Callback for check firmware
 */
public interface FirmwareUpdateListener {

    /**
     * Reports whether a usable firmware was found.
     */
    void onFirmwareFound();

    void onFirmwareUnavailable();
}
