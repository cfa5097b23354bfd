/*
 * Integer identifiers for two wheel arrays, a default one and a week one.
 */
package app.wheel;

public abstract class WheelArrays {
    public static final int WheelArrayDefault = 2130903040;
    public static final int WheelArrayWeek = 2130903041;
}
