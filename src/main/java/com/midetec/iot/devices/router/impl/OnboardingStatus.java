/*
 * Seven onboarding stages; their ordinals follow the declared order, from WELCOME to FINISHED.
 */
package com.midetec.iot.devices.router.impl;

public enum OnboardingStatus {
    WELCOME,
    CONNECTING_MOBILE,
    CONNECTING_CLOUD,
    BUILDING_NETWORK,
    NETWORK_CREATED,
    CONGRATULATION,
    FINISHED
    ;
}
