/*
 * Lists the outcomes a three-way switch wiring check can produce and maps each one to an
 * SWPageState: VALID maps to SUCCESS, and each other outcome maps to the FAILED state of the
 * matching name.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator;

import com.jaltatia.hellotp.features.setup.ixvafen.SWPageState;

/**
 * Enum values relating to the result of validating the wiring
 */
public enum TWSWiringValidationState {
    VALID,
    INCOMPATIBLE_WIRING,
    UNUSUAL_WIRING,
    // Wires not meeting requirements for the voltage supported by switch
    INCOMPATIBLE_VOLTAGE,  
    NOT_A_THREE_WAY,
    TOO_MANY_WIRES;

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
            // All six constants have a case above, so null comes back only for a constant that is
            // given no case here.
            default:
                return null;
        }
    }
}
