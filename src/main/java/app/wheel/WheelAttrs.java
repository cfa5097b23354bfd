/*
 * Integer identifiers for wheel sizing, spacing and margin attributes.
 */
package app.wheel;

public abstract class WheelAttrs {
    public static final int WheelIndicatorSize = 2131165184;
    public static final int WheelItemSpace = 2131165185;
    public static final int WheelItemTextSize = 2131165186;
    public static final int WheelMargins = 2131165188;
}
