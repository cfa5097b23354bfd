/*
 * Gathers color resource ids under their resource names, in alphabetical order. Two constants,
 * transparent and white, are plain int literals; every other one takes the R.color field of the
 * same name.
 */
package resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource color ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class ColorIds {
    /**
     * Each line that reads R fails to compile if its color resource is removed or renamed. The two
     * literal lines further down compile no matter what happens to the resource.
     */
    public static final int apple_green_90 = R.color.apple_green_90;
    public static final int black = R.color.black;
    public static final int brownish_grey = R.color.brownish_grey;
    public static final int color_painting_off_paint_tool_background = R.color.color_painting_off_paint_tool_background;
    public static final int dark_gray = R.color.dark_gray;
    public static final int exclusion_area_inner_color = R.color.exclusion_area_inner_color;
    public static final int exclusion_area_inner_disable_color = R.color.exclusion_area_inner_disable_color;
    public static final int exclusion_area_outline_color = R.color.exclusion_area_outline_color;
    public static final int exclusion_area_outline_disable_color = R.color.exclusion_area_outline_disable_color;
    public static final int index_bar_color = R.color.index_bar_color;
    public static final int index_bar_text = R.color.index_bar_text;
    public static final int muted_blue = R.color.muted_blue;
    public static final int off_white = R.color.off_white;
    public static final int pinkish_grey = R.color.pinkish_grey;
    public static final int robot_clean_config_select_bg = R.color.robot_clean_config_select_bg;
    public static final int robot_clean_config_unselect_icon = R.color.robot_clean_config_unselect_icon;
    public static final int robot_clean_error_point_bg = R.color.robot_clean_error_point_bg;
    public static final int robot_map_barrier = R.color.robot_map_barrier;
    public static final int robot_map_path = R.color.robot_map_path;
    public static final int robot_map_path_region = R.color.robot_map_path_region;
    public static final int robot_map_room_divider = R.color.robot_map_room_divider;
    public static final int robot_map_space = R.color.robot_map_space;
    public static final int robot_map_unclean_room_space = R.color.robot_map_unclean_room_space;
    public static final int robot_map_undefined = R.color.robot_map_undefined;
    public static final int robot_valid_range_color = R.color.robot_valid_range_color;
    public static final int schedule_non_repeat_day_color = R.color.schedule_non_repeat_day_color;
    public static final int schedule_repeat_day_color = R.color.schedule_repeat_day_color;
    public static final int temp_area_inner_color = R.color.temp_area_inner_color;
    public static final int temp_area_outline_color = R.color.temp_area_outline_color;
    public static final int text_black_24 = R.color.text_black_24;
    public static final int text_black_64 = R.color.text_black_64;
    public static final int text_dark_black = R.color.text_dark_black;
    public static final int theme_lt_blue = R.color.theme_lt_blue;
    /**
     * A literal rather than an R reference, so a change in the app's generated R numbers is not
     * picked up here.
     */
    public static final int transparent = 2131101772;
    public static final int virtual_wall_color = R.color.virtual_wall_color;
    public static final int warm_grey = R.color.warm_grey;
    /**
     * Like transparent, this is a fixed literal. Any change to it has to stay in step with the
     * other id class that holds the same name, not with R.
     */
    public static final int white = 2131101826;
}
