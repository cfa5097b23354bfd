/*
 * Immutable value holding a position, an on flag and an animated flag. equals and hashCode both
 * use all three fields, so equal states also hash alike.
 */
package ui.detailbg;

public final class PowerStripState {

    private int position;
    private boolean on;
    private boolean animated;

    public PowerStripState(int position, boolean on, boolean animated) {
        this.position = position;
        this.on = on;
        this.animated = animated;
    }

    public final boolean isOn() {
        return this.on;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isAnimated() {
        return this.animated;
    }

    /**
     * Fields are compared in order and any mismatch returns false; because the class is final, no
     * subclass can break symmetry.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PowerStripState)) {
            return false;
        } else {
            PowerStripState state = (PowerStripState)other;
            if (this.position != state.position) {
                return false;
            } else if (this.on != state.on) {
                return false;
            } else {
                return this.animated == state.animated;
            }
        }
    }

    @Override
    public int hashCode() {
        int positionHash = Integer.hashCode(this.position);
        // For example, position 2, on true and animated false give (2*31+1231)*31+1237 = 41320.
        return (positionHash * 31 + Boolean.hashCode(this.on)) * 31 + Boolean.hashCode(this.animated);
    }


    @Override
    public String toString() {
        // The printed label and field names differ from the class and field names.
        return "DetailBgOnStatus(position=" + this.position + ", on=" + this.on + ", isAnim=" + this.animated + ")";
    }
}
