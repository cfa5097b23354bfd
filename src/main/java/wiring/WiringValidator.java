/*
 * Sums wire counts per type and maps the totals to a validation state. Incompatible voltage
 * outranks unexpected wiring, which outranks the count of valid wires. The two count helpers are
 * separate totals that validate() does not use.
 */
package wiring;

import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator.TWSWireType;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator.TWSWiringValidationState;

import java.util.List;

public class WiringValidator {
    /**
     * Adds counts of GROUND entries only; an empty list gives 0.
     */
    public int countGroundWires(List<WireEntry> wires) {
        int groundCount = 0;
        for (WireEntry wire : wires) {
            if (wire.getType() == TWSWireType.GROUND)
                groundCount += wire.getCount();
        }
        return groundCount;
    }

    public int countAllWires(List<WireEntry> wires) {
        int totalCount = 0;
        for (WireEntry wire : wires) {
            totalCount += wire.getCount();
        }
        return totalCount;
    }

    /**
     * Each entry adds its count to its type's total. GROUND and any other type fall to default and
     * add nothing.
     */
    public TWSWiringValidationState validate(List<WireEntry> wires) {
        int validCount = 0;
        int invalidVoltageCount = 0;
        int unusualCount = 0;

        for (WireEntry wire : wires) {
            switch (wire.getType()) {
                case VALID:
                    validCount += wire.getCount();
                    break;

                case INCOMPATIBLE_VOLTAGE:
                    invalidVoltageCount += wire.getCount();
                    break;

                case UNEXPECTED:
                    unusualCount += wire.getCount();
                    break;

                default:
                    break;
            }
        }

        // One incompatible-voltage wire decides the result even when unexpected wires are also
        // present.
        if (invalidVoltageCount > 0)
            return TWSWiringValidationState.INCOMPATIBLE_VOLTAGE;
        if (unusualCount > 0)
            return TWSWiringValidationState.UNUSUAL_WIRING;
        // Only a total of exactly 3 is VALID. Counts of 1 and 2 sum to 3 and give VALID, a total
        // of 2 gives NOT_A_THREE_WAY, and 4 gives TOO_MANY_WIRES.
        if (validCount > 0) {
            if (validCount <= 2)
                return TWSWiringValidationState.NOT_A_THREE_WAY;
            else if (validCount >= 4)
                return TWSWiringValidationState.TOO_MANY_WIRES;
            else
                return TWSWiringValidationState.VALID;
        }
        // Reached when no wire is valid, unexpected or voltage-incompatible, such as an empty list
        // or only ground wires.
        return TWSWiringValidationState.UNUSUAL_WIRING;
    }
}
