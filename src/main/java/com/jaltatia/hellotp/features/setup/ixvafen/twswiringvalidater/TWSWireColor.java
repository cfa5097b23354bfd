/*
 * Wire colors the validator list offers; each row maps a color to a pill drawable and a label.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.twswiringvalidater;

public enum TWSWireColor {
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
    COPPER,
}
