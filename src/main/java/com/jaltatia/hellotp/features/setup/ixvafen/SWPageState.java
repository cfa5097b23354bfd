/*
 * Ten states: SUCCESS, BACK, three control names, and five FAILED_ wiring or voltage cases.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

public enum SWPageState {
    SUCCESS,
    BACK,
    BUTTON,
    SUBTEXT,
    SECOND_BUTTON,
    FAILED_INCOMPATIBLE_WIRING,
    FAILED_UNUSUAL_WIRING,
    FAILED_INCOMPATIBLE_VOLTAGE,
    FAILED_NOT_A_THREE_WAY,
    FAILED_TOO_MANY_WIRES
}
