/*
 * Immutable pair of a hue and a color-wheel angle, both kept exactly as passed with no range
 * check, so values outside [0, 1] are stored as given. Equality and hashing both work on the two
 * floats through Float.compare and Float.hashCode, which keeps them consistent with each other for
 * map and set use.
 */
package app.cursor;

import androidx.annotation.NonNull;

/**
 * Data class for color segment
 *
 * @property hue Hue color code in [0, 1]
 * @property colorWheelAngle Color wheel angle in [0, 1]
 */
public final class ColorSegment {
    private final float hue;
    private final float colorWheelAngle;

    public ColorSegment(float hue, float colorWheelAngle) {
        this.hue = hue;
        this.colorWheelAngle = colorWheelAngle;
    }

    public final float getColorWheelAngle() {
        return this.colorWheelAngle;
    }

    public final float getHue() {
        return this.hue;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ColorSegment)) {
            return false;
        } else {
            ColorSegment segment = (ColorSegment) other;
            // Float.compare is used instead of == so 0.0f and -0.0f count as different and NaN
            // equals NaN, matching how Float.hashCode treats the same values.
            if (Float.compare(this.hue, segment.hue) != 0) {
                return false;
            }
			return Float.compare(this.colorWheelAngle, segment.colorWheelAngle) == 0;
        }
    }

    public int hashCode() {
        // The multiplier 31 mixes the two field hashes so that swapping hue and angle usually
        // changes the result.
        return Float.hashCode(this.hue) * 31 + Float.hashCode(this.colorWheelAngle);
    }

    @NonNull
    public String toString() {
        // Both fractions are scaled to degrees for display, e.g. hue 0.25 prints as 90.0.
        return "ColorSegment(Human readable hue=" + 360 * this.hue + ", colorWheelAngle=" + 360 * this.colorWheelAngle + ")";
    }
}
