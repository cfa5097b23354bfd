package resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource color ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class ColorIds {
    public static final int apple_green_90 = R.color.apple_green_90;
    public static final int black = R.color.black;
    public static final int brownish_grey = R.color.brownish_grey;
    public static final int color_painting_off_paint_tool_background = R.color.color_painting_off_paint_tool_background;
    public static final int dark_gray = R.color.dark_gray;
    public static final int index_bar_color = R.color.index_bar_color;
    public static final int index_bar_text = R.color.index_bar_text;
    public static final int muted_blue = R.color.muted_blue;
    public static final int off_white = R.color.off_white;
    public static final int pinkish_grey = R.color.pinkish_grey;
    public static final int schedule_non_repeat_day_color = R.color.schedule_non_repeat_day_color;
    public static final int schedule_repeat_day_color = R.color.schedule_repeat_day_color;
    public static final int theme_lt_blue = R.color.theme_lt_blue;
    public static final int transparent = 2131101772;
    public static final int warm_grey = R.color.warm_grey;
    public static final int white = 2131101826;
}
