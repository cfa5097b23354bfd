/*
 * Mutable record of how many wires share one colour and one wire type. Only the count can change
 * after construction.
 */
package wiring;

import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator.TWSWireColor;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator.TWSWireType;

public class WireEntry {
    private int count;
    private TWSWireColor color;
    private TWSWireType type;

    public WireEntry(int count, TWSWireColor color, TWSWireType type) {
        this.count = count;
        this.color = color;
        this.type = type;
    }

    public TWSWireColor getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public TWSWireType getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
