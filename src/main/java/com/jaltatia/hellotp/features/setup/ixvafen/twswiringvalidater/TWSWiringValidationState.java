/*
 * Outcomes of checking the entered wire counts. getTWSPageState turns an outcome into the
 * SWPageState that PageStateNavigator uses to choose the next page.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.twswiringvalidater;

import com.jaltatia.hellotp.features.setup.ixvafen.SWPageState;

public enum TWSWiringValidationState {

    VALID,
    INCOMPATIBLE_WIRING,
    UNUSUAL_WIRING,
    INCOMPATIBLE_VOLTAGE,
    NOT_A_THREE_WAY,
    TOO_MANY_WIRES;

    /**
     * VALID maps to SUCCESS and every other constant maps to its FAILED_ counterpart, so no
     * current constant reaches the null default.
     */
    public SWPageState getTWSPageState() {
        switch (this) {

            case VALID:
                return SWPageState.SUCCESS;

            case INCOMPATIBLE_WIRING:
                return SWPageState.FAILED_INCOMPATIBLE_WIRING;

            case INCOMPATIBLE_VOLTAGE:
                return SWPageState.FAILED_INCOMPATIBLE_VOLTAGE;

            case NOT_A_THREE_WAY:
                return SWPageState.FAILED_NOT_A_THREE_WAY;

            case TOO_MANY_WIRES:
                return SWPageState.FAILED_TOO_MANY_WIRES;

            case UNUSUAL_WIRING:
                return SWPageState.FAILED_UNUSUAL_WIRING;
            default:
                return null;


        }
    }
}
