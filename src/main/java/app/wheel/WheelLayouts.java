/*
 * Integer identifier of the wheel date picker layout.
 */
package app.wheel;

public abstract class WheelLayouts {
    public static final int view_wheel_date_picker = 2131561507;
}
