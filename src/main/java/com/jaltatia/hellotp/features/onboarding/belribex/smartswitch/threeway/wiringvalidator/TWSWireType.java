package com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator;

/**
 * Enum values representing the different roles generic wire colors can have
 */
public enum TWSWireType {
    /**
     * The adapter tags each added color with one of these; GROUND is used only for green and
     * green-yellow.
     */
    VALID,
    INCOMPATIBLE_VOLTAGE,
    UNEXPECTED,
    GROUND
}
