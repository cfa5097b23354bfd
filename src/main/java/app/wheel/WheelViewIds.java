/*
 * Integer identifiers for the views of the wheel date picker: a year, month and day wheel, each
 * with a _tv partner, plus center, left and right.
 */
package app.wheel;

public abstract class WheelViewIds {
    public static final int center = 2131363009;
    public static final int left = 2131366188;
    public static final int right = 2131367934;
    /**
     * Each wheel identifier is followed by its _tv partner at the next integer.
     */
    public static final int wheel_date_picker_day = 2131371428;
    public static final int wheel_date_picker_day_tv = 2131371429;
    public static final int wheel_date_picker_month = 2131371430;
    public static final int wheel_date_picker_month_tv = 2131371431;
    public static final int wheel_date_picker_year = 2131371432;
    public static final int wheel_date_picker_year_tv = 2131371433;
}
