/*
 * Enumerates kinds of wire, from usable ones to ground; no logic is attached.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.twswiringvalidater;

public enum TWSWireType {
    VALID,
    INCOMPATIBLE_VOLTAGE,
    UNEXPECTED,
    GROUND
}
