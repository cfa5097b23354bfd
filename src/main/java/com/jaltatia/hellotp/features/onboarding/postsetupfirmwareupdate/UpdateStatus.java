/*
 * Lists the states of a firmware update, including checking for new firmware.
 */
package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

public enum UpdateStatus {
    UPDATING,
    SUCCEED,
    FAILED,
    NOT_STARTED,
    CHECK_NEW_FIRMWARE;
}
