/*
 * Int identifiers for array resources; only weekday_array is a blank final set in the static
 * block, so it alone is not a compile-time constant.
 */
package app.resources;

/**
 * 功能：数组资源
 */
public abstract class ArrayRes {
    public static final int WheelArrayDefault = 2130903040;
    public static final int WheelArrayWeek = 2130903041;
    public static final int am_pm_array = 2130903043;
    public static final int email = 2130903049;
    public static final int exo_playback_speeds = 2130903050;
    public static final int exo_speed_multiplied_by_100 = 2130903051;
    public static final int weekday_array;

    static {
        weekday_array = 2130903087;
    }
}
