package com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator;

/**
 * Enum values representing colors used by electrical wires
 */
public enum TWSWireColor {
    /**
     * Each constant has a name string and a pill drawable in TWSWiringValidatorListItemView, so
     * adding a color means extending both switches there.
     */
    BLACK,
    RED,
    WHITE,
    BROWN,
    ORANGE,
    PURPLE,
    DARK_BLUE,
    LIGHT_BLUE,
    GREY,
    YELLOW,
    GREEN_YELLOW,
    GREEN,
    COPPER
}
