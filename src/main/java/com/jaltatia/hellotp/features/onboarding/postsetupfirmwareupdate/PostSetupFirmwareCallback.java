package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

/**
 * <p>
 * Callback for post setup firmware
 */
public interface PostSetupFirmwareCallback {

    /**
     * Each method ends the host activity with its own response code.
     */
    void onStartOver();

    void onUserExit();

    void onSucceed();
}
