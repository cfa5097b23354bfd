package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

/**
 * <p>
 * The post setup firmware update result
 */
public enum PostSetupFirmwareUpdateResult {
    /**
     * Possible end states of a post setup firmware update.
     */
    SUCCEED,
    FAILED,
    START_OVER,
    USER_EXIT
}
